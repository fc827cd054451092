/*
 * A RecyclerView adapter that inflates one item layout for every row and binds each DATA item to
 * its view through BindableViewHolder. Items live in dataset, and each mutator changes that list
 * and then sends the matching RecyclerView notification. An observer registered in the constructor
 * turns inserts, removals and full changes into EmptyStateListener calls. setItems uses DiffUtil,
 * with an optional DiffDelegate, to compute the notifications for a new list.
 */
package com.sydato.bindableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BindableAdapter<DATA, VIEW extends View & Bindable<DATA>>
    extends RecyclerView.Adapter {

    /**
     * Lets callers define identity and content equality for DiffUtil; without a delegate, both
     * checks fall back to equals.
     */
    public interface DiffDelegate<DATA> {
        boolean areItemsTheSame(DATA oldItem, DATA newItem);
        boolean areContentsTheSame(DATA oldItem, DATA newItem);
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    @LayoutRes
    private int itemLayout;
    protected List<DATA> dataset = new ArrayList<>();
    private DiffDelegate<DATA> diffDelegate;
    private List<EmptyStateListener> emptyStateListeners = new ArrayList<>();

    /**
     * Only full changes, range inserts and range removals are overridden here, each reporting
     * getItemCount() == 0 at that moment. Range-changed and moved notifications do not reach the
     * listeners.
     */
    private RecyclerView.AdapterDataObserver dataSetObserver = new RecyclerView.AdapterDataObserver() {
        boolean isEmpty = true;

        private void callOnEmptyListeners() {
            isEmpty = getItemCount() == 0;
            for (EmptyStateListener emptyStateListener : emptyStateListeners) {
                emptyStateListener.onEmptyStateChanged(isEmpty);
            }
        }

        @Override
        public void onChanged() {
            super.onChanged();
            callOnEmptyListeners();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            callOnEmptyListeners();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            callOnEmptyListeners();
        }
    };

    public BindableAdapter(@LayoutRes int itemLayout) {
        this.itemLayout = itemLayout;
        // Registering in the constructor means the listeners see every notification this adapter
        // sends from then on.
        registerAdapterDataObserver(dataSetObserver);
    }

    public void addEmptyStateListener(EmptyStateListener listener) {
        emptyStateListeners.add(listener);
        // A new listener gets the current state at once instead of waiting for the next change.
        listener.onEmptyStateChanged(getItemCount() == 0);
    }

    public void addItem(DATA item) {
        dataset.add(item);
        // The new item is last, so its position is the size minus one; adding to 3 items notifies
        // position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addItems(List<DATA> items) {
        // The start is taken before addAll. With 4 items and 2 added, the inserted range is
        // positions 4 and 5.
        int startPosition = dataset.size();
        dataset.addAll(items);
        notifyItemRangeInserted(startPosition, items.size());
    }

    public void clear() {
        dataset.clear();
        notifyDataSetChanged();
    }

    public DATA getItemAt(int position) {
        return dataset.get(position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public List<DATA> getItems() {
        // Returns the live list, so changes made through it skip all notifications and empty-state
        // callbacks.
        return dataset;
    }

    @SuppressWarnings("unchecked")
    protected void onBindBindableViewHolder(@NonNull BindableViewHolder<DATA, VIEW> holder,
                                            @NonNull DATA object) {
        holder.bindObject(object);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BindableViewHolder<DATA, VIEW> bindableViewHolder = (BindableViewHolder<DATA, VIEW>) holder;
        onBindBindableViewHolder(bindableViewHolder, dataset.get(position));
        // The holder's tag records the position it was last bound at.
        bindableViewHolder.setTag(position);
    }

    /**
     * The viewType argument is ignored; every row is inflated from itemLayout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @LayoutRes int viewType) {
        try {
            View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return new BindableViewHolder<DATA, VIEW>(v);
        } catch (ClassCastException e) {
            throw new RuntimeException("The layout specified in the constructor must be of the " +
                    "same type as the View specified in the template!");
        }
    }

    public void removeItem(DATA item) {
        // The position must be found before removal. remove(Object) drops the first equal element,
        // which matches what indexOf found. If the item is absent, nothing is notified.
        int position = dataset.indexOf(item);
        if (dataset.remove(item)) notifyItemRemoved(position);
    }

    public void removeItemAt(int position) {
        dataset.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItems(List<DATA> items) {
        // Each removal notifies on its own, so positions shift between iterations.
        for (DATA data : items) {
            removeItem(data);
        }
    }

    public void setDiffDelegate(DiffDelegate<DATA> diffDelegate) {
        this.diffDelegate = diffDelegate;
    }

    public void setItems(List<DATA> items) {
        if (items != null) {
            // DiffUtil compares the current dataset with items before dataset is replaced. The
            // swap happens before dispatchUpdatesTo, so getItemCount already reflects the new list
            // when RecyclerView reacts.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return dataset.size();
                }

                @Override
                public int getNewListSize() {
                    return items.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    if (diffDelegate != null) {
                        return diffDelegate.areItemsTheSame(dataset.get(oldItemPosition),
                                items.get(newItemPosition));
                    } else {
                        return dataset.get(oldItemPosition).equals(items.get(newItemPosition));
                    }
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    if (diffDelegate != null) {
                        return diffDelegate.areContentsTheSame(dataset.get(oldItemPosition),
                                items.get(newItemPosition));
                    } else {
                        return dataset.get(oldItemPosition).equals(items.get(newItemPosition));
                    }
                }
            });
            // The caller's list becomes the dataset itself, so later edits the caller makes to it
            // show up here without notifications.
            dataset = items;
            diffResult.dispatchUpdatesTo(this);
        } else {
            // The old size is saved before replacing the list, so the removal covers every
            // previous row; with 5 items, positions 0 to 4 are reported removed.
            int size = dataset.size();
            dataset = new ArrayList<>();
            notifyItemRangeRemoved(0, size);
        }
    }
}
