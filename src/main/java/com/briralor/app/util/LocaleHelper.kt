package com.briralor.app.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {

    private const val PREFS_NAME = "language_prefs"
    private const val KEY_LANGUAGE = "selected_language"

    const val LANGUAGE_ENGLISH = "en"
    const val LANGUAGE_HINDI = "hi"

    /**
     * Returns the currently selected language code.
     * Defaults to English ("en") if not set.
     */
    fun getLanguage(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // getString is typed as nullable, so the elvis keeps the result non-null.
        return prefs.getString(KEY_LANGUAGE, LANGUAGE_ENGLISH) ?: LANGUAGE_ENGLISH
    }

    /**
     * Saves the selected language to SharedPreferences.
     */
    fun setLanguage(context: Context, language: String) {
        // apply() writes to disk in the background, but a getLanguage call right after already
        // sees the new value.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_LANGUAGE, language)
            .apply()
    }

    /**
     * Applies the saved locale to the given context.
     */
    fun applyLocale(context: Context): Context {
        val language = getLanguage(context)
        return updateResources(context, language)
    }

    /**
     * Sets the locale for the context and its resources.
     */
    fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // This changes the process-wide default locale, which also affects formatting outside this
        // context.
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        // Returns a new context and leaves the given one as it was, so callers must use the
        // returned one.
        return context.createConfigurationContext(configuration)
    }

    /**
     * Returns the display name for a language code.
     */
    fun getLanguageDisplayName(languageCode: String): String {
        return when (languageCode) {
            // Any code other than "hi" is shown as English.
            LANGUAGE_HINDI -> "हिंदी"
            else -> "English"
        }
    }

    /**
     * Toggles between Hindi and English and saves the preference.
     * Returns the newly selected language code.
     */
    fun toggleLanguage(context: Context): String {
        val current = getLanguage(context)
        // Any value other than "en", including an unknown code, switches to English.
        val newLanguage = if (current == LANGUAGE_ENGLISH) LANGUAGE_HINDI else LANGUAGE_ENGLISH
        setLanguage(context, newLanguage)
        return newLanguage
    }

    /**
     * Returns true if the current language is Hindi.
     */
    fun isHindi(context: Context): Boolean {
        return getLanguage(context) == LANGUAGE_HINDI
    }
}
