package stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall in groups, each under a header: rows with the same header id share
 * one header, drawn by {@link StickyHeaderDecoration}.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /** The group of the row at a position; a negative id means the row has no header. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
