/*
 * Tints an image view's drawable with a color from the current AppTheme, chosen by the style
 * resource in its chameleon_style tag. applyTheme hands that style and thirty candidate styles to
 * ChameleonStyleGraph. It then walks an if-chain comparing the result with each candidate and
 * passes the matching theme color to setTint. Several styles share a color, and Icon_Banner is the
 * only branch that derives its tint instead of reading it directly. When the result matches no
 * candidate, this method leaves the tint as it was.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.Mode;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.ColorUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatImageView.class)
public class ChameleonGBCompatImageView extends GBCompatImageView implements AppThemeThemeable {

    public ChameleonGBCompatImageView(Context context) {
        super(context);
    }

    public ChameleonGBCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Requires an Integer style id in the chameleon_style tag; a missing or non-Integer tag
        // throws before any lookup.
        int style = (int)getTag(com.sydato.common.R.id.chameleon_style);

        // A style added to this list without a matching branch below can be resolved but is never
        // tinted.
        int found = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
            R.style.Button_Toolbar,
            R.style.Icon_Navbar_Primary,
            R.style.ScheduleAlertImage,
            R.style.Badge_Drawer,
            R.style.Chevron_Drawer,
            R.style.CardIcon,
            R.style.CardIcon_SubText,
            R.style.ImageButton,
            R.style.Icon_Row_Primary,
            R.style.Icon_Row_Secondary,
            R.style.Icon_Row_Text_Main,
            R.style.Icon_Row_Text_Sub,
            R.style.Icon_AppBgd_Primary,
            R.style.Icon_AppBgd_Secondary,
            R.style.Icon_Footer_Primary,
            R.style.Icon_Footer_Secondary,
            R.style.Icon_Layer_Primary,
            R.style.Icon_Layer_Secondary,
            R.style.Icon_Card_Primary,
            R.style.Icon_Card_Secondary,
            R.style.Icon_Card_Text_Main,
            R.style.Icon_Card_Text_Sub,
            R.style.Icon_Row_Keyline,
            R.style.Icon_Button_Primary,
            R.style.Icon_Drawer_Row_Primary,
            R.style.Icon_Drawer_Row_Secondary,
            R.style.Icon_Banner,
            R.style.section_title,
            R.style.GuidebookWidget_DropDownIcon,
            R.style.Icon_Danger
        );

        // Button_Toolbar and Icon_Navbar_Primary both use NAVBAR_ICON_PRIMARY. Likewise
        // ScheduleAlertImage matches Icon_AppBgd_Primary, CardIcon matches Icon_Card_Secondary,
        // and CardIcon_SubText matches Icon_Card_Text_Sub.
        if (found == R.style.Button_Toolbar) {
            setTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
        } else if (found == R.style.Icon_Navbar_Primary) {
            setTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
        } else if (found == R.style.ScheduleAlertImage) {
            setTint(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        } else if (found == R.style.Badge_Drawer) {
            setTint(theme.get(ThemeColor.ROW_ICON_PRIMARY));
        } else if (found == R.style.Chevron_Drawer) {
            setTint(theme.get(ThemeColor.ROW_ICON_SECONDARY));
        } else if (found == R.style.CardIcon) {
            setTint(theme.get(ThemeColor.CARD_ICON_SECONDARY));
        } else if (found == R.style.CardIcon_SubText) {
            setTint(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (found == R.style.ImageButton) {
            setTint(theme.get(ThemeColor.APP_BGD_LINK));
        } else if (found == R.style.Icon_Row_Primary) {
            setTint(theme.get(ThemeColor.ROW_ICON_PRIMARY));
        } else if (found == R.style.Icon_Row_Secondary) {
            setTint(theme.get(ThemeColor.ROW_ICON_SECONDARY));
        } else if (found == R.style.Icon_Row_Text_Main) {
            setTint(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (found == R.style.Icon_Row_Text_Sub) {
            setTint(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (found == R.style.Icon_AppBgd_Primary) {
            setTint(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        } else if (found == R.style.Icon_AppBgd_Secondary) {
            setTint(theme.get(ThemeColor.APP_BGD_ICON_SECONDARY));
        } else if (found == R.style.Icon_Footer_Primary) {
            setTint(theme.get(ThemeColor.FOOTER_ICON_PRIMARY));
        } else if (found == R.style.Icon_Footer_Secondary) {
            setTint(theme.get(ThemeColor.FOOTER_ICON_SECONDARY));
        } else if (found == R.style.Icon_Layer_Primary) {
            setTint(theme.get(ThemeColor.LAYER_ICON_PRIMARY));
        } else if (found == R.style.Icon_Layer_Secondary) {
            setTint(theme.get(ThemeColor.LAYER_ICON_SECONDARY));
        } else if (found == R.style.Icon_Card_Primary) {
            setTint(theme.get(ThemeColor.CARD_ICON_PRIMARY));
        } else if (found == R.style.Icon_Card_Secondary) {
            setTint(theme.get(ThemeColor.CARD_ICON_SECONDARY));
        } else if (found == R.style.Icon_Card_Text_Main) {
            setTint(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (found == R.style.Icon_Card_Text_Sub) {
            setTint(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (found == R.style.Icon_Row_Keyline) {
            setTint(theme.get(ThemeColor.ROW_KEYLINE));
        } else if (found == R.style.Icon_Button_Primary) {
            setTint(theme.get(ThemeColor.BUTTON_PRIMARY_TEXT));
        } else if (found == R.style.Icon_Drawer_Row_Primary) {
            setTint(theme.get(ThemeColor.DRAWER_ROW_ICON_PRIMARY));
        } else if (found == R.style.Icon_Drawer_Row_Secondary) {
            setTint(theme.get(ThemeColor.DRAWER_ROW_ICON_SECONDARY));
        } else if (found == R.style.Icon_Banner) {
            setTint(ColorUtil.processColor(theme.get(ThemeColor.HIGHLIGHT_BGD), Mode.DARKEN, 0.1f));
        } else if (found == R.style.section_title) {
            setTint(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (found == R.style.GuidebookWidget_DropDownIcon) {
            setTint(theme.get(ThemeColor.PICKER_ICON_PRIMARY));
        } else if (found == R.style.Icon_Danger) {
            setTint(theme.get(ThemeColor.DANGER_PRIMARY));
        }
    }
}
