/*
 * Recolors a text view from the current app theme, using the style id kept in the view's tag to
 * pick which theme colors apply. After the superclass has applied its own theming, applyTheme asks
 * the shared style graph to match that id against a fixed list of candidate styles. The match
 * picks one text color, and separate lookups pick a background color, a compound-drawable tint, a
 * hint color and a support background tint. Each lookup is independent, so one style can receive
 * several of these. A style that matches no candidate in a lookup is left unchanged by that
 * lookup.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatTextView.class)
public class ChameleonGBCompatTextView extends GBCompatTextView implements AppThemeThemeable {

    /**
     * Code-only constructor; no attributes are read, so the chameleon style tag is not set here by
     * this class.
     */
    public ChameleonGBCompatTextView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from a layout; attrs carries the XML attributes
     * through to the superclass.
     */
    public ChameleonGBCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor that also passes a default style attribute, matching the third standard View
     * constructor form.
     */
    public ChameleonGBCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called with the theme to apply; every color below comes from theme.get, which returns a
     * plain int color.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        // The superclass runs first, so any color it sets is overwritten by the matching branches
        // below rather than the other way round.
        super.applyTheme(theme);

        // The tag must already hold an Integer style resource id before this runs; a missing tag
        // would make the unboxing cast throw.
        int chameleonStyle = (Integer) getTag(com.sydato.common.R.id.chameleon_style);

        // One shared graph instance answers every lookup below, so all of them resolve the same
        // style id against the same hierarchy.
        ChameleonStyleGraph styleGraph = ChameleonStyleGraph.INSTANCE;
        // The result is compared by identity against the candidates in the if chain that follows,
        // so a style added here does nothing until it also gets a branch there. The reverse also
        // holds: a branch with no matching candidate here can never run.
        int styleParent = styleGraph.findClosestParent(
                chameleonStyle,
                R.style.Text_AppBgd,
                R.style.Text_AppBgd_Sub,
                R.style.Text_AppBgd_IconPrimary,
                R.style.Text_Card,
                R.style.Text_Card_Sub,
                R.style.Text_NavbarBgd,
                R.style.Text_Row,

                R.style.Text_AppBgd_Row,
                R.style.Text_AppBgd_Row_Sub,

                R.style.Pill,
                R.style.Header,
                R.style.ListStyleSub,
                R.style.listStyleHeader,
                R.style.section_title,
                R.style.GuidebookTheme_section_title,
                R.style.section_title_refresh,
                R.style.GuidebookTheme_section_title_refresh,
                R.style.schedule_section_title,
                R.style.GuidebookTheme_schedule_section_title,
                R.style.Text_Picker,
                R.style.EmptyViewText_Main,
                R.style.EmptyViewText_Sub,
                R.style.EmptyViewText_Main_Card,
                R.style.EmptyViewText_Sub_Card,
                R.style.GuidebookTheme_DropDownItemTextAppearance,
                R.style.GuidebookTheme_DropDownItemTextAppearance_AppBgd,
                R.style.GuidebookTheme_SpinnerItemStyle,
                R.style.ButtonText_Footer,
                R.style.item_container_menu_menuitem_text,
                R.style.item_container_menu_parent_text,
                R.style.item_container_menu_menuitem_subtext,
                R.style.appBgdLink,
                R.style.AccountProviderHeaderText,
                R.style.GuideHeader_Main,
                R.style.GuideHeader_Sub,
                R.style.Text_Layer,
                R.style.FeedText,
                R.style.FeedText_Sub,
                R.style.FeedBanner_Main,
                R.style.FeedBanner_Sub,
                R.style.Text_Cover,
                R.style.Text_Cover_Sub,
                R.style.Text_Callout,
                R.style.Text_Link,
                R.style.badge,
                R.style.Text_AppBgd_Row_IconPrimary,
                R.style.Text_Banner,
                R.style.MobileAdminHeader,
                R.style.TextAppearance_AppCompat_Subhead,
                R.style.GuidebookTheme_Dialog_TitleText,
                R.style.ActionBarTitleText,
                R.style.GuidebookWidget_PopupList,
                R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text,
                R.style.GuidebookWidget_TextView_SingleLine_AdHocEvent,
                R.style.GuidebookWidget_Switch,
                R.style.GuidebookWidget_Switch_Row,
                R.style.Text_Layer_Sub,
                R.style.Text_Highlight,
                R.style.Text_Overline,
                R.style.Text_Overline_Card,
                R.style.ItemScheduleTime,
                R.style.ItemScheduleTime_Card,
                R.style.ItemScheduleTime_Sub,
                R.style.ItemScheduleTime_Card_Sub,
                R.style.GuidebookTheme_Dialog_TitleText,
                R.style.GuidebookTheme_Dialog_SubtitleText,
                R.style.Icon_Footer_Primary,
                R.style.Text_Footer,
                R.style.Text_Danger_Small,
                R.style.Text_Overline_Primary,
                R.style.ButtonPrimaryText
        );

        // Each branch passes one int to setTextColor, giving the text that single color in every
        // state. Several styles share a theme color; for example, Text_Row and Text_AppBgd_Row
        // both resolve to ROW_TEXT_MAIN.
        if (styleParent == R.style.Text_AppBgd) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R.style.Text_AppBgd_Sub) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R.style.Text_AppBgd_IconPrimary) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        } else if (styleParent == R.style.Text_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (styleParent == R.style.Text_Card_Sub) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R.style.Text_NavbarBgd) {
            this.setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        } else if (styleParent == R.style.Text_Row) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R.style.Text_AppBgd_Row) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R.style.Text_AppBgd_Row_Sub) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (styleParent == R.style.Pill) {
            this.setTextColor(theme.get(ThemeColor.PILL_TEXT));
        } else if (styleParent == R.style.Header) {
            // Header text takes the sub text color, not the main one.
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R.style.ListStyleSub) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (styleParent == R.style.listStyleHeader) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R.style.section_title) {
            // All six section title variants resolve to LIST_HEADER_TEXT. The first four of them
            // also get a matching background in the second lookup below.
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R.style.GuidebookTheme_section_title) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R.style.section_title_refresh) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R.style.GuidebookTheme_section_title_refresh) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R.style.schedule_section_title) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R.style.GuidebookTheme_schedule_section_title) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R.style.Text_Picker) {
            this.setTextColor(theme.get(ThemeColor.PICKER_TEXT_MAIN));
        } else if (styleParent == R.style.EmptyViewText_Main) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R.style.EmptyViewText_Sub) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R.style.EmptyViewText_Main_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (styleParent == R.style.EmptyViewText_Sub_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R.style.GuidebookTheme_DropDownItemTextAppearance) {
            // Drop-down items default to layer colors, while the AppBgd variant just below uses
            // app background text instead.
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R.style.GuidebookTheme_DropDownItemTextAppearance_AppBgd) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R.style.GuidebookTheme_SpinnerItemStyle) {
            this.setTextColor(theme.get(ThemeColor.PICKER_TEXT_MAIN));
        } else if (styleParent == R.style.ButtonText_Footer) {
            this.setTextColor(theme.get(ThemeColor.BUTTON_FOOTER_TEXT));
        } else if (styleParent == R.style.item_container_menu_menuitem_text) {
            this.setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_MAIN));
        } else if (styleParent == R.style.item_container_menu_parent_text) {
            this.setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_MAIN));
        } else if (styleParent == R.style.item_container_menu_menuitem_subtext) {
            this.setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_SUB));
        } else if (styleParent == R.style.appBgdLink) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_LINK));
        } else if (styleParent == R.style.AccountProviderHeaderText) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R.style.GuideHeader_Main) {
            // Guide headers and feed banners use the cover palette, the same as Text_Cover and
            // Text_Cover_Sub further down.
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (styleParent == R.style.GuideHeader_Sub) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (styleParent == R.style.Text_Layer) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R.style.FeedText) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (styleParent == R.style.FeedText_Sub) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R.style.FeedBanner_Main) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (styleParent == R.style.FeedBanner_Sub) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (styleParent == R.style.Text_Cover) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (styleParent == R.style.Text_Cover_Sub) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (styleParent == R.style.Text_Callout) {
            this.setTextColor(theme.get(ThemeColor.CALLOUT_TEXT));
        } else if (styleParent == R.style.Text_Link) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_LINK));
        } else if (styleParent == R.style.badge) {
            this.setTextColor(theme.get(ThemeColor.BADGE_TEXT));
        } else if (styleParent == R.style.Text_AppBgd_Row_IconPrimary) {
            this.setTextColor(theme.get(ThemeColor.ROW_ICON_PRIMARY));
        } else if (styleParent == R.style.Text_Banner) {
            // Banner text uses the highlight text color. The second lookup pairs it with
            // HIGHLIGHT_BGD; for example, a view tagged Text_Banner ends up with
            // HIGHLIGHT_TEXT_MAIN text on a HIGHLIGHT_BGD background.
            this.setTextColor(theme.get(ThemeColor.HIGHLIGHT_TEXT_MAIN));
        } else if (styleParent == R.style.MobileAdminHeader) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R.style.TextAppearance_AppCompat_Subhead) {
            // An AppCompat subhead text appearance is mapped here as well, so it follows the app
            // background main color.
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R.style.GuidebookTheme_Dialog_TitleText) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R.style.ActionBarTitleText) {
            this.setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        } else if (styleParent == R.style.GuidebookWidget_PopupList) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R.style.GuidebookWidget_TextView_SingleLine_AdHocEvent) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (styleParent == R.style.GuidebookWidget_Switch) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R.style.GuidebookWidget_Switch_Row) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R.style.Text_Layer_Sub) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_SUB));
        } else if (styleParent == R.style.Text_Highlight) {
            this.setTextColor(theme.get(ThemeColor.HIGHLIGHT_TEXT_MAIN));
        } else if (styleParent == R.style.Text_Overline) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R.style.Text_Overline_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R.style.ItemScheduleTime) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R.style.ItemScheduleTime_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (styleParent == R.style.ItemScheduleTime_Sub) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (styleParent == R.style.ItemScheduleTime_Card_Sub) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R.style.GuidebookTheme_Dialog_TitleText) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R.style.GuidebookTheme_Dialog_SubtitleText) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_SUB));
        } else if (styleParent == R.style.Icon_Footer_Primary) {
            this.setTextColor(theme.get(ThemeColor.FOOTER_ICON_PRIMARY));
        } else if (styleParent == R.style.Text_Footer) {
            this.setTextColor(theme.get(ThemeColor.FOOTER_TEXT_MAIN));
        } else if (styleParent == R.style.Text_Danger_Small) {
            this.setTextColor(theme.get(ThemeColor.DANGER_PRIMARY));
        } else if (styleParent == R.style.Text_Overline_Primary) {
            // Primary overline text borrows the row icon primary color rather than a text color.
            this.setTextColor(theme.get(ThemeColor.ROW_ICON_PRIMARY));
        } else if (styleParent == R.style.ButtonPrimaryText) {
            this.setTextColor(theme.get(ThemeColor.BUTTON_PRIMARY_TEXT));
        }

        // Second, shorter candidate list used only for background colors. Text_Layer_KeylineBgd
        // appears only here, so it gets a background but no text color from this method.
        styleParent = styleGraph.findClosestParent(
                chameleonStyle,
                R.style.section_title,
                R.style.GuidebookTheme_section_title,
                R.style.section_title_refresh,
                R.style.GuidebookTheme_section_title_refresh,
                R.style.Text_Banner,
                R.style.Text_Layer_KeylineBgd
        );

        // setBackgroundColor replaces the view's background with a flat color. Only styles that
        // resolve to one of these six candidates have their background touched.
        if (styleParent == R.style.section_title) {
            this.setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (styleParent == R.style.GuidebookTheme_section_title) {
            this.setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (styleParent == R.style.section_title_refresh) {
            this.setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (styleParent == R.style.GuidebookTheme_section_title_refresh) {
            this.setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (styleParent == R.style.Text_Banner) {
            // Banner background is paired with the banner text color chosen in the first chain.
            this.setBackgroundColor(theme.get(ThemeColor.HIGHLIGHT_BGD));
        } else if (styleParent == R.style.Text_Layer_KeylineBgd) {
            // Keyline layer styles use the layer keyline color as a full background.
            this.setBackgroundColor(theme.get(ThemeColor.LAYER_KEYLINE));
        }

        // A one-candidate lookup compared with that same candidate acts as a yes/no test. Here it
        // means a Text_AppBgd_IconPrimary style gets both its text color from the first chain and
        // this matching compound-drawable tint.
        if (styleGraph.findClosestParent(chameleonStyle, R.style.Text_AppBgd_IconPrimary) == R.style.Text_AppBgd_IconPrimary) {
            // ColorStateList.valueOf wraps the single int color so the tint is the same in every
            // drawable state.
            this.setCompoundDrawableTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        }

        // Same yes/no test: Text_AppBgd_Row styles get ROW_TEXT_SUB as the hint color on top of
        // their ROW_TEXT_MAIN text color.
        if (styleGraph.findClosestParent(chameleonStyle, R.style.Text_AppBgd_Row) == R.style.Text_AppBgd_Row) {
            this.setHintTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        }

        // Third lookup, for tinting the existing background instead of replacing it. Neither
        // candidate is in the background list above, so these tints never sit on top of a color
        // set there.
        styleParent = styleGraph.findClosestParent(chameleonStyle, R.style.GuidebookTheme_SpinnerItemStyle, R.style.badge);
        if(styleParent == R.style.GuidebookTheme_SpinnerItemStyle) {
            // Spinner items tint their background with the picker icon color, while their text
            // uses PICKER_TEXT_MAIN from the first chain.
            this.setSupportBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.PICKER_ICON_PRIMARY)));
        } else if (styleParent == R.style.badge) {
            // Badges tint their background with BADGE_BGD; together with BADGE_TEXT from the first
            // chain, a badge-styled view gets both badge colors.
            this.setSupportBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.BADGE_BGD)));
        }
    }
}
