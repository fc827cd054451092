/*
 * Note kinds, each with a stored integer value and a string key. Both lookups scan all constants
 * and fall back to CUSTOM on unknown input, so they never return null.
 */
package com.sydato.android.app.activity

enum class NoteType(val value: Int, val key: String) {
    /**
     * Declaration order differs from value order, so a constant's ordinal is not its value.
     */
    POI(2, "poi"),
    EVENT(1, "event"),
    CUSTOM(3, "custom");

    companion object {
        @JvmStatic
        fun getFromKey(key: String): NoteType {
            for (type in values()) {
                if (type.key == key) {
                    return type
                }
            }

            return CUSTOM
        }

        @JvmStatic
        fun getFromValue(value: Int): NoteType {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }

            return CUSTOM
        }
    }
}
