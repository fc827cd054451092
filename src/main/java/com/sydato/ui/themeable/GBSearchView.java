/*
 * Extends the AppCompat SearchView so its inner widgets can be recolored. Public setters look up
 * the close button and the query field by id and apply a tint, a hint or text color, or a cursor
 * color. The cursor has no public setter, so setCursorColor reaches into TextView and its editor
 * through reflection. Any failure there is logged to CrashLogger and swallowed, which leaves the
 * default cursor. Two private helpers read SearchView's own child fields reflectively and return
 * null after logging when a field is missing or inaccessible.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.sydato.common.chameleon.ReplacesView;
import com.sydato.crashlogger.CrashLogger;

import java.lang.reflect.Field;

@ReplacesView(viewClass = SearchView.class)
public class GBSearchView extends SearchView {
    public GBSearchView(Context context) {
        super(context);
    }

    public GBSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads SearchView's private mCloseButton field. Returns null when the field is absent or
     * inaccessible, after reporting the exception to CrashLogger.
     */
    @Nullable
    private ImageView getCloseButton() {
        Field closeButtonField;
        ImageView closeButton;

        try {
            closeButtonField = SearchView.class.getDeclaredField("mCloseButton");
            closeButtonField.setAccessible(true);
            closeButton = (ImageView) closeButtonField.get(this);
        } catch (NoSuchFieldException|IllegalAccessException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
            return null;
        }

        return closeButton;
    }

    /**
     * Reads SearchView's private mSearchSrcTextView field. As with the close button, a missing or
     * inaccessible field is logged and yields null.
     */
    @Nullable
    private SearchView.SearchAutoComplete getSearchAutoComplete() {
        Field searchAutoCompleteField;
        SearchView.SearchAutoComplete searchAutoComplete;

        try {
            searchAutoCompleteField = SearchView.class.getDeclaredField("mSearchSrcTextView");
            searchAutoCompleteField.setAccessible(true);
            searchAutoComplete = (SearchView.SearchAutoComplete) searchAutoCompleteField.get(this);
        } catch (NoSuchFieldException|IllegalAccessException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
            return null;
        }

        return searchAutoComplete;
    }

    /**
     * Tints the close button with a plain color filter. Does nothing when the view holds no
     * search_close_btn child.
     */
    public void setCloseButtonTint(@ColorInt int color) {
        ImageView closeButton = (ImageView) findViewById(R.id.search_close_btn);

        if (closeButton == null) {
            return;
        }

        closeButton.setColorFilter(color);
    }

    /**
     * Sets the text appearance on the query field first, then swaps in a tinted copy of its cursor
     * drawable. The lookup result is used without a null check, so the query field must be
     * present.
     */
    public void setCursorColor(@ColorInt int color) {
        SearchView.SearchAutoComplete autoCompleteTextView = (SearchView.SearchAutoComplete)findViewById(com.sydato.ui.R.id.search_src_text);
        autoCompleteTextView.setTextAppearance(getContext(), com.sydato.ui.R.style.GuidebookWidget_EditText_ActionBar);
        try {
            // The cursor drawable is not exposed publicly, so it is replaced through the TextView editor by reflection
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            // Reads the resource id of the cursor drawable already configured on the field, so the
            // tint is applied to that same shape.
            int mCursorDrawableRes = f.getInt(autoCompleteTextView);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(autoCompleteTextView);
            Drawable drawable = ContextCompat.getDrawable(getContext(), mCursorDrawableRes);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The editor field receives a two-slot array, and both slots hold the one tinted
            // drawable.
            Drawable[] drawables = new Drawable[2];
            drawables[0] = drawable;
            drawables[1] = drawable;
            Field drawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            drawableField.setAccessible(true);
            drawableField.set(editor, drawables);
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.logException(e);
        }
    }

    /**
     * Requires the search_src_text child, since the lookup result is used unchecked.
     */
    public void setHintColor(@ColorInt int color) {
        EditText searchTextView = (EditText) findViewById(R.id.search_src_text);

        searchTextView.setHintTextColor(color);
    }

    /**
     * Same precondition as setHintColor: the search_src_text child must exist.
     */
    public void setTextColor(@ColorInt int color) {
        EditText searchTextView = (EditText) findViewById(R.id.search_src_text);

        searchTextView.setTextColor(color);
    }
}
