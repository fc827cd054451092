/*
 * Keeps a list of mixed-type items and a registry of Delegate objects keyed both by data class and
 * by layout resource. Adding an item requires a delegate for its class or one of its superclasses;
 * otherwise DelegateNotFoundException is thrown. The layout resource doubles as the RecyclerView
 * view type: getItemViewType maps an item to its delegate's layout, and getDelegateForViewType
 * maps that value back. Public mutators edit dataSet and report the change to the Listener, which
 * an adapter implements.
 */
package com.sydato.bindableadapter;

import androidx.annotation.NonNull;

import com.sydato.bindableadapter.exception.DelegateAlreadyRegisteredException;
import com.sydato.bindableadapter.exception.DelegateDataTypeConflictException;
import com.sydato.bindableadapter.exception.DelegateLayoutResourceConflictException;
import com.sydato.bindableadapter.exception.DelegateNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Responsible for holding the view/data type mapping and the data list.
 */
public class DelegateManager<DATA> {

    /**
     * The callbacks mirror RecyclerView adapter notifications. hasDiffDelegate and calculateDiff
     * let setItems hand diffing over to the listener.
     */
    public interface Listener<DATA> {
        void notifyDataSetChanged();
        void notifyItemInserted(int position);
        void notifyItemChanged(int position);
        void notifyItemRemoved(int position);
        void notifyItemRangeRemoved(int positionStart, int itemCount);
        void notifyItemRangeInserted(int positionStart, int itemCount);
        boolean hasDiffDelegate();
        void calculateDiff(List<DATA> oldData, List<DATA> newData);
    }

    private final List<Delegate> delegates = new ArrayList<>();

    /**
     * Keyed by exact class; lookups walk up superclasses to find a match.
     */
    private final Map<Class, Delegate> dataTypeToDelegateMap = new HashMap<>();
    /**
     * Keyed by layout resource, which is also the view type, so each value maps back to one
     * delegate.
     */
    private final Map<Integer, Delegate> layoutResourceToDelegateMap = new HashMap<>();
    private final List<DATA> dataSet = new ArrayList<>();
    private final Listener<DATA> listener;

    public DelegateManager(@NonNull Listener<DATA> listener) {
        this.listener = listener;
    }

    private void addItemInternal(DATA item) {
        if (checkDataTypeRegistered(item.getClass())) {
            dataSet.add(item);
        } else {
            throw new DelegateNotFoundException(item.getClass().getName());
        }
    }

    private void addItemInternal(int position, DATA item) {
        if (checkDataTypeRegistered(item.getClass())) {
            dataSet.add(position, item);
        } else {
            throw new DelegateNotFoundException(item.getClass().getName());
        }
    }

    /**
     * Walks the superclass chain. For example, with a delegate for Animal, an item of a class
     * extending Animal passes. Interfaces are not visited, so a delegate registered under an
     * interface never matches here.
     */
    private boolean checkDataTypeRegistered(Class dataType) {
        if (dataTypeToDelegateMap.containsKey(dataType)) {
            return true;
        } else if (dataType.getSuperclass() != null) {
            return checkDataTypeRegistered(dataType.getSuperclass());
        }
        return false;
    }

    /**
     * Same walk as checkDataTypeRegistered, but it returns the delegate. It yields null when no
     * class up to Object is registered.
     */
    private Delegate getDelegateForDataType(Class dataType) {
        if (dataTypeToDelegateMap.containsKey(dataType)) {
            return dataTypeToDelegateMap.get(dataType);
        } else if (dataType.getSuperclass() != null) {
            return getDelegateForDataType(dataType.getSuperclass());
        }
        return dataTypeToDelegateMap.get(dataType);
    }

    private void removeItemAtInternal(int position) {
        dataSet.remove(position);
    }

    private void verifyDelegateRegistered(DATA item) {
        if (!checkDataTypeRegistered(item.getClass())) {
            throw new DelegateNotFoundException(item.getClass().getName());
        }
    }

    public void addItem(DATA item) {
        addItemInternal(item);
        listener.notifyItemInserted(getItemCount() - 1);
    }

    public void addItems(DATA ...items) {
        for (DATA item : items) {
            addItemInternal(item);
        }

        // Start is the size after adding minus the count; with 2 existing items and 3 added, the
        // range starts at 2.
        listener.notifyItemRangeInserted(dataSet.size() - items.length, items.length);
    }

