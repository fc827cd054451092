/*
 * Finds, for a style resource id, the nearest style in its ancestry that is among a caller's
 * candidates, walking up one parent at a time. Parents come first from a fixed table of resource
 * ids. A style outside the table gets its parent from its entry name, but only once Resources are
 * attached through init or attach. Without resources, any style missing from the table has no
 * parent, and the walk stops there. The walk is capped at MAX_DEPTH steps, so a cycle in the table
 * or in names cannot loop forever. The resources field is the only state that changes: attach
 * writes it and every name lookup reads it.
 */
package com.sydato.common.chameleon

import android.content.res.Resources
import com.sydato.common.R
import com.sydato.common.chameleon.core.DefaultResourceFetcher

/**
 * The parent chain of the app's styles, so a view's style can be matched to the closest style
 * a widget knows how to theme. Android keeps no style parents at run time: the app's chameleon
 * styles (res/values/styles_ui.xml) are listed here; any other style falls back to its dotted
 * name ("A.B.C" has parent "A.B") once resources are attached.
 */
object ChameleonStyleGraph {

    /**
     * Maps each child style to one parent style; a map holds a single parent per key. parentOf
     * reads this table before any name lookup. A listed style therefore keeps the parent given
     * here even when its name points elsewhere. For example, Loader_Rounded_ButtonPrimary goes
     * straight to Widget_AppCompat_ProgressBar_Horizontal and skips any Loader style. A chain such
     * as Icon_Card_Text_Main climbs through Icon_Card_Text and Icon_Card to Icon. Icon is not a
     * key, so its parent then comes from the name fallback, or it is 0 when no resources are
     * attached.
     */
    private val parents: Map<Int, Int> = hashMapOf(
        R.style.ActionBarTitleText to R.style.TextAppearance_AppCompat_Widget_ActionBar_Title,
        R.style.AppBgd_Adjusted to R.style.AppBgd,
        R.style.Badge_Drawer to R.style.Badge,
        R.style.Button_Toolbar to R.style.Button,
        R.style.ButtonText_Footer to R.style.ButtonText,
        R.style.Card to R.style.CardView,
        R.style.Card_AppBgd to R.style.Card,
        R.style.Card_Banner to R.style.Card,
        R.style.CardIcon_SubText to R.style.CardIcon,
        R.style.Chevron_Drawer to R.style.Chevron,
        R.style.EmptyState_Card to R.style.EmptyState,
        R.style.EmptyState_Dark to R.style.EmptyState,
        R.style.EmptyState_Transparent to R.style.EmptyState,
        R.style.EmptyViewText_Main to R.style.EmptyViewText,
        R.style.EmptyViewText_Main_Card to R.style.EmptyViewText_Main,
        R.style.EmptyViewText_Sub to R.style.EmptyViewText,
        R.style.EmptyViewText_Sub_Card to R.style.EmptyViewText_Sub,
        R.style.FeedBanner_Main to R.style.FeedBanner,
        R.style.FeedBanner_Sub to R.style.FeedBanner,
        R.style.FeedText_Sub to R.style.FeedText,
        R.style.GuidebookTheme to R.style.Theme_AppCompat_Light_DarkActionBar,
        R.style.GuidebookTheme_Dialog to R.style.Theme_AppCompat_Light_Dialog,
        R.style.GuidebookTheme_Dialog_SubtitleText to R.style.GuidebookTheme_Dialog,
        R.style.GuidebookTheme_Dialog_TitleText to R.style.GuidebookTheme_Dialog,
        R.style.GuidebookTheme_DropDownItemTextAppearance to R.style.TextAppearance_AppCompat_Small,
        R.style.GuidebookTheme_DropDownItemTextAppearance_AppBgd to R.style.GuidebookTheme_DropDownItemTextAppearance,
        R.style.GuidebookTheme_schedule_section_title to R.style.GuidebookTheme,
        R.style.GuidebookTheme_section_title to R.style.GuidebookTheme,
        R.style.GuidebookTheme_section_title_refresh to R.style.GuidebookTheme,
        R.style.GuidebookTheme_SpinnerItemStyle to R.style.Widget_AppCompat_TextView_SpinnerItem,
        R.style.GuidebookWidget_AppBgdRow to R.style.GuidebookWidget,
        R.style.GuidebookWidget_Card to R.style.GuidebookWidget,
        R.style.GuidebookWidget_Card_Overlay to R.style.GuidebookWidget_Card,
        R.style.GuidebookWidget_DrawerRow to R.style.GuidebookWidget,
        R.style.GuidebookWidget_DropDownIcon to R.style.GuidebookWidget,
        R.style.GuidebookWidget_EditText_ActionBar to R.style.TextAppearance_AppCompat_Medium,
        R.style.GuidebookWidget_PopupList to R.style.Widget_AppCompat_ListPopupWindow,
        R.style.GuidebookWidget_RatingBar to R.style.Widget_AppCompat_RatingBar_Small,
        R.style.GuidebookWidget_RatingBar_Dialog to R.style.GuidebookWidget_RatingBar,
        R.style.GuidebookWidget_RatingBar_Row to R.style.GuidebookWidget_RatingBar,
        R.style.GuidebookWidget_Row to R.style.GuidebookWidget,
        R.style.GuidebookWidget_Row_Card to R.style.GuidebookWidget_Row,
        R.style.GuidebookWidget_Row_Layer to R.style.GuidebookWidget_Row,
        R.style.GuidebookWidget_Switch to R.style.Widget_AppCompat_CompoundButton_Switch,
        R.style.GuidebookWidget_Switch_Row to R.style.GuidebookWidget_Switch,
        R.style.GuidebookWidget_Tab to R.style.Widget_Design_TabLayout,
        R.style.GuidebookWidget_Tab_Navbar to R.style.GuidebookWidget_Tab,
        R.style.GuidebookWidget_TextView to R.style.GuidebookWidget,
        R.style.GuidebookWidget_TextView_SingleLine to R.style.GuidebookWidget_TextView,
        R.style.GuidebookWidget_TextView_SingleLine_AdHocEvent to R.style.GuidebookWidget_TextView_SingleLine,
        R.style.GuidebookWidget_Toolbar to R.style.Widget_AppCompat_Toolbar,
        R.style.GuidebookWidget_Toolbar_AppBgd to R.style.GuidebookWidget_Toolbar,
        R.style.GuidebookWidget_Toolbar_Cover to R.style.GuidebookWidget_Toolbar,
        R.style.GuidebookWidget_Toolbar_Transparent to R.style.GuidebookWidget_Toolbar,
        R.style.GuideHeader_Main to R.style.GuideHeader,
        R.style.GuideHeader_Sub to R.style.GuideHeader,
        R.style.HomeCard to R.style.CardView,
        R.style.Icon_AppBgd to R.style.Icon,
        R.style.Icon_AppBgd_Primary to R.style.Icon_AppBgd,
        R.style.Icon_AppBgd_Secondary to R.style.Icon_AppBgd,
        R.style.Icon_Banner to R.style.Icon,
        R.style.Icon_Button to R.style.Icon,
        R.style.Icon_Button_Primary to R.style.Icon_Button,
        R.style.Icon_Card to R.style.Icon,
        R.style.Icon_Card_Primary to R.style.Icon_Card,
        R.style.Icon_Card_Secondary to R.style.Icon_Card,
        R.style.Icon_Card_Text to R.style.Icon_Card,
        R.style.Icon_Card_Text_Main to R.style.Icon_Card_Text,
        R.style.Icon_Card_Text_Sub to R.style.Icon_Card_Text,
        R.style.Icon_Danger to R.style.Icon,
        R.style.Icon_Drawer to R.style.Icon,
        R.style.Icon_Drawer_Row to R.style.Icon_Drawer,
        R.style.Icon_Drawer_Row_Primary to R.style.Icon_Drawer_Row,
        R.style.Icon_Drawer_Row_Secondary to R.style.Icon_Drawer_Row,
        R.style.Icon_Footer to R.style.Icon,
        R.style.Icon_Footer_Primary to R.style.Icon_Footer,
        R.style.Icon_Footer_Secondary to R.style.Icon_Footer,
        R.style.Icon_Layer to R.style.Icon,
        R.style.Icon_Layer_Primary to R.style.Icon_Layer,
        R.style.Icon_Layer_Secondary to R.style.Icon_Layer,
        R.style.Icon_Navbar to R.style.Icon,
        R.style.Icon_Navbar_Primary to R.style.Icon_Navbar,
        R.style.Icon_Row to R.style.Icon,
        R.style.Icon_Row_Keyline to R.style.Icon_Row,
        R.style.Icon_Row_Primary to R.style.Icon_Row,
        R.style.Icon_Row_Secondary to R.style.Icon_Row,
        R.style.Icon_Row_Text to R.style.Icon_Row,
        R.style.Icon_Row_Text_Main to R.style.Icon_Row_Text,
        R.style.Icon_Row_Text_Sub to R.style.Icon_Row_Text,
        R.style.ItemScheduleTime_Card to R.style.ItemScheduleTime,
        R.style.ItemScheduleTime_Card_Sub to R.style.ItemScheduleTime_Card,
        R.style.ItemScheduleTime_Sub to R.style.ItemScheduleTime,
        R.style.List_Card to R.style.List,
        R.style.List_Feed to R.style.List,
        R.style.Loader to R.style.Widget_AppCompat_ProgressBar,
        R.style.Loader_Linear to R.style.Widget_AppCompat_ProgressBar_Horizontal,
        R.style.Loader_Rounded_ButtonPrimary to R.style.Widget_AppCompat_ProgressBar_Horizontal,
        R.style.Loader_Rounded_NavBar to R.style.Widget_AppCompat_ProgressBar_Horizontal,
        R.style.PassphraseCard to R.style.CardView,
        R.style.Progress to R.style.Widget_AppCompat_ProgressBar,
        R.style.Progress_Overlay to R.style.Progress,
        R.style.Progress_Overlay_Opaque to R.style.Progress_Overlay,
        R.style.Progress_Overlay_Opaque_Dark to R.style.Progress_Overlay_Opaque,
        R.style.Progress_Small to R.style.Progress,
        R.style.Progress_Small_AppBgd to R.style.Progress_Small,
        R.style.Progress_Small_Overlay to R.style.Progress_Small,
        R.style.ScannerProgress to R.style.Widget_AppCompat_ProgressBar,
        R.style.Text_AppBgd to R.style.Text,
        R.style.Text_AppBgd_IconPrimary to R.style.Text_AppBgd,
        R.style.Text_AppBgd_Row to R.style.Text_AppBgd,
        R.style.Text_AppBgd_Row_IconPrimary to R.style.Text_AppBgd_Row,
        R.style.Text_AppBgd_Row_Sub to R.style.Text_AppBgd_Row,
        R.style.Text_AppBgd_Sub to R.style.Text_AppBgd,
        R.style.Text_Banner to R.style.Text,
        R.style.Text_Callout to R.style.Text,
        R.style.Text_Card to R.style.Text,
        R.style.Text_Card_Sub to R.style.Text_Card,
        R.style.Text_Cover to R.style.Text,
        R.style.Text_Cover_Sub to R.style.Text_Cover,
        R.style.Text_Danger to R.style.Text,
        R.style.Text_Danger_Small to R.style.Text_Danger,
        R.style.Text_Footer to R.style.Text,
        R.style.Text_Highlight to R.style.Text,
        R.style.Text_Layer to R.style.Text,
        R.style.Text_Layer_KeylineBgd to R.style.Text_Layer,
        R.style.Text_Layer_Sub to R.style.Text_Layer,
        R.style.Text_Link to R.style.Text,
        R.style.Text_NavbarBgd to R.style.Text,
        R.style.Text_Overline to R.style.Text,
        R.style.Text_Overline_Card to R.style.Text_Overline,
        R.style.Text_Overline_Primary to R.style.Text_Overline,
        R.style.Text_Picker to R.style.Text,
        R.style.Text_Row to R.style.Text    )

