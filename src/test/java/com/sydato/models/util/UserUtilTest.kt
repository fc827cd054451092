/*
 * Checks UserUtil's list sorting and its name joining on User objects that carry only a first and
 * last name.
 */
package com.sydato.models.util

import com.sydato.models.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserUtilTest {
    private fun user(first: String?, last: String?) = User().apply { firstName = first; lastName = last }

    @Test
    fun sortsByLastThenFirstNameWithNamelessLast() {
        val list = mutableListOf(user(null, null), user("Bea", "Smith"), user("Al", "Smith"), user("Zed", "Adams"))
        UserUtil.sortUserList(list)
        // Surnames decide the order first, two users who share a surname follow by first name, and
        // the user with both names null goes last.
        assertEquals(listOf("Zed", "Al", "Bea", null), list.map { it.firstName })
    }

    @Test
    fun cjkNamesPutLastNameFirstWithoutSpace() {
        // With CJK names, the last name comes first with no space between. A Latin first name with
        // a null last name still ends in a space.
        assertEquals("山田太郎", UserUtil.getName("太郎", "山田"))
        assertEquals("Ann ", UserUtil.getName("Ann", null))
    }
}
