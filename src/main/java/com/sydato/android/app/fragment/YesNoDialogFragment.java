/*
 * Base class for dialog fragments that supply a body layout, a title and button texts through four
 * abstract methods. onCreateView inflates a shared frame, fills in the title and buttons from
 * those methods, and inflates the subclass's layout into the frame's content container. Clicks go
 * to an optional YesNoListener set with setListener; without one, they do nothing.
 */
package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.sydato.android.R;

/**
 * A dialog with a title, a body given by the subclass's layout, and a positive and a negative
 * button reported to the listener. The buttons do not dismiss the dialog; the listener decides.
 */
public abstract class YesNoDialogFragment extends DialogFragment {

    /**
     * A plain field, so after the system rebuilds the fragment it is null until setListener is
     * called again.
     */
    private YesNoListener yesNoListener = null;

    @LayoutRes
    public abstract int getLayout();

    @StringRes
    public abstract int getTitle();

    @StringRes
    public abstract int getPositiveText();

    @StringRes
    public abstract int getNegativeText();

    public void setListener(YesNoListener listener) {
        this.yesNoListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_yes_no, container, false);
        ((TextView) root.findViewById(R.id.yes_no_title)).setText(getTitle());
        // The body is attached into the content container, so subclasses find its views in the
        // root, as RateDialogFragment does in onViewCreated.
        inflater.inflate(getLayout(), (ViewGroup) root.findViewById(R.id.yes_no_content), true);

        Button positive = root.findViewById(R.id.yes_no_positive);
        positive.setText(getPositiveText());
        positive.setOnClickListener(v -> {
            if (yesNoListener != null) {
                yesNoListener.onPositive();
            }
        });

        Button negative = root.findViewById(R.id.yes_no_negative);
        negative.setText(getNegativeText());
        negative.setOnClickListener(v -> {
            if (yesNoListener != null) {
                yesNoListener.onNegative();
            }
        });
        return root;
    }

    public interface YesNoListener {
        void onPositive();

        void onNegative();
    }
}