    public void clear() {
        // The count is read before clearing, so the removed range covers all old items.
        int itemCount = getItemCount();
        dataSet.clear();
        listener.notifyItemRangeRemoved(0, itemCount);
    }

    public List<DATA> getDataSet() {
        return dataSet;
    }

    public Delegate getDelegateForPosition(int position) {
        return getDelegateForDataType(dataSet.get(position).getClass());
    }

    public Delegate getDelegateForViewType(int viewType) {
        return layoutResourceToDelegateMap.get(viewType);
    }

    public DATA getItem(int position) {
        return dataSet.get(position);
    }

    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Items added through this class are checked on insertion, so the lookup finds a delegate for
     * them.
     */
    public int getItemViewType(int position) {
        return getDelegateForDataType(dataSet.get(position).getClass()).getLayoutResource();
    }

    /**
     * Rejection order: the same delegate already present (by equals), then its data class already
     * taken, then its layout already taken. The last rule keeps view types one-to-one with
     * delegates.
     */
    public void registerDelegate(Delegate delegate) {
        if (delegates.contains(delegate)) {
            throw new DelegateAlreadyRegisteredException(delegate.getDataClass().getName(),
                    delegate.getViewClass().getName());
        } else if (dataTypeToDelegateMap.containsKey(delegate.getDataClass())) {
            throw new DelegateDataTypeConflictException(delegate.getDataClass().getName());
        } else if (layoutResourceToDelegateMap.containsKey(delegate.getLayoutResource())) {
            throw new DelegateLayoutResourceConflictException(delegate.getLayoutResource());
        } else {
            delegates.add(delegate);
            dataTypeToDelegateMap.put(delegate.getDataClass(), delegate);
            layoutResourceToDelegateMap.put(delegate.getLayoutResource(), delegate);
        }
    }

    /**
     * Only items.size() is used; the values in items are not compared with what is removed. A
     * range past the end makes subList throw IndexOutOfBoundsException.
     */
    public void removeContiguousItems(int startPosition, List<DATA> items) {
        // Drops exactly items.size() entries starting at startPosition, matching the notified
        // range.
        dataSet.subList(startPosition, startPosition + items.size()).clear();
        listener.notifyItemRangeRemoved(startPosition, items.size());
    }

    public void removeItem(DATA item) {
        // indexOf and remove(Object) both act on the first equal element, so the notified position
        // matches the removed entry.
        int position = dataSet.indexOf(item);
        if (position > -1) {
            dataSet.remove(item);
            listener.notifyItemRemoved(position);
        }
    }

    public void removeItemAt(int position) {
        dataSet.remove(position);
        listener.notifyItemRemoved(position);
    }

    /**
     * The item is removed and re-inserted at the same index, and the change is reported as a
     * single item change rather than a remove plus insert.
     */
    public void replaceItemAt(int position, DATA item) {
        removeItemAtInternal(position);
        addItemInternal(position, item);
        listener.notifyItemChanged(position);
    }

    /**
     * Copies the given items into the existing data list instead of replacing the list itself.
     */
    public void setItems(List<DATA> data) {
        // Every item is verified before dataSet is touched, so an unregistered type leaves the
        // list unchanged.
        for (DATA item : data) {
            verifyDelegateRegistered(item);
        }

        // calculateDiff receives the live dataSet, which is cleared right after. The listener must
        // therefore finish reading the old list during that call.
        if (listener.hasDiffDelegate()) {
            listener.calculateDiff(dataSet, data);
            dataSet.clear();
            dataSet.addAll(data);
        } else {
            dataSet.clear();
            dataSet.addAll(data);
            listener.notifyDataSetChanged();
        }
    }

    public void addItem(int position, DATA item) {
        addItemInternal(position, item);
        listener.notifyItemInserted(position);
    }

    public void addItems(List<DATA> items) {
        for (DATA item : items) {
            addItemInternal(item);
        }

        listener.notifyItemRangeInserted(
                dataSet.size() - items.size(),
                items.size());
    }

    /**
     * The index advances so items keep their order. With position 1 and items [a, b], a lands at 1
     * and b at 2, and the reported range is 1 to 2.
     */
    public void addItems(int position, List<DATA> items) {
        int index = position;
        for (DATA item : items) {
            addItemInternal(index++, item);
        }
        listener.notifyItemRangeInserted(
                position,
                items.size());

    }
}