    /**
     * Null until init or attach runs. While it is null, parentOf answers 0 for every style not in
     * the table, and that ends the walk.
     */
    private var resources: Resources? = null

    /** Attaches the resources the fetcher reads from (the application's). */
    @JvmStatic
    fun init(fetcher: DefaultResourceFetcher) {
        // Reads the fetcher's resources property. A later call replaces what was attached before;
        // the table never changes.
        attach(fetcher.resources)
    }

    /** Lets styles outside the table resolve their dotted-name parents. */
    fun attach(resources: Resources) {
        // The last call wins. attach is not @JvmStatic, so Java reaches it through INSTANCE.
        this.resources = resources
    }

    /**
     * Walks from style up its parent chain and answers the first style that is among the
     * candidates, or -1 when none is (or style is -1/0, i.e. none).
     */
    fun findClosestParent(style: Int, vararg candidates: Int): Int {
        // Example with the candidates Icon_Card and Icon: Icon_Card_Primary is not a candidate,
        // but its table parent Icon_Card is, so Icon_Card is returned after one step. The first
        // match on the way up wins, even when a higher ancestor is also a candidate.
        var current = style
        var depth = 0
        // 0 means no parent, which is what parentOf and getIdentifier answer when nothing is
        // found; -1 means no style at all. depth++ compares before it increments, so at most
        // MAX_DEPTH styles, the starting one included, are tested. A start of 0 or -1 returns -1
        // without any test.
        while (current != 0 && current != -1 && depth++ < MAX_DEPTH) {
            // A linear scan of the vararg array at every step.
            if (candidates.contains(current)) {
                return current
            }
            // A 0 from parentOf fails the loop test on the next pass.
            current = parentOf(current)
        }
        // Reached when the chain runs out, when the start is 0 or -1, or when MAX_DEPTH styles
        // were tested with no match.
        return -1
    }

    /**
     * Answers the parent style id, or 0 when there is none or it cannot be resolved.
     */
    private fun parentOf(style: Int): Int {
        // The table comes first, so a listed style never reaches the name lookup below.
        parents[style]?.let { return it }
        // With no resources attached, only styles in the table have parents.
        val res = resources ?: return 0
        return try {
            // Looking up the name of an id that has no resource throws
            // Resources.NotFoundException, which is caught below.
            val name = res.getResourceEntryName(style)
            // With no dot in the name there is no parent, and 0 ends the walk.
            val dot = name.lastIndexOf('.')
            // For a style named A.B.C, the prefix A.B is looked up as a style in the child's own
            // package. getIdentifier answers 0 when no such style exists, which also ends the
            // walk.
            if (dot < 0) 0 else res.getIdentifier(name.substring(0, dot), "style", res.getResourcePackageName(style))
        } catch (e: Resources.NotFoundException) {
            0
        }
    }

    /**
     * Caps the walk: a longer chain with no match answers -1.
     */
    private const val MAX_DEPTH = 32
}
