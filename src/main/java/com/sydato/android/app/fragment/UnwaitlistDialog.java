/*
 * Builds, through a static factory only, a confirmation dialog for leaving a waitlist, whose two
 * buttons each pass the dialog itself to the matching Listener method.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;

/**
 * Asks to confirm leaving the waitlist of a full limited session.
 * The buttons leave dismissing to the listener.
 */
public final class UnwaitlistDialog {

    public interface Listener {
        void onNegative(DialogInterface dialog);

        void onPositive(DialogInterface dialog);
    }

    /**
     * Only the static create method is meant to be used, so there are no instances.
     */
    private UnwaitlistDialog() {
    }

    /**
     * The listener is called without a null check, so a non-null listener is needed for the
     * buttons to work.
     */
    public static AlertDialog create(Context context, final Listener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.ARE_YOU_SURE)
                .setMessage(R.string.UNWAITLIST_DIALOG_MESSAGE)
                .setPositiveButton(R.string.UNWAITLIST_DIALOG_CONFIRM, (dialog, which) -> listener.onPositive(dialog))
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> listener.onNegative(dialog))
                .create();
    }
}
