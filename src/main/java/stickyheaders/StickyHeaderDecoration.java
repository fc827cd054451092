/*
 * Draws group headers for a RecyclerView from a StickyHeaderAdapter in two passes. getItemOffsets
 * makes room above each group's first row, and onDrawOver paints headers into that room.
 * onDrawOver also pins the header of the topmost visible row's group at the top. Both passes share
 * one map of header holders, keyed by header id. A header is therefore measured and bound only
 * once, with the position that first asked for it, until the map is cleared.
 */
package stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws each group's header above the group's first row (and keeps the current group's header at
 * the top while its rows scroll under it). Headers are made once per header id and kept until
 * {@link #invalidateHeaders()}.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final StickyHeaderAdapter adapter;
    /**
     * The holders are never attached to the RecyclerView; their views exist only to be measured
     * and drawn onto the canvas.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the headers made so far, so they are made and bound again. */
    public void invalidateHeaders() {
        headers.clear();
    }

    /**
     * A negative id means the row has no header. For ids [3, 3, -1, 4], positions 0 and 3 start
     * groups.
     */
    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            // Width is the parent's width less its horizontal padding, taken from the header's
            // layout params or MATCH_PARENT. Height wraps the content.
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams() != null ? view.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT),
                    ViewGroup.getChildMeasureSpec(height, 0, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The header is laid out at the origin because onDrawOver positions it by translating
            // the canvas.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && startsGroup(position) ? header(parent, position).getHeight() : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the last drawn id is kept, so adjacent rows of one group draw its header once.
        long drawn = Long.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0
                    || adapter.getHeaderId(position) == drawn) {
                continue;
            }
            // The first visible child draws its group's header even when it is mid-group; that is
            // the sticky case. Later children draw a header only when they start a group.
            if (i != 0 && !startsGroup(position)) {
                continue;
            }
            drawn = adapter.getHeaderId(position);
            View header = header(parent, position);
            // For a header 60 tall, a child at top 200 gives 140. A child at top 40 gives 0, so
            // the header stays pinned.
            int top = Math.max(0, child.getTop() - header.getHeight());
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
