/*
 * Keeps the user's chosen language code in default shared preferences, caches it in memory, and
 * builds contexts whose configuration uses that locale. getLanguageCode loads the cache from
 * preferences on first need, and both wrapContext and getLanguageName go through it. setLanguage
 * writes the new code synchronously, so later reads and new contexts pick it up.
 */
package com.dornerio.tbapp.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

class LocaleManager(context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Empty means not yet loaded; getLanguageCode fills it from preferences.
     */
    private var selectedLanguage: String = ""

    @SuppressLint("ApplySharedPref")
    private fun saveLanguage(language: String) {
        selectedLanguage = language
        preferences.edit().putString("language_key", language).commit()
    }

    private fun createLocalizedContext(context: Context, languageCode: String): Context {
        val locale = Locale(languageCode)
        // Also changes the process-wide default locale, not just the returned context.
        Locale.setDefault(locale)
        val configuration: Configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    fun getLanguageName(): String {
        // Codes outside the list, "en" included, give "English"; both "hi" and "hn" give "Hindi".
        return when (getLanguageCode()) {
            "as" -> {
                "Assamese"
            }
            "bn" -> {
                "Bengali"
            }
            "gu" -> {
                "Gujarati"
            }
            "hi", "hn" -> {
                "Hindi"
            }
            "kn" -> {
                "Kannada"
            }
            "ml" -> {
                "Malayalam"
            }
            "mr" -> {
                "Marathi"
            }
            "or" -> {
                "Oria"
            }
            "pa" -> {
                "Punjabi"
            }
            "ta" -> {
                "Tamil"
            }
            "te" -> {
                "Telugu"
            }
            "ur" -> {
                "Urdu"
            }
            else -> {
                "English"
            }
        }
    }

    /** The chosen language, as its code ("en", "hi", ...). */
    fun getLanguage(): String = getLanguageCode()

    fun getLanguageCode(): String {
        var lang = selectedLanguage
        // With nothing saved, the first call returns and caches "en".
        if (lang.isBlank()) {
            val code = readLanguageFromPrefs()
            lang = code
            selectedLanguage = lang
        }
        return lang
    }

    fun readLanguageFromPrefs(): String {
        return preferences.getString("language_key", "en") ?: "en"
    }

    fun isLanguageSelectionOpened(): Boolean {
        return preferences.getBoolean("is_select_language_activity_opened", false)
    }

    fun wrapContext(c: Context): Context {
         return createLocalizedContext(c, getLanguageCode())
    }

    fun setLanguage(c: Context, language: String) {
        saveLanguage(language)
        // Here only the saved code and the default locale change; a context in that language comes
        // from wrapContext.
        createLocalizedContext(c, language)
    }

    fun setLanguageSelectionOpened(opened: Boolean?) {
        // A null argument throws at the !! before anything is written.
        preferences.edit().putBoolean("is_select_language_activity_opened", opened!!).apply()
    }

    companion object
}
