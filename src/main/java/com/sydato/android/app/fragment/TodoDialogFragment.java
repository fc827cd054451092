package com.sydato.android.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sydato.android.R;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;

public class TodoDialogFragment extends YesNoDialogFragment implements YesNoDialogFragment.YesNoListener {

    /**
     * show registers the dialog under this tag, and getInstance and newInstance look it up by the
     * same tag.
     */
    public static final String FRAGMENT_TAG = "POI_DIALOG";

    public static final String DIALOG_TEXT = "DIALOG_TEXT";
    public static final String DIALOG_LOCATION = "DIALOG_LOCATION";

    private TextView referenceName;
    private TextView referenceLocation;

    private AppCompatEditText todoEditText;
    private TodoListener listener = null;

    public TodoDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Returns null when no fragment is registered under FRAGMENT_TAG.
     */
    public static TodoDialogFragment getInstance(FragmentManager supportFragmentManager) {
        return (TodoDialogFragment) supportFragmentManager.findFragmentByTag(FRAGMENT_TAG);
    }

    /**
     * Returns "" when there are no arguments or the key is absent. If the key was stored with a
     * null value, getString returns null, which isValidPoiLocation still handles through
     * TextUtils.isEmpty.
     */
    private String getPoiLocation() {
        String text = "";

        final Bundle arguments = getArguments();

        if (arguments != null && arguments.containsKey(DIALOG_LOCATION)) {
            text = arguments.getString(DIALOG_LOCATION);
        }

        return text;
    }

    private String getPoiName() {
        String text = "";

        final Bundle arguments = getArguments();

        if (arguments != null && arguments.containsKey(DIALOG_TEXT)) {
            text = arguments.getString(DIALOG_TEXT);
        }

        return text;
    }

    /**
     * A location counts only when it is non-empty and does not match the NO_LOCATION string
     * resource, ignoring case. A location equal to that placeholder text is therefore hidden like
     * an empty one.
     */
    private boolean isValidPoiLocation(Context context) {
        String location = getPoiLocation();

        return
                !TextUtils.isEmpty(location) &&
                !location.equalsIgnoreCase(context.getString(R.string.NO_LOCATION));
    }

    /**
     * Dismisses any dialog already registered under FRAGMENT_TAG before building a new one. The
     * returned fragment is not shown yet, so the caller still has to call show.
     */
    public static TodoDialogFragment newInstance(FragmentManager supportFragmentManager, String text, String location) {
        DialogFragment currentDialog = getInstance(supportFragmentManager);

        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        return newInstance(text, location);
    }

    /**
     * The values go into the fragment arguments, which the framework keeps when it recreates the
     * fragment, so the getters still find them after recreation.
     */
    private static TodoDialogFragment newInstance(String text, String location) {
        final TodoDialogFragment f = new TodoDialogFragment();

        final Bundle args = new Bundle();
        args.putString(DIALOG_TEXT, text);
        args.putString(DIALOG_LOCATION, location);

        f.setArguments(args);

        return f;
    }

    /**
     * Needs the views bound in onViewCreated. An invalid location removes its row with GONE, so
     * the row takes no space.
     */
    private void setLocation(Context context) {
        if (isValidPoiLocation(context)) {
            referenceLocation.setText(getPoiLocation());
        } else {
            referenceLocation.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty name pre-fills the edit box and selects it all on focus, so the first keystroke
     * replaces the suggested text.
     */
    private void setName(String text) {
        if (!TextUtils.isEmpty(text)) {
            todoEditText.setText(text);
            referenceName.setText(text);
            todoEditText.setSelectAllOnFocus(true);
        } else {
            referenceName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.taskdialog;
    }

    @Override
    public int getNegativeText() {
        return R.string.CANCEL;
    }

    /**
     * Reads the current edit box contents, so it works only after onViewCreated has bound the
     * view.
     */
    public String getPoiText() {
        return todoEditText.getText().toString();
    }

    @Override
    public int getPositiveText() {
        return R.string.ADD;
    }

    @Override
    public int getTitle() {
        return R.string.TASK_ADD_BUTTON;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        resetText();
    }

    @Override
    public void onNegative() {
        if (listener != null) {
            listener.onNegative();
        }
    }

    @Override
    public void onPositive() {
        if (listener != null) {
            listener.onPositive(getPoiText());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        referenceName = view.findViewById(R.id.referenceName);
        referenceLocation = view.findViewById(R.id.referenceLocation);
        todoEditText = view.findViewById(R.id.todoEditText);

        final View referenceArea = view.findViewById(R.id.referenceArea);

        // Posting defers the keyboard request until the edit box is attached to a window, where
        // showSoftInput can take effect.
        todoEditText.post(() -> {
            InputMethodManager imm = (InputMethodManager) todoEditText
                    .getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(todoEditText, 0);
        });

        // Hide the reference area only when there is neither a name nor a valid location to show
        if (TextUtils.isEmpty(getPoiName()) && !isValidPoiLocation(view.getContext())) {
            referenceArea.setVisibility(View.GONE);
        } else {
            // When only one of the two values is present, setName and setLocation each hide the
            // row that has nothing to show.
            setName(getPoiName());
            setLocation(view.getContext());
        }

        referenceName.setCompoundDrawablesWithIntrinsicBounds(DrawableUtil.tint(getContext(),
                R.drawable.ic_dialog_target, R.color.layer_icon_secondary), null, null, null);
        referenceLocation.setCompoundDrawablesWithIntrinsicBounds(DrawableUtil.tint(getContext(),
                R.drawable.ic_dialog_location, R.color.layer_icon_secondary), null, null, null);

        referenceName.setTextColor(AppThemeUtil.getColor(getContext(), R.color.layer_text_main));
        referenceLocation.setTextColor(AppThemeUtil.getColor(getContext(), R.color.layer_text_main));

        // Routes the superclass's button callbacks into onPositive and onNegative above.
        super.setListener(this);
    }

    public void resetText() {
        todoEditText.setText("");
    }

    /**
     * This fragment only ever listens to itself; use {@link #setListener(TodoListener)} instead.
     */
    @Deprecated
    @Override
    public void setListener(YesNoDialogFragment.YesNoListener listener) {
        super.setListener(this);
    }

    public void show(FragmentManager supportFragmentManager) {
        show(supportFragmentManager, FRAGMENT_TAG);
    }

    /**
     * Passing null turns both callbacks into no-ops.
     */
    public void setListener(TodoListener listener) {
        this.listener = listener;
    }

    public interface TodoListener {
        void onPositive(String text);

        void onNegative();
    }
}
