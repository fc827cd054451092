/*
 * Turns a module link's "url" parameter into a view intent typed as any video, so the device
 * chooses the player. A missing or empty url throws CouldNotCreateIntentException, and the guide
 * itself is never consulted.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A video module plays its "url" in the device's video player.
 */
public class VideoActivityIntentFactory extends ModuleIntentFactory {

    @Override
    protected Intent createBaseIntent(GuideUri guideUri, Context context) {
        String url = guideUri.parameters.get("url");
        if (TextUtils.isEmpty(url)) {
            throw new CouldNotCreateIntentException("video module needs a url parameter.");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        return intent;
    }
}
