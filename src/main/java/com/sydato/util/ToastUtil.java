/*
 * Every variant uses the short duration; the bottom variants keep the toast's default position,
 * and the centre variant moves it to the screen centre with no offset.
 */
package com.sydato.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts placed at the bottom or the centre of the screen.
 */
public class ToastUtil {

    public static void showToastBottom(Context context, @StringRes int messageId) {
        showToastBottom(context, context.getString(messageId));
    }

    public static void showToastBottom(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(Context context, @StringRes int messageId) {
        // The resource id goes straight to makeText, which resolves the string itself.
        Toast toast = Toast.makeText(context, messageId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
