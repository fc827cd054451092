package com.sydato.survey.model

/**
 * A text given per language code, read as a JSON object such as {"en": "Yes", "fr": "Oui"}.
 */
class LocalizedText : HashMap<String, String>() {

    /** The text in the device language, else in English, else the first one given. */
    val withDefaultLocale: String
        get() = get(java.util.Locale.getDefault().language) ?: get("en") ?: values.firstOrNull() ?: ""
}
