/*
 * getBaseIntent checks its cases in a fixed order: space only, guide not downloaded, no module,
 * then module. So a guide that is missing opens its download page even when the link names a
 * module. Validation runs the full parse, so a link that cannot be parsed fails before any intent
 * is built.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sydato.android.feature.container.ContainerActivity;
import com.sydato.android.home.container.HomeActivity;
import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * Opens guide links: gb://guide/{guideId}/{module}?params and
 * gb://space/{spaceUid}/guide/{guideId}/{module}?params. A guide that is not downloaded opens its
 * download page; with no module the guide opens at its home; a module opens through
 * ModuleIntentFactory. gb://space/{spaceUid} alone switches to that space's home.
 */
public class GuideUriLauncher extends InternalUriLauncher<GuideUri> {

    public GuideUriLauncher(String uriString) {
        super(uriString);
    }

    /**
     * True when the guide the link names is downloaded (not only downloading).
     */
    public static boolean isGuideDownloaded(GuideUri guideUri) {
        return GuideSet.get().getDownloadedWithId(guideUri.guideId) != null;
    }

    @Override
    protected void validateInternal(String uriString, Context context) throws ValidationException {
        super.validateInternal(uriString, context);
        // The parsed result is discarded; only a thrown exception matters here.
        parseLaunchObject(uriString, context);
    }

    @Override
    protected GuideUri parseLaunchObject(String uriString, Context context) {
        try {
            return new GuideUriParser(context).parse(uriString);
        } catch (GBUriParser.ParseException e) {
            throw new ValidationException(e);
        }
    }

    @Override
    protected Intent getBaseIntent(GuideUri guideUri, Context context) {
        // A guide id of -1 counts as no guide, and such a link must then name a space or it is
        // rejected.
        if (guideUri.guideId == -1) {
            if (guideUri.spaceUid == null) {
                throw new ValidationException("No guide in " + guideUri.uriString);
            }
            return getSpaceIntent(guideUri.spaceUid, context);
        }

        if (!isGuideDownloaded(guideUri)) {
            // The space uid is passed along with the guide id.
            return GuideDownloadDetailsActivity.Companion.makeIntent(context, guideUri.guideId, guideUri.spaceUid, null);
        }

        // A null or empty module both open the guide's container at its home.
        if (TextUtils.isEmpty(guideUri.module)) {
            return ContainerActivity.makeIntent(context, new GuideParams(guideUri.spaceUid, guideUri.guideId), false);
        }

        // Any other module name goes to ModuleIntentFactory, which can refuse it with
        // CouldNotCreateIntentException.
        return ModuleIntentFactory.createIntent(guideUri, guideUri.module, context);
    }

    private static Intent getSpaceIntent(String spaceUid, Context context) {
        SpacesManager spacesManager = SpacesManager.get();
        if (!spacesManager.spaceExists(spaceUid)) {
            throw new ValidationException("Unknown space " + spaceUid);
        }
        // The current space switches while the intent is built, before HomeActivity has started.
        spacesManager.setCurrentSpace(spaceUid);

        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP removes any screens above an existing HomeActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
