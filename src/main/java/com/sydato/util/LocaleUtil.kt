package com.sydato.util

import android.content.Context
import java.util.Locale

object LocaleUtil {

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
