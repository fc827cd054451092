package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.R_2;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * This is declared as replacing AppCompatTextView. Its theming relies on each instance carrying
 * the chameleon_style tag that applyTheme reads.
 */
@ReplacesView(viewClass = AppCompatTextView.class)
public class ChameleonGBCompatTextView extends GBCompatTextView implements AppThemeThemeable {

    public ChameleonGBCompatTextView(Context context) {
        super(context);
    }

    public ChameleonGBCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This maps the view's chameleon style onto theme colors in independent passes: text color,
     * background color, compound drawable tint, hint color, then background tint. Each pass only
     * writes when the style resolves to one of its own candidates, so views outside every list
     * keep their current colors.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        // The parent's theming runs first so that the style-specific colors set afterwards in this
        // method take precedence over anything it applied.
        super.applyTheme(theme);

        // The chameleon_style tag must hold an Integer before this runs. A missing tag unboxes
        // null and throws NullPointerException, and a tag of any other type throws
        // ClassCastException.
        int chameleonStyle = (Integer) getTag(com.sydato.common.R_2.id.chameleon_style);

        ChameleonStyleGraph styleGraph = ChameleonStyleGraph.INSTANCE;
        // Each result is only compared with == against the candidates passed in. If the style
        // resolves to none of them, no branch below matches and the text color is left as it was.
        int styleParent = styleGraph.findClosestParent(
                chameleonStyle,
                R_2.style.Text_AppBgd,
                R_2.style.Text_AppBgd_Sub,
                R_2.style.Text_AppBgd_IconPrimary,
                R_2.style.Text_Card,
                R_2.style.Text_Card_Sub,
                R_2.style.Text_NavbarBgd,
                R_2.style.Text_Row,

                R_2.style.Text_AppBgd_Row,
                R_2.style.Text_AppBgd_Row_Sub,

                R_2.style.Pill,
                R_2.style.Header,
                R_2.style.ListStyleSub,
                R_2.style.listStyleHeader,
                R_2.style.section_title,
                R_2.style.GuidebookTheme_section_title,
                R_2.style.section_title_refresh,
                R_2.style.GuidebookTheme_section_title_refresh,
                R_2.style.schedule_section_title,
                R_2.style.GuidebookTheme_schedule_section_title,
                R_2.style.Text_Picker,
                R_2.style.EmptyViewText_Main,
                R_2.style.EmptyViewText_Sub,
                R_2.style.EmptyViewText_Main_Card,
                R_2.style.EmptyViewText_Sub_Card,
                R_2.style.GuidebookTheme_DropDownItemTextAppearance,
                R_2.style.GuidebookTheme_DropDownItemTextAppearance_AppBgd,
                R_2.style.GuidebookTheme_SpinnerItemStyle,
                R_2.style.ButtonText_Footer,
                R_2.style.item_container_menu_menuitem_text,
                R_2.style.item_container_menu_parent_text,
                R_2.style.item_container_menu_menuitem_subtext,
                R_2.style.appBgdLink,
                R_2.style.AccountProviderHeaderText,
                R_2.style.GuideHeader_Main,
                R_2.style.GuideHeader_Sub,
                R_2.style.Text_Layer,
                R_2.style.FeedText,
                R_2.style.FeedText_Sub,
                R_2.style.FeedBanner_Main,
                R_2.style.FeedBanner_Sub,
                R_2.style.Text_Cover,
                R_2.style.Text_Cover_Sub,
                R_2.style.Text_Callout,
                R_2.style.Text_Link,
                R_2.style.badge,
                R_2.style.Text_AppBgd_Row_IconPrimary,
                R_2.style.Text_Banner,
                R_2.style.MobileAdminHeader,
                R_2.style.TextAppearance_AppCompat_Subhead,
                R_2.style.GuidebookTheme_Dialog_TitleText,
                R_2.style.ActionBarTitleText,
                R_2.style.GuidebookWidget_PopupList,
                R_2.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text,
                R_2.style.GuidebookWidget_TextView_SingleLine_AdHocEvent,
                R_2.style.GuidebookWidget_Switch,
                R_2.style.GuidebookWidget_Switch_Row,
                R_2.style.Text_Layer_Sub,
                R_2.style.Text_Highlight,
                R_2.style.Text_Overline,
                R_2.style.Text_Overline_Card,
                R_2.style.ItemScheduleTime,
                R_2.style.ItemScheduleTime_Card,
                R_2.style.ItemScheduleTime_Sub,
                R_2.style.ItemScheduleTime_Card_Sub,
                R_2.style.GuidebookTheme_Dialog_TitleText,
                R_2.style.GuidebookTheme_Dialog_SubtitleText,
                R_2.style.Icon_Footer_Primary,
                R_2.style.Text_Footer,
                R_2.style.Text_Danger_Small,
                R_2.style.Text_Overline_Primary,
                R_2.style.ButtonPrimaryText
        );

