/*
 * Gives a card view a background color from the current AppTheme, chosen by the style resource
 * stored in its chameleon_style tag. applyTheme reads that tag, asks ChameleonStyleGraph to
 * resolve it against five card styles, and sets the matching theme color. A result matching none
 * of them leaves the background untouched.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = CardView.class)
public class ChameleonGBCardView extends GBCardView implements AppThemeThemeable {

    public ChameleonGBCardView(Context context) {
        super(context);
    }

    public ChameleonGBCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must already hold an Integer style id when applyTheme runs: a missing tag fails
        // on unboxing, and a non-Integer tag fails the cast.
        int style = (int) getTag(com.sydato.common.R.id.chameleon_style);

        int found = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
            R.style.HomeCard,
            R.style.PassphraseCard,
            R.style.Card,
            R.style.Card_Banner,
            R.style.Card_AppBgd
        );

        // HomeCard and Card both resolve to CARD_BGD, so only the other three styles give a
        // distinct color.
        if (found == R.style.HomeCard) {
            setCardBackgroundColor(theme.get(ThemeColor.CARD_BGD));
        } else if (found == R.style.PassphraseCard) {
            setCardBackgroundColor(theme.get(ThemeColor.INPUT_BGD));
        } else if (found == R.style.Card) {
            setCardBackgroundColor(theme.get(ThemeColor.CARD_BGD));
        } else if (found == R.style.Card_Banner) {
            setCardBackgroundColor(theme.get(ThemeColor.HIGHLIGHT_BGD));
        } else if (found == R.style.Card_AppBgd) {
            setCardBackgroundColor(theme.get(ThemeColor.APP_BGD));
        }
    }
}
