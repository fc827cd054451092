package com.sydato.android.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

/**
 * The choices of a multiple-choice screen or search box: one adapter of items, shown by the list
 * or drop-down it is attached to.
 *
 * @param <T> the choice type; each is shown by its toString()
 */
public class MultipleChoiceView<T> {
    private final ArrayAdapter<T> adapter;

    public MultipleChoiceView(Context context) {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
    }

    public void attach(ListView listView) {
        listView.setAdapter(adapter);
    }

    public void attach(AutoCompleteTextView autocomplete) {
        autocomplete.setAdapter(adapter);
    }

    /** Shows these choices in place of the earlier ones. */
    public void setChoices(java.util.List<T> choices) {
        adapter.clear();
        adapter.addAll(choices);
    }

    public T getChoice(int position) {
        return adapter.getItem(position);
    }
}
