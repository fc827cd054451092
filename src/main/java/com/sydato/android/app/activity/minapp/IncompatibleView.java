/*
 * Builds the view that asks the user to update the app. It shows a header naming the app, an
 * optional message, and an update button that opens the store listing for this package. inflate()
 * creates it from the minapp_incompatible layout and then sets the message, which relies on
 * onFinishInflate having already found the message TextView. When Google Play Services is
 * unavailable, the update button is hidden instead.
 */
package com.sydato.android.app.activity.minapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.persistence.buildType.Build;
import com.sydato.util.Util;

public class IncompatibleView extends RelativeLayout {

    private TextView gearsMessageView;

    public IncompatibleView(final Context context,
                            final AttributeSet attrs) {
        super(context, attrs);
    }

    public static IncompatibleView inflate(final Context context, final String message) {
        IncompatibleView layout = (IncompatibleView) LayoutInflater.from(
                context).inflate(R.layout.minapp_incompatible, null);
        layout.setMessage(message);
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        Context context = getContext();
        gearsMessageView = (TextView) findViewById(R.id.gearsmessage);

        String appName = Build.getAppNameInSentence(context);
        String header = context.getString(R.string.TIME_TO_UPDATE_MESSAGE, appName);
        ((TextView) findViewById(R.id.header)).setText(header);
        View updateButton = findViewById(R.id.update);

        if (Util.isGooglePlayServicesAvailable(context)) {
            updateButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            });
        } else {
            updateButton.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        // A null or empty message hides the view rather than showing blank text. This must run
        // after inflation finishes, because gearsMessageView is assigned only in onFinishInflate.
        if (TextUtils.isEmpty(message)) {
            gearsMessageView.setVisibility(View.GONE);
        } else {
            gearsMessageView.setText(message);
        }
    }
}
