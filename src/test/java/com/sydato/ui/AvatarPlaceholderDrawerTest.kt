/*
 * Checks that initials uppercases the first letters of the first and last words, ignoring tabs,
 * padding and middle words, and gives an empty string for blank or null input.
 */
package com.sydato.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class AvatarPlaceholderDrawerTest {

    @Test
    fun initialsAreTheFirstLettersOfTheFirstAndLastWord() {
        assertEquals("AL", AvatarPlaceholderDrawer.initials("  ada king\tlovelace "))
        assertEquals("A", AvatarPlaceholderDrawer.initials("ada"))
        assertEquals("", AvatarPlaceholderDrawer.initials(" "))
        assertEquals("", AvatarPlaceholderDrawer.initials(null))
    }
}
