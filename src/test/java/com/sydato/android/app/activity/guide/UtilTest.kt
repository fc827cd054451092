/*
 * Checks how Util reads loosely typed Bundle extras. Booleans come from strings, case ignored;
 * longs are widened from ints or parsed from all-digit strings; other values give the default or
 * 0.
 */
package com.sydato.android.app.activity.guide

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilTest {

    @Test
    fun booleanExtraAcceptsStringsButOtherTypesGiveTheDefault() {
        val bundle = Bundle().apply {
            putString("upper", "TRUE")
            putString("word", "yes")
            putInt("number", 1)
        }

        assertEquals(true, Util.getBoolean(bundle, "upper", false))
        // A string other than "true" gives false even though the default is true. Only the
        // non-string Int on the next line falls back to the default.
        assertEquals(false, Util.getBoolean(bundle, "word", true))
        assertEquals(true, Util.getBoolean(bundle, "number", true))
    }

    @Test
    fun longExtraWidensIntsAndParsesOnlyNumericStrings() {
        val bundle = Bundle().apply {
            putInt("int", 7)
            putString("digits", "42")
            putString("mixed", "4x")
        }

        assertEquals(7L, Util.getLong(bundle, "int"))
        assertEquals(42L, Util.getLong(bundle, "digits"))
        // "4x" fails to parse and yields 0, not a partial 4.
        assertEquals(0L, Util.getLong(bundle, "mixed"))
    }
}
