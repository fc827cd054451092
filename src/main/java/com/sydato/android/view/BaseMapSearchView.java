/*
 * Provides an autocomplete search box for a map that sends every text change to a results view
 * bound to a guide database. Subclasses must create searchResultsView in setDatabase before any
 * text changes, or search throws. open and close post their work to the view's message queue. They
 * set focus, the keyboard, the text and the isOpen flag, and then notify the listener. The
 * threshold, enoughToFilter and the focus listener make the dropdown filter even when the text is
 * empty. replaceText is overridden to do nothing, so picking a suggestion does not overwrite what
 * the user typed.
 */
package com.sydato.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.sydato.android.R;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guideset.guide.Guide;

public abstract class BaseMapSearchView<ResultsView extends BaseMapSearchResultsView> extends AutoCompleteTextView {

    protected Listener listener;
    protected Guide guide;

    protected ResultsView searchResultsView;
    protected boolean isOpen = false;

    private final TextWatcher queryListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
           // Runs on every edit, including the empty text set by open, using the guide stored at
           // that moment.
           search(s.toString(), guide);
        }
    };

    abstract public void setDatabase(GuideDatabase db);

    public boolean isOpen() {
        return isOpen;
    }
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    public BaseMapSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseMapSearchView(Context context) {
        super(context);
        init();
    }

    /**
     * The work is posted so it runs on the UI thread after pending events, when the view can take
     * focus and the keyboard.
     */
    public void open() {
        post(new Runnable() {
            @Override
            public void run() {
                requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(BaseMapSearchView.this, 0);
                // Clearing the text also fires the text watcher, so opening starts a search with
                // an empty query.
                setText("");
                isOpen = true;
                if (hasListener()) {
                    listener.onOpen();
                }
            }
        });
    }

    protected boolean hasListener() {
        return listener != null;
    }

    @TargetApi(17)
    public void close() {
        post(new Runnable() {
            @Override
            public void run() {
                isOpen = false;
                // The two-argument setText with false does not start filtering; it needs API 17,
                // hence the annotation.
                setText("", false);
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                if (hasListener()) {
                    listener.onClose();
                }
            }
        });
    }

    protected void init() {
        setDropDownVerticalOffset(0);
        setDropDownBackgroundResource(R.drawable.popup_background);
        addTextChangedListener(queryListener);

        // With threshold 0 and enoughToFilter returning true, filtering runs for any length of
        // text, including empty text.
        setThreshold(0);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Setting the current text again on focus fires the text watcher, which
                    // repeats the search for the text already present.
                    setText(getText());
                }
            }
        });
    }

    protected void search(String text, Guide guide) {
        if (searchResultsView == null) {
            // searchResultsView is only set by a subclass's setDatabase. Typing before that call
            // ends here with an exception.
            throw new RuntimeException("Database not set.");
        }

        searchResultsView.search(text, guide);
    }

    @Override
    protected void replaceText(CharSequence text) {

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean consumed = super.onKeyPreIme(keyCode, event);

        // The back key is consumed on both press and release, so it never reaches the activity.
        // Closing happens only on release.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                close();
            }
            consumed = true;
        }

        return super.onKeyPreIme(keyCode, event) || consumed;
    }

    public interface Listener {
        void onOpen();
        void onClose();
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
