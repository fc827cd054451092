// Stand-in for the header-decor library (ca.barrenechea.header-decor), which no registry here
// serves: a plain decoration that draws each header above the first row of its group.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    @SuppressWarnings("rawtypes")
    private final StickyHeaderAdapter adapter;

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /**
     * This stub creates and binds a new header holder on every call, while the header-decor
     * library caches headers by header id.
     */
    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        View view = holder.itemView;
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.set(0, header(parent, position).getHeight(), 0, 0);
        }
    }

    /**
     * Headers here scroll away with their group's first row, unlike the header-decor library,
     * which keeps the current group's header pinned at the top.
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !startsGroup(position)) {
                continue;
            }
            View header = header(parent, position);
            canvas.save();
            canvas.translate(0, child.getTop() - header.getHeight());
            header.draw(canvas);
            canvas.restore();
        }
    }
}
