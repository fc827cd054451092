package com.sydato.util

import android.content.Context
import java.util.Locale

object LocaleUtil {

    /** Preference holding the language tag the user picked for the app; unset = the device's. */
    const val PREF_APP_LOCALE = "app_locale"

    /** Applies the saved app locale, if any, to the default locale and the context's resources. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setLocaleFromPref(context: Context) {
        val tag = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PREF_APP_LOCALE, null)
        if (tag.isNullOrEmpty()) return
        val locale = Locale.forLanguageTag(tag)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = android.content.res.Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** Whether the context's (or else the default) locale is Korean or Japanese. */
    @JvmStatic
    fun isKoreanOrJapanese(context: Context?): Boolean {
        val locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        return locale.language == Locale.KOREAN.language || locale.language == Locale.JAPANESE.language
    }

    /** Whether the text holds any Hangul, kana or CJK ideograph. */
    @JvmStatic
    fun isKoreanOrJapaneseOrChinese(text: String?): Boolean {
        if (text == null) return false
        return text.codePoints().anyMatch { cp ->
            when (Character.UnicodeScript.of(cp)) {
                Character.UnicodeScript.HANGUL, Character.UnicodeScript.HIRAGANA,
                Character.UnicodeScript.KATAKANA, Character.UnicodeScript.HAN -> true
                else -> false
            }
        }
    }
}
