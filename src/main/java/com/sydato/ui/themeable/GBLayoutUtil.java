/*
 * Builds and assigns a themed background for a view, based on its chameleon style. setBackground
 * reads the style through StyleUtil and resolves it with ChameleonStyleGraph against seventeen
 * candidate styles. Most matches then either set a plain colour or drawable resource and return at
 * once, or build a Drawable into bg, which v.setBackground assigns at the end. Row-like styles get
 * a state list keyed on pressed, selected and checked, and FooterBgd gets a layered keyline
 * drawable. A result that matches no candidate leaves the background untouched.
 */
package com.sydato.ui.themeable;

import static com.sydato.ui.R.style.AppBgd;
import static com.sydato.ui.R.style.AppBgdIconPrimary;
import static com.sydato.ui.R.style.ButtonPrimaryBgd;
import static com.sydato.ui.R.style.FooterBgd;
import static com.sydato.ui.R.style.FooterButton;
import static com.sydato.ui.R.style.GuidebookWidget_AppBgdRow;
import static com.sydato.ui.R.style.GuidebookWidget_Card_Overlay;
import static com.sydato.ui.R.style.GuidebookWidget_DrawerRow;
import static com.sydato.ui.R.style.GuidebookWidget_Row;
import static com.sydato.ui.R.style.GuidebookWidget_Row_Card;
import static com.sydato.ui.R.style.GuidebookWidget_Row_Layer;
import static com.sydato.ui.R.style.GuidebookWidget_Switch_Row;
import static com.sydato.ui.R.style.HighlightBgd;
import static com.sydato.ui.R.style.LayerBgd;
import static com.sydato.ui.R.style.NavbarBgd;
import static com.sydato.ui.R.style.PickerBgd;
import static com.sydato.ui.R.style.RowBgd;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.StyleUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.util.ColorUtil;
import com.sydato.ui.util.StateListDrawableUtil;

/**
 * Holds only the static setBackground helper and keeps no fields or state between calls.
 */
public class GBLayoutUtil {

    /**
     * Reads every colour from theme on each call, so calling it again with another theme
     * overwrites the earlier background whenever a candidate matches.
     */
    public static void setBackground(View v, AppTheme theme) {
        int style = StyleUtil.getChameleonStyle(v);

        // A style of -1 ends the call before any lookup and leaves the view's background as it is.
        if (style == -1) return;

        int bestStyle;

        // bg is read only at the final v.setBackground; every branch either assigns it or returns,
        // which is what makes it definitely assigned there.
        Drawable bg;

        // The result is compared with == against each candidate in the chain below; a candidate
        // added here without its own branch reaches the final else and leaves the background
        // unchanged.
        bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                style,
                GuidebookWidget_Row,
                GuidebookWidget_Row_Layer,
                GuidebookWidget_Row_Card,
                GuidebookWidget_DrawerRow,
                GuidebookWidget_Card_Overlay,
                GuidebookWidget_AppBgdRow,
                AppBgd,
                AppBgdIconPrimary,
                PickerBgd,
                FooterButton,
                GuidebookWidget_Switch_Row,
                FooterBgd,
                RowBgd,
                NavbarBgd,
                LayerBgd,
                HighlightBgd,
                ButtonPrimaryBgd
        );

