/*
 * A TextView that shows long text cut to trimLength characters followed by a clickable expand
 * label, and shows the full text followed by a collapse label once expanded. Every public setText
 * call stores the original text, rebuilds the trimmed version and renders through the private
 * setText. The private setText picks the version by the trim flag and then linkifies web URLs.
 * Clicking the label's span flips the flag and renders again.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sydato.ui.R;

public class ComponentExpandableTextView extends TextView {

    /**
     * Number of characters kept when trimming, unless the trim_length attribute overrides it.
     */
    private final static int DEFAULT_TRIM_LENGTH = 95;

    private CharSequence originalText;
    private CharSequence trimmedText;
    private BufferType bufferType;
    /**
     * true shows the trimmed text, so the view starts collapsed.
     */
    private boolean trim = true;
    private int trimLength;
    private int toggleColor;

    public ComponentExpandableTextView(Context context) {
        this(context, null);
    }

    public ComponentExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComponentExpandableTextView);
        try {
            trimLength = a.getInt(R.styleable.ComponentExpandableTextView_trim_length, DEFAULT_TRIM_LENGTH);
            toggleColor = a.getColor(R.styleable.ComponentExpandableTextView_toggle_color, getContext().getResources().getColor(R.color.expandable_text_view_toggle_color));
        } finally {
            a.recycle();
        }
        trimmedText = getTrimmedText();
        setText();
    }

    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {
            // Flips between collapsed and expanded; each render builds a fresh span for the new
            // text.
            @Override
            public void onClick(View widget) {
                trim = !trim;
                setText();
                requestFocusFromTouch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
                ds.setColor(toggleColor);
            }
        };
    }

    private CharSequence getDisplayableText() {
        return trim ? trimmedText : getOriginalTextWithSpan(originalText);
    }

    private CharSequence getOriginalTextWithSpan(CharSequence originalText) {
        // Text no longer than trimLength is shown unchanged and gets no collapse label, matching
        // the trimmed form, which gets no expand label.
        if (originalText == null || originalText.length() <= trimLength || trim) {
            return originalText;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(originalText);

        sb.append(" ").append(getContext().getString(R.string.ELLIPSIZE_COLLAPSE));
        // The span covers the joining space and the label: for 120 characters of text and a
        // 4-character label it runs from 120 to 125, and the trailing space appended next stays
        // outside it.
        sb.setSpan(getClickableSpan(), originalText.length(), originalText.length() +1 + getContext().getString(R.string.ELLIPSIZE_COLLAPSE).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" ");
        return sb;
    }

    private CharSequence getTrimmedText() {
        if (originalText == null || originalText.length() <= trimLength) {
            return originalText;
        } else {
            SpannableStringBuilder sb;
            // Example: 200 characters with trimLength 95 keep characters 0 to 94, then a space and
            // the expand label; the span runs from 95 to 95 + 1 + label length.
            sb = new SpannableStringBuilder(originalText,0, trimLength).append(" ").append(getContext().getString(R.string.ELLIPSIZE_EXPAND));
            sb.setSpan(getClickableSpan(),trimLength, trimLength+1+getContext().getString(R.string.ELLIPSIZE_EXPAND).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ");
            return sb;
        }
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        trimmedText = getTrimmedText();
        // Kept so the re-render after a toggle uses the caller's buffer type.
        bufferType = type;
        setText();
        // LinkMovementMethod delivers taps to the ClickableSpan toggle and to linkified URLs.
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setText() {
        super.setText(getDisplayableText(), bufferType);
        // Runs after every render because each render sets fresh text that carries no URL spans.
        Linkify.addLinks(this, Linkify.WEB_URLS);
    }

    /**
     * Rebuilds the trimmed text for the new length and renders again in the current expanded or
     * collapsed state.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        trimmedText = getTrimmedText();
        setText();
    }
}
