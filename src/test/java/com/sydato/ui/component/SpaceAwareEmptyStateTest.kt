/*
 * Checks that SpaceAwareEmptyState counts only the space whose uid equals the space_uid string
 * resource as the guidebook space. SpacesManager gets in-memory persisters whose current uid is a
 * local variable, so the test switches spaces by assigning it.
 */
package com.sydato.ui.component

import androidx.test.core.app.ApplicationProvider
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.CurrentSpacePersister
import com.sydato.persistence.spaces.SpaceDbPersister
import com.sydato.persistence.spaces.SpacesManager
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpaceAwareEmptyStateTest {

    @Test
    fun guidebookImageOnlyInTheAppsOwnSpace() {
        var currentUid: String? = null
        // The first argument maps a uid to a File named by it. The db persister builds a fresh
        // Space for any uid and ignores saves and deletes.
        SpacesManager.init(
            { uid -> File(uid) },
            object : SpaceDbPersister {
                override fun get(uid: String) = Space().apply { this.uid = uid }
                override fun save(space: Space) {}
                override fun delete(uid: String) {}
            },
            object : CurrentSpacePersister {
                override fun getCurrentSpaceUid() = currentUid
                override fun setCurrentSpaceUid(uid: String) { currentUid = uid }
            },
        )
        val view = SpaceAwareEmptyState(ApplicationProvider.getApplicationContext(), null)

        currentUid = "another-space"
        assertFalse(view.isGuidebookSpace())
        // Setting the current uid to the space_uid resource makes isGuidebookSpace true.
        currentUid = view.context.getString(com.sydato.ui.R.string.space_uid)
        assertTrue(view.isGuidebookSpace())
    }
}