        if (bestStyle == GuidebookWidget_Row) {
            int colorNormal = theme.get(ThemeColor.ROW_BGD);
            int colorSelected = theme.get(ThemeColor.ROW_BGD_SELECTED);
            int colorPressed = theme.get(ThemeColor.ROW_BGD_PRESSED);
            // Checked reuses the selected colour, so both checked attributes look the same as a
            // selection.
            int colorChecked = colorSelected;

            // The state sets and colours are parallel arrays: 0 is pressed, 1 selected, 2 the
            // framework checked, 3 the app's own R.attr.state_checked, and 4 the empty set.
            // Android state lists use the first set that matches, and the empty set matches any
            // state, so it must stay last or it would hide the others. Pressed comes first, so a
            // row that is pressed and selected shows ROW_BGD_PRESSED.
            bg = StateListDrawableUtil.fromStates(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_selected},
                            new int[]{android.R.attr.state_checked},
                            new int[]{R.attr.state_checked},
                            new int[]{} // default
                    },
                    new int[]{
                            colorPressed,
                            colorSelected,
                            colorChecked,
                            colorChecked,
                            colorNormal
                    }
            );
        } else if (bestStyle == GuidebookWidget_Switch_Row) {
            // Switch_Row builds the same ROW_BGD-based state list as GuidebookWidget_Row.
            int colorNormal = theme.get(ThemeColor.ROW_BGD);
            int colorSelected = theme.get(ThemeColor.ROW_BGD_SELECTED);
            int colorPressed = theme.get(ThemeColor.ROW_BGD_PRESSED);
            int colorChecked = colorSelected;

            bg = StateListDrawableUtil.fromStates(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_selected},
                            new int[]{android.R.attr.state_checked},
                            new int[]{R.attr.state_checked},
                            new int[]{} // default
                    },
                    new int[]{
                            colorPressed,
                            colorSelected,
                            colorChecked,
                            colorChecked,
                            colorNormal
                    }
            );
        } else if (bestStyle == GuidebookWidget_Row_Layer) {
            int colorNormal = theme.get(ThemeColor.LAYER_BGD);
            // Layer rows read only LAYER_BGD from the theme; pressed, selected and checked all
            // take one colour, derived from it by lightenOrDarkenColorByAmount with amount .1f and
            // flag true.
            int colorSelected = ColorUtil.lightenOrDarkenColorByAmount(colorNormal, .1f, true);
            int colorPressed = colorSelected;
            int colorChecked = colorSelected;

            bg = StateListDrawableUtil.fromStates(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_selected},
                            new int[]{android.R.attr.state_checked},
                            new int[]{R.attr.state_checked},
                            new int[]{} // default
                    },
                    new int[]{
                            colorPressed,
                            colorSelected,
                            colorChecked,
                            colorChecked,
                            colorNormal
                    }
            );
        } else if (bestStyle == GuidebookWidget_Row_Card) {
            // Card rows use CARD_KEYLINE for pressed, selected and checked alike, over CARD_BGD at
            // rest.
            int colorNormal = theme.get(ThemeColor.CARD_BGD);
            int colorSelected = theme.get(ThemeColor.CARD_KEYLINE);
            int colorPressed = theme.get(ThemeColor.CARD_KEYLINE);
            int colorChecked = colorPressed;

            bg = StateListDrawableUtil.fromStates(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_selected},
                            new int[]{android.R.attr.state_checked},
                            new int[]{R.attr.state_checked},
                            new int[]{} // default
                    },
                    new int[]{
                            colorPressed,
                            colorSelected,
                            colorChecked,
                            colorChecked,
                            colorNormal
                    }
            );
        } else if (bestStyle == GuidebookWidget_DrawerRow) {
            // Drawer rows follow the Row pattern with the DRAWER_ROW_* colours: pressed and
            // selected each have their own colour, and checked reuses selected.
            int colorNormal = theme.get(ThemeColor.DRAWER_ROW_BGD);
            int colorSelected = theme.get(ThemeColor.DRAWER_ROW_BGD_SELECTED);
            int colorPressed = theme.get(ThemeColor.DRAWER_ROW_BGD_PRESSED);
            int colorChecked = colorSelected;

            bg = StateListDrawableUtil.fromStates(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_selected},
                            new int[]{android.R.attr.state_checked},
                            new int[]{R.attr.state_checked},
                            new int[]{} // default
                    },
                    new int[]{
                            colorPressed,
                            colorSelected,
                            colorChecked,
                            colorChecked,
                            colorNormal
                    }
            );
              } else if (bestStyle == GuidebookWidget_Card_Overlay) {
                // Card overlays use a drawable resource instead of a colour: a CARD_BGD that
                // isBright accepts picks the light overlay, otherwise the dark one. The early
                // return then skips setBackground(bg).
                if (ColorUtil.isBright(theme.get(ThemeColor.CARD_BGD))) {
                      v.setBackgroundResource(R.drawable.grid_cell_overlay_light);
                } else {
                      v.setBackgroundResource(R.drawable.grid_cell_overlay_dark);
                }
                return;
            } else if (bestStyle == GuidebookWidget_AppBgdRow) {
                // App-background rows follow the Layer pattern: every non-default state gets one
                // colour derived from APP_BGD.
                int colorNormal = theme.get(ThemeColor.APP_BGD);
                int colorSelected = ColorUtil.lightenOrDarkenColorByAmount(colorNormal, .1f, true);
                int colorPressed = colorSelected;
                int colorChecked = colorSelected;

                bg = StateListDrawableUtil.fromStates(
                        new int[][]{
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_selected},
                                new int[]{android.R.attr.state_checked},
                                new int[]{R.attr.state_checked},
                                new int[]{} // default
                        },
                        new int[]{
                                colorPressed,
                                colorSelected,
                                colorChecked,
                                colorChecked,
                                colorNormal
                        }
                );
            } else if (bestStyle == FooterButton) {
                int colorNormal = theme.get(ThemeColor.BUTTON_FOOTER_BGD);
                int colorSelected = theme.get(ThemeColor.BUTTON_FOOTER_BGD_SELECTED);
                // Footer buttons take selected and checked from BUTTON_FOOTER_BGD_SELECTED, but
                // pressed is not read from the theme; it is derived from BUTTON_FOOTER_BGD with
                // amount .1f.
                int colorPressed = ColorUtil.lightenOrDarkenColorByAmount(colorNormal, .1f, true);
                int colorChecked = colorSelected;

                bg = StateListDrawableUtil.fromStates(
                        new int[][]{
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_selected},
                                new int[]{android.R.attr.state_checked},
                                new int[]{R.attr.state_checked},
                                new int[]{} // default
                        },
                        new int[]{
                                colorPressed,
                                colorSelected,
                                colorChecked,
                                colorChecked,
                                colorNormal
                        }
                );
            } else if (bestStyle == AppBgd) {
                // Plain-colour styles set the colour directly on the view and return, skipping the
                // shared setBackground(bg).
                v.setBackgroundColor(theme.get(ThemeColor.APP_BGD));
                return;
            } else if (bestStyle == AppBgdIconPrimary) {
                v.setBackgroundColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
                return;
            } else if (bestStyle == PickerBgd) {
                v.setBackgroundColor(theme.get(ThemeColor.PICKER_BGD));
                return;
            } else if (bestStyle == FooterBgd) {
                // keyline color on top, footer background inset below it
                bg = new LayerDrawable(new Drawable[]{
                        new ColorDrawable(theme.get(ThemeColor.FOOTER_KEYLINE)),
                        new InsetDrawable(
                                new ColorDrawable(theme.get(ThemeColor.FOOTER_BGD)),
                                0,
                                v.getResources().getDimensionPixelSize(R.dimen.base_keyline_width),
                                0,
                                0
                        )
                });
            } else if (bestStyle == RowBgd) {
                v.setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
                return;
            } else if (bestStyle == NavbarBgd) {
                v.setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
                return;
            } else if (bestStyle == LayerBgd) {
                v.setBackgroundColor(theme.get(ThemeColor.LAYER_BGD));
                return;
            } else if (bestStyle == HighlightBgd) {
                v.setBackgroundColor(theme.get(ThemeColor.HIGHLIGHT_BGD));
                return;
            } else if (bestStyle == ButtonPrimaryBgd) {
                v.setBackgroundColor(theme.get(ThemeColor.BUTTON_PRIMARY_BGD));
                return;
            } else {
                // Any result outside the candidates, including no match at all, leaves the
                // background untouched.
                return;
            }

            // Only the seven state-list styles and FooterBgd reach this line. For FooterBgd, the
            // InsetDrawable insets only its top edge by base_keyline_width pixels, so the
            // full-size keyline layer drawn beneath shows as a strip of that height. For example,
            // with 2 px on a 56 px footer, the top 2 px show FOOTER_KEYLINE and the other 54 px
            // show FOOTER_BGD.
            v.setBackground(bg);
        }
}
