/*
 * Acts as the RecyclerView face of a DelegateManager. Item calls are forwarded to the manager,
 * which holds the list and answers view types, and the adapter hands itself to the manager as its
 * Listener. A row is made by finding the delegate for its view type, inflating that delegate's
 * layout, letting the delegate prepare the view and wrapping it in a BindableViewHolder. Binding
 * passes the row's item to the view itself.
 */
package com.sydato.bindableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter whose rows may be of several data types: each registered Delegate names
 * the view (a Bindable) and layout that show one data class. Items are kept by a DelegateManager.
 */
public class DelegateAdapter<DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DelegateManager.Listener<DATA> {

    /**
     * Built with this adapter as its Listener; hasDiffDelegate and calculateDiff below are that
     * Listener's methods.
     */
    private final DelegateManager<DATA> delegateManager = new DelegateManager<>(this);

    /**
     * Raw type: the delegate's data and view classes are not checked against DATA here.
     */
    public void registerDelegate(Delegate delegate) {
        delegateManager.registerDelegate(delegate);
    }

    public DATA getItemAt(int position) {
        return delegateManager.getItem(position);
    }

    public List<DATA> getItems() {
        return delegateManager.getDataSet();
    }

    public void setItems(List<DATA> items) {
        delegateManager.setItems(items);
    }

    public void addItem(DATA item) {
        delegateManager.addItem(item);
    }

    public void addItem(int position, DATA item) {
        delegateManager.addItem(position, item);
    }

    public void removeItem(DATA item) {
        delegateManager.removeItem(item);
    }

    @Override
    public int getItemCount() {
        return delegateManager.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(position);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it leads back to the delegate chosen for that
        // row's data.
        Delegate delegate = delegateManager.getDelegateForViewType(viewType);
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutResource(), parent, false);
        // Runs once per inflated view, before a holder exists and before any bind, not once per
        // bind.
        delegate.onViewCreated(view);
        // The holder casts the view to Bindable, so a layout whose root is not Bindable fails here
        // with ClassCastException.
        return new BindableViewHolder(view);
    }

    /**
     * Each holder comes from onCreateViewHolder, so the cast to BindableViewHolder holds.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BindableViewHolder<DATA, ?>) holder).bindObject(getItemAt(position));
    }

    /**
     * Answers false and leaves calculateDiff empty, so this adapter computes no diff of its own.
     */
    @Override
    public boolean hasDiffDelegate() {
        return false;
    }

    @Override
    public void calculateDiff(List<DATA> oldData, List<DATA> newData) {
    }
}
