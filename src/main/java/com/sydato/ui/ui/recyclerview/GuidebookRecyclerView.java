/*
 * Draws the row dividers through one item decoration added in the constructor. getItemOffsets
 * reserves a one-pixel gap below each row whose divider color has nonzero alpha, and onDraw paints
 * that gap. Both ask colorUnder, which gives the last-row color only to the adapter's final item.
 * Each setter invalidates the decorations, so both spacing and drawing follow a new color.
 */
package com.sydato.ui.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that draws a one-pixel divider under each row. The last row uses its own divider
 * color, so a list can end without a line. A transparent color draws no line and takes no space;
 * both start transparent.
 */
public class GuidebookRecyclerView extends RecyclerView {

    @ColorInt
    private int dividerColor = Color.TRANSPARENT;
    @ColorInt
    private int lastDividerColor = Color.TRANSPARENT;

    public GuidebookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added once per instance, so each list carries exactly one divider decoration.
        addItemDecoration(new DividerDecoration());
    }

    public void setDivider(@ColorInt int color) {
        dividerColor = color;
        // Invalidating forces offsets to be recomputed. Switching from transparent to a visible
        // color therefore opens the one-pixel gap, and switching back closes it.
        invalidateItemDecorations();
    }

    public void setLastDivider(@ColorInt int color) {
        lastDividerColor = color;
        invalidateItemDecorations();
    }

    @ColorInt
    private int colorUnder(View child, RecyclerView parent) {
        Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // With five items, only adapter position 4 counts as last. With no adapter, every row uses
        // dividerColor.
        boolean isLast = adapter != null && position == adapter.getItemCount() - 1;
        return isLast ? lastDividerColor : dividerColor;
    }

    private class DividerDecoration extends ItemDecoration {

        /**
         * One Paint is reused for every row; its color is reset before each draw.
         */
        private final Paint paint = new Paint();

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // Any nonzero alpha reserves a pixel: 0x00FF0000 gives a bottom offset of 0, while
            // 0x01FF0000 gives 1.
            outRect.set(0, 0, 0, Color.alpha(colorUnder(view, parent)) == 0 ? 0 : 1);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int color = colorUnder(child, parent);
                // Skipping transparent colors matches getItemOffsets, which reserved no space for
                // these rows.
                if (Color.alpha(color) == 0) {
                    continue;
                }
                paint.setColor(color);
                // Starts below the child's bottom margin, which is where the extra pixel from
                // getItemOffsets sits.
                int top = child.getBottom() + ((LayoutParams) child.getLayoutParams()).bottomMargin;
                // Spans the child's width and is exactly one pixel tall, filling the reserved gap.
                c.drawRect(child.getLeft(), top, child.getRight(), top + 1, paint);
            }
        }
    }
}
