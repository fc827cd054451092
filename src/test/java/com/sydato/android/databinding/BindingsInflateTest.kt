/*
 * Loads each named binding class by reflection under com.sydato and inflates it into a fresh
 * FrameLayout. It then checks the root and every public instance field for null. No binding is
 * referenced at compile time, so a binding whose layout has drifted fails here at runtime, and the
 * message names the binding or the field.
 */
package com.sydato.android.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Modifier
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each binding inflates its own layout and finds every view it names, with the type it names. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * Names are relative to com.sydato. An entry such as ui.databinding.KeylineFullBinding loads
     * com.sydato.ui.databinding.KeylineFullBinding. A name with no such class fails the test with
     * ClassNotFoundException.
     */
    private val bindings = listOf(
        "android.databinding.ActivityAuthBinding", "android.databinding.ActivityCategoryDetailBinding",
        "android.databinding.ActivityCategoryListBinding", "android.databinding.ActivityCreateAdhocSessionBinding",
        "android.databinding.ActivityHomeBinding", "android.databinding.ActivityUserLikesBinding",
        "android.databinding.ActivityViewGuestsBinding", "android.databinding.CommentsCellBinding",
        "android.databinding.FeedCardSponsorPostContentBinding", "android.databinding.FragmentAuthLandingBinding",
        "android.databinding.FragmentCustomListItemsBinding", "android.databinding.FragmentLoginBinding",
        "android.databinding.FragmentScheduleContainerBinding", "android.databinding.FragmentSignupBinding",
        "android.databinding.HomeFeedCategoriesBinding", "android.databinding.HomeFeedFeaturedGuideBinding",
        "android.databinding.HomeFeedLoginBinding", "android.databinding.HomeFeedSearchBinding",
        "android.databinding.LargeHomeCardBinding", "android.databinding.MyGuidesHeaderBinding",
        "android.databinding.NoteRowBinding", "android.databinding.SearchGuideItemBinding",
        "android.databinding.SearchresultsBinding", "android.databinding.TwitterRowBinding",
        "android.databinding.ViewAlertItemBinding", "android.databinding.ViewAttendeeFooterBinding",
        "android.databinding.ViewCreateUserInputFieldsBinding", "android.databinding.ViewDetailsGuestBinding",
        "android.databinding.ViewDetailsGuestItemBinding",
        "android.databinding.ActivityCreateUserBinding", "android.databinding.ActivityDownloadGuideBinding",
        "android.databinding.ActivitySpaceSettingsBinding", "android.databinding.FragmentLeaderboardBinding",
        "android.databinding.FragmentNotesBinding", "android.databinding.FragmentProfileAlertsBinding",
        "android.databinding.FragmentProfileMessagesBinding", "android.databinding.FragmentResetPasswordBinding",
        "android.databinding.FragmentScheduleListBinding", "android.databinding.HomeFeedNoConnectionBinding",
        "android.databinding.HomeFeedPassphraseBinding", "android.databinding.HomeFeedRequestLocationAccessBinding",
        "android.databinding.SsoLoginSplashBinding", "android.databinding.ActivityContainerBinding",
        "android.databinding.ActivityContainerFolderBinding", "android.databinding.HomeFeedFooterBinding",
        "android.databinding.ViewDownloadDetailsBinding",
        "android.databinding.ViewDetailsRatingBinding", "android.databinding.ViewSessionDateTimeBinding",
        "android.databinding.ViewDetailsActionSessionBinding", "android.databinding.ViewDetailsLocationBinding",
        "android.databinding.FragmentSessionDetailsBinding", "android.databinding.ViewMeetingFooterActionBinding",
        "android.databinding.ViewMeetingStatusSpeedDialBinding", "android.databinding.FragmentCustomListItemBinding",
        "attendees.databinding.ViewPublicProfileSendMessageButtonBinding", "attendees.databinding.ViewSearchToolbarBinding",
        "ui.databinding.AppbgdAdjustedSpacerBinding", "ui.databinding.KeylineFullBinding",
        "ui.databinding.KeylineMarginStartBinding",
    )

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        // An activity in the app's theme: some views (the guide header) read their window.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // One inflater serves every binding and inflates in the set-up activity's context and
        // theme.
        val inflater = LayoutInflater.from(context)
        // All bindings run in one test, so the first failure stops the rest from being checked.
        for (name in bindings) {
            // The class is resolved from the full name built from the list entry.
            val type = Class.forName("com.sydato.$name")
            // Each binding gets a new parent, so one binding's views never remain for the next. A
            // merge layout's views attach to this parent.
            val parent = FrameLayout(context)
            // A <merge> layout has only the two-argument form, which inflates into the parent.
            val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                ?.invoke(null, inflater, parent, false)
                ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            // The cast fails with ClassCastException for a class that is not a ViewBinding. A null
            // root is reported under the binding's name.
            assertNotNull(name, (binding as ViewBinding).root)
            // Public instance fields hold the bound views, and static fields are skipped. A null
            // field is reported as the binding name, a dot and the field name, for example
            // android.databinding.NoteRowBinding followed by the field.
            type.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach {
                assertNotNull("$name.${it.name}", it.get(binding))
            }
        }
    }
}
