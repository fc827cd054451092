/*
 * Checks that ThemeManager.loadLastTheme takes its theme from SpacesManager's current space.
 * SpacesManager is wired to its Android-backed file, database and shared-preference persisters.
 * Two spaces are added, one with a named theme and one without, and the current space is switched
 * between them.
 */
package com.sydato.ui.theme

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.common.chameleon.BaseAppTheme
import com.sydato.common.chameleon.ThemeColor
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.AndroidSpaceFilePersister
import com.sydato.persistence.spaces.DaoSpaceDbPersister
import com.sydato.persistence.spaces.SharedPrefsCurrentSpacePersister
import com.sydato.persistence.spaces.SpacesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun clearTheme() = ThemeManager.setCurrentTheme(null)

    @Test
    fun loadLastThemeRestoresTheCurrentSpacesTheme() {
        SpacesManager.init(AndroidSpaceFilePersister(context), DaoSpaceDbPersister(context), SharedPrefsCurrentSpacePersister(context))
        val theme = BaseAppTheme().apply { put(ThemeColor.ROW_BGD, 0xFF123456.toInt()); name = "Blue" }
        SpacesManager.get().add(Space().apply { id = 3L; uid = "space-b"; this.theme = theme })
        SpacesManager.get().add(Space().apply { id = 4L; uid = "space-c" })
        SpacesManager.get().setCurrentSpace("space-b")

        // With space-b current, both its ROW_BGD color and its theme name come back from
        // getCurrentTheme.
        ThemeManager.loadLastTheme()
        assertEquals(0xFF123456.toInt(), ThemeManager.getCurrentTheme()!![ThemeColor.ROW_BGD])
        assertEquals("Blue", ThemeManager.getCurrentTheme()!!.name)

        // A current space without a theme keeps the theme in force.
        SpacesManager.get().setCurrentSpace("space-c")
        ThemeManager.loadLastTheme()
        assertEquals("Blue", ThemeManager.getCurrentTheme()!!.name)
    }
}