        // styleParent is a single id, so at most one branch applies and the order of branches does
        // not change the outcome. Several styles share a color; for example, Text_Row and
        // Text_AppBgd_Row both use ROW_TEXT_MAIN.
        if (styleParent == R_2.style.Text_AppBgd) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_AppBgd_Sub) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R_2.style.Text_AppBgd_IconPrimary) {
            // Text_AppBgd_IconPrimary uses APP_BGD_ICON_PRIMARY for both text and compound
            // drawable tint, so glyph-like text and its drawables share one color.
            this.setTextColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        } else if (styleParent == R_2.style.Text_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_Card_Sub) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R_2.style.Text_NavbarBgd) {
            this.setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_Row) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_AppBgd_Row) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_AppBgd_Row_Sub) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (styleParent == R_2.style.Pill) {
            this.setTextColor(theme.get(ThemeColor.PILL_TEXT));
        } else if (styleParent == R_2.style.Header) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R_2.style.ListStyleSub) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (styleParent == R_2.style.listStyleHeader) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R_2.style.section_title) {
            // All six section title variants use LIST_HEADER_TEXT. They match the four title
            // styles that also get LIST_HEADER_BGD as background in the second lookup.
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R_2.style.GuidebookTheme_section_title) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R_2.style.section_title_refresh) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R_2.style.GuidebookTheme_section_title_refresh) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R_2.style.schedule_section_title) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R_2.style.GuidebookTheme_schedule_section_title) {
            this.setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (styleParent == R_2.style.Text_Picker) {
            this.setTextColor(theme.get(ThemeColor.PICKER_TEXT_MAIN));
        } else if (styleParent == R_2.style.EmptyViewText_Main) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R_2.style.EmptyViewText_Sub) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R_2.style.EmptyViewText_Main_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (styleParent == R_2.style.EmptyViewText_Sub_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R_2.style.GuidebookTheme_DropDownItemTextAppearance) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R_2.style.GuidebookTheme_DropDownItemTextAppearance_AppBgd) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R_2.style.GuidebookTheme_SpinnerItemStyle) {
            this.setTextColor(theme.get(ThemeColor.PICKER_TEXT_MAIN));
        } else if (styleParent == R_2.style.ButtonText_Footer) {
            this.setTextColor(theme.get(ThemeColor.BUTTON_FOOTER_TEXT));
        } else if (styleParent == R_2.style.item_container_menu_menuitem_text) {
            this.setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_MAIN));
        } else if (styleParent == R_2.style.item_container_menu_parent_text) {
            this.setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_MAIN));
        } else if (styleParent == R_2.style.item_container_menu_menuitem_subtext) {
            this.setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_SUB));
        } else if (styleParent == R_2.style.appBgdLink) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_LINK));
        } else if (styleParent == R_2.style.AccountProviderHeaderText) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R_2.style.GuideHeader_Main) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (styleParent == R_2.style.GuideHeader_Sub) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (styleParent == R_2.style.Text_Layer) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R_2.style.FeedText) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (styleParent == R_2.style.FeedText_Sub) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R_2.style.FeedBanner_Main) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (styleParent == R_2.style.FeedBanner_Sub) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (styleParent == R_2.style.Text_Cover) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_Cover_Sub) {
            this.setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (styleParent == R_2.style.Text_Callout) {
            this.setTextColor(theme.get(ThemeColor.CALLOUT_TEXT));
        } else if (styleParent == R_2.style.Text_Link) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_LINK));
        } else if (styleParent == R_2.style.badge) {
            this.setTextColor(theme.get(ThemeColor.BADGE_TEXT));
        } else if (styleParent == R_2.style.Text_AppBgd_Row_IconPrimary) {
            this.setTextColor(theme.get(ThemeColor.ROW_ICON_PRIMARY));
        } else if (styleParent == R_2.style.Text_Banner) {
            this.setTextColor(theme.get(ThemeColor.HIGHLIGHT_TEXT_MAIN));
        } else if (styleParent == R_2.style.MobileAdminHeader) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R_2.style.TextAppearance_AppCompat_Subhead) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R_2.style.GuidebookTheme_Dialog_TitleText) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R_2.style.ActionBarTitleText) {
            this.setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        } else if (styleParent == R_2.style.GuidebookWidget_PopupList) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R_2.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R_2.style.GuidebookWidget_TextView_SingleLine_AdHocEvent) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (styleParent == R_2.style.GuidebookWidget_Switch) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (styleParent == R_2.style.GuidebookWidget_Switch_Row) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_Layer_Sub) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_SUB));
        } else if (styleParent == R_2.style.Text_Highlight) {
            this.setTextColor(theme.get(ThemeColor.HIGHLIGHT_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_Overline) {
            this.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (styleParent == R_2.style.Text_Overline_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R_2.style.ItemScheduleTime) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (styleParent == R_2.style.ItemScheduleTime_Card) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (styleParent == R_2.style.ItemScheduleTime_Sub) {
            this.setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (styleParent == R_2.style.ItemScheduleTime_Card_Sub) {
            this.setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (styleParent == R_2.style.GuidebookTheme_Dialog_TitleText) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (styleParent == R_2.style.GuidebookTheme_Dialog_SubtitleText) {
            this.setTextColor(theme.get(ThemeColor.LAYER_TEXT_SUB));
        } else if (styleParent == R_2.style.Icon_Footer_Primary) {
            this.setTextColor(theme.get(ThemeColor.FOOTER_ICON_PRIMARY));
        } else if (styleParent == R_2.style.Text_Footer) {
            this.setTextColor(theme.get(ThemeColor.FOOTER_TEXT_MAIN));
        } else if (styleParent == R_2.style.Text_Danger_Small) {
            this.setTextColor(theme.get(ThemeColor.DANGER_PRIMARY));
        } else if (styleParent == R_2.style.Text_Overline_Primary) {
            this.setTextColor(theme.get(ThemeColor.ROW_ICON_PRIMARY));
        } else if (styleParent == R_2.style.ButtonPrimaryText) {
            this.setTextColor(theme.get(ThemeColor.BUTTON_PRIMARY_TEXT));
        }

        // This second lookup is kept apart from the first so one style can get both a text color
        // and a background. For example, section_title gets LIST_HEADER_TEXT on LIST_HEADER_BGD,
        // and Text_Banner gets HIGHLIGHT_TEXT_MAIN on HIGHLIGHT_BGD. Text_Layer_KeylineBgd appears
        // only here, so its text color comes from whichever first-lookup candidate it resolves to.
        styleParent = styleGraph.findClosestParent(
                chameleonStyle,
                R_2.style.section_title,
                R_2.style.GuidebookTheme_section_title,
                R_2.style.section_title_refresh,
                R_2.style.GuidebookTheme_section_title_refresh,
                R_2.style.Text_Banner,
                R_2.style.Text_Layer_KeylineBgd
        );

        // Only the four section title styles, Text_Banner and Text_Layer_KeylineBgd set a
        // background here. Every other style keeps the background it already has.
        if (styleParent == R_2.style.section_title) {
            this.setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (styleParent == R_2.style.GuidebookTheme_section_title) {
            this.setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (styleParent == R_2.style.section_title_refresh) {
            this.setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (styleParent == R_2.style.GuidebookTheme_section_title_refresh) {
            this.setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (styleParent == R_2.style.Text_Banner) {
            this.setBackgroundColor(theme.get(ThemeColor.HIGHLIGHT_BGD));
        } else if (styleParent == R_2.style.Text_Layer_KeylineBgd) {
            this.setBackgroundColor(theme.get(ThemeColor.LAYER_KEYLINE));
        }

        // This is checked on its own, so the drawable tint does not depend on which candidate won
        // the text-color lookup above. A style can get this tint even when a nearer candidate
        // chose its text color. ColorStateList.valueOf gives the same tint in every state.
        if (styleGraph.findClosestParent(chameleonStyle, R_2.style.Text_AppBgd_IconPrimary) == R_2.style.Text_AppBgd_IconPrimary) {
            this.setCompoundDrawableTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        }

        // The hint color is set separately from the text color. Text_AppBgd_Row descendants show
        // their hint in ROW_TEXT_SUB and their text in ROW_TEXT_MAIN from the first pass.
        if (styleGraph.findClosestParent(chameleonStyle, R_2.style.Text_AppBgd_Row) == R_2.style.Text_AppBgd_Row) {
            this.setTextColorHint(theme.get(ThemeColor.ROW_TEXT_SUB));
        }

        // This uses AppCompat's background tint rather than setBackgroundColor, so the existing
        // background drawable keeps its shape and only its color changes. Spinner items get
        // PICKER_ICON_PRIMARY and badges get BADGE_BGD. Their text colors, PICKER_TEXT_MAIN and
        // BADGE_TEXT, come from the first lookup.
        styleParent = styleGraph.findClosestParent(chameleonStyle, R_2.style.GuidebookTheme_SpinnerItemStyle, R_2.style.badge);
        if(styleParent == R_2.style.GuidebookTheme_SpinnerItemStyle) {
            this.setSupportBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.PICKER_ICON_PRIMARY)));
        } else if (styleParent == R_2.style.badge) {
            this.setSupportBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.BADGE_BGD)));
        }
    }
}
