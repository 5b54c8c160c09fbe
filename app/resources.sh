#!/usr/bin/env bash
# Debian's aapt over the app's res and every AAR's res (kept by ../android-deps/unpack.sh): writes the resources
# apk that Robolectric loads (named in test_config.properties) and the library R classes to compile; the app's own
# R stays the committed src/main/java/com/briralor/app/R.java, and every id in it must be the one aapt gives.
set -euo pipefail
t=$1
here=$(cd "$(dirname "$0")" && pwd)
root=$here/..
libres=$root/android-deps/target/aar-res
gen=$t/generated-sources/r
out=$t/android
rm -rf "$gen" "$out"
mkdir -p "$gen" "$out" "$t/test-classes/com/android/tools"
args=()
for d in "$libres"/*/; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_" -J "$gen" --extra-packages "$(paste -sd: "$libres/packages.txt")"
mv "$gen/com/briralor/app/R.java" "$out/R.java"
# Every field of the committed R.java must have aapt's id.
fields() { sed -n -e 's/.*static final class \([a-z_]*\).*/class \1/p' \
  -e 's/.*static \(final \)\{0,1\}int \([A-Za-z0-9_]*\) *= *\([0-9a-fx]*\);.*/\2 \3/p' "$1" |
  awk '/^class /{c=$2; next} {v=$2; if (v ~ /^0x/) { v=sprintf("%d", ("0x" substr(v,3)) + 0) } print c "." $1 "=" v}'; }
fields "$root/src/main/java/com/briralor/app/R.java" | sort > "$out/committed-ids.txt"
fields "$out/R.java" | sort > "$out/aapt-ids.txt"
missing=$(comm -23 "$out/committed-ids.txt" "$out/aapt-ids.txt")
if [ -n "$missing" ]; then
  echo "R.java and the resources disagree (committed ids aapt does not give):" >&2
  echo "$missing" >&2
  exit 1
fi
echo "android_resource_apk=$out/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
