/*
 * Base for the component that runs a map search query against the guide database and shows the
 * results in a multiple-choice dropdown bound to an autocomplete field. Subclasses implement the
 * actual query. The public search wrapper catches SQLite errors so a failed query only writes to
 * the log.
 */
package com.sydato.android.view;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.widget.AutoCompleteTextView;

import com.sydato.android.model.MapSearchDataItem;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guide.GuidePoiCategoryDao;
import com.sydato.persistence.guideset.guide.Guide;

public abstract class BaseMapSearchResultsView {

    protected final GuideDatabase db;
    protected final MultipleChoiceView<MapSearchDataItem> multipleChoiceView;
    protected final GuidePoiCategoryDao categoryDao;
    protected final Context context;

    public BaseMapSearchResultsView(GuideDatabase db, Context context) {
        this.db = db;
        multipleChoiceView = new MultipleChoiceView<MapSearchDataItem>(context);
        // The category DAO is taken from the database session in the constructor, so the database
        // must already be open when this object is created.
        categoryDao = db.getSession().getGuidePoiCategoryDao();
        this.context = context;
    }

    public void attach(AutoCompleteTextView autocomplete) {
        multipleChoiceView.attach(autocomplete);
    }

    protected abstract void searchInternal(String query, Guide guide);

    /**
     * A SQLiteException from the subclass query is logged under the tag "Guidebook" and the search
     * simply shows nothing new. Other exceptions still propagate.
     */
    public void search(String query, Guide guide) {
        try {
            searchInternal(query, guide);
        } catch (SQLiteException e) {
            Log.e("Guidebook", e.getMessage());
        }
    }
}
