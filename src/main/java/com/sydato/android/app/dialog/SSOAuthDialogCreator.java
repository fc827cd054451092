/*
 * Builds a sign-in AlertDialog with two stacked text fields and hands their text to a Listener.
 * The negative button calls cancel() rather than dismiss(), so it goes through the same cancel
 * listener that back and outside taps use, and onCancel is the one exit for all three.
 */
package com.sydato.android.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sydato.android.R;

/**
 * The sign-in dialog for a page that asks for HTTP authentication: user name and password, passed
 * to the listener on submit; cancelling (button, back or outside) calls onCancel.
 */
public class SSOAuthDialogCreator {

    public interface Listener {
        void onSubmit(String username, String password);

        void onCancel();
    }

    /**
     * Only the static create method is meant to be used, so there are no instances.
     */
    private SSOAuthDialogCreator() {
    }

    public static AlertDialog create(Context context, final Listener listener) {
        final EditText username = new EditText(context);
        username.setHint(R.string.SSO_AUTH_USERNAME);
        username.setInputType(InputType.TYPE_CLASS_TEXT);

        final EditText password = new EditText(context);
        password.setHint(R.string.SSO_AUTH_PASSWORD);
        // The password variation masks the typed characters only when combined with the text
        // class, which is why both flags are set.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(username);
        fields.addView(password);

        // A positive click closes the dialog without cancelling it, so onSubmit is not followed by
        // onCancel; empty fields reach onSubmit as empty strings, not null.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.SSO_AUTH_TITLE)
                .setView(fields)
                .setPositiveButton(R.string.OK, (dialog, which) ->
                        listener.onSubmit(username.getText().toString(), password.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .create();
    }
}
