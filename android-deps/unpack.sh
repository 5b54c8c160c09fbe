#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to TARGET/aars: merges each classes.jar and libs/*.jar into
# TARGET/classes, keeps each res/ under TARGET/aar-res/NAME (mended for Debian's aapt1) and lists in
# TARGET/aar-res/packages.txt the package of every AAR whose R.txt is not empty (aapt writes their R classes).
set -euo pipefail
t=$1
stamp="$t/aar-res/.done"
[ -f "$stamp" ] && [ -z "$(find "$t/aars" -newer "$stamp" -name '*.aar')" ] && exit 0
rm -rf "$t/aar" "$t/aar-res"
mkdir -p "$t/aar" "$t/aar-res" "$t/classes"
: > "$t/aar-res/packages.txt"
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d="$t/aar/$n"
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      'module-info.class' 'META-INF/versions/*' || [ $? -eq 11 ]
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mv "$d/res" "$t/aar-res/$n"
  fi
  if [ -s "$d/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1 >> "$t/aar-res/packages.txt"
  fi
done
# aapt1 reads neither <id name="x"/> nor android:lStar (unknown to the API-29 framework-res).
find "$t/aar-res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#android:lStar="[^"]*"##g' \
  -e '/<attr[^>]*name="android:lStar"[^>]*\/>/d'
# The pseudo-locales would answer the app's own "en" locale (LocaleHelper) with their marked-up text.
rm -rf "$t"/aar-res/*/values-en-rXC "$t"/aar-res/*/values-ar-rXB
sort -u -o "$t/aar-res/packages.txt" "$t/aar-res/packages.txt"
touch "$stamp"
