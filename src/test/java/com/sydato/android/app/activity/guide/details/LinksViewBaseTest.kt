/*
 * Checks that LinksView.setLinks rebuilds its children from the given categories on every call,
 * one LinkCategoryView per category in list order. An empty list hides the view.
 */
package com.sydato.android.app.activity.guide.details

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinksViewBaseTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a fresh
     * view. The view needs an activity context, which Robolectric provides.
     */
    private val view = LinksView(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), null)

    @Test
    fun repeatedLinksReplaceTheEarlierCategoriesInOrder() {
        view.setLinks(listOf(LinkCategory("Old", emptyList())))
        view.setLinks(listOf(LinkCategory("A", emptyList()), LinkCategory("B", emptyList())))

        assertEquals(View.VISIBLE, view.visibility)
        // Two children, not three: the earlier "Old" category was removed rather than kept
        // alongside the new ones.
        assertEquals(2, view.childCount)
        assertEquals("B", (view.getChildAt(1) as LinkCategoryView).findViewById<android.widget.TextView>(
            com.sydato.android.R.id.link_category_name).text.toString())
    }

    @Test
    fun noLinksHideTheViewAndDropEarlierCategories() {
        view.setLinks(listOf(LinkCategory("Old", emptyList())))
        view.setLinks(emptyList())

        assertEquals(View.GONE, view.visibility)
        assertEquals(0, view.childCount)
    }
}
