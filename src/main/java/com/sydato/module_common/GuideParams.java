/*
 * Carries a guide id and an optional space uid between screens. toBundle packs them into a Bundle,
 * and the constructors read them back from a Bundle or a SavedStateHandle under the same two keys.
 * getGuide uses the pair to look up a downloaded guide, first in the space's guide set and then in
 * the global one.
 */
package com.sydato.module_common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Guide related parameters.
 */

public class GuideParams extends Params {

    public static final String PARAM_SPACE_UID = "spaceUid";
    public static final String PARAM_GUIDE_ID = "guideId";

    @Nullable
    private final String spaceUid;
    private final int guideId;

    public GuideParams(String spaceUid, long guideId) {
        // The cast narrows the long id to int before it is stored.
        this(spaceUid, (int)guideId);
    }

    public GuideParams(String spaceUid, int guideId) {
        this.spaceUid = spaceUid;
        this.guideId = guideId;
    }

    public GuideParams(long guideId) {
        this(null, (int)guideId);
    }

    public GuideParams(int guideId) {
        this(null, guideId);
    }

    public GuideParams(Bundle bundleArgs) {
        // A null bundle leaves the id at 0 and the space uid null, and reports the problem to
        // CrashLogger instead of throwing. A missing id key in a non-null bundle also reads as 0.
        if (bundleArgs != null) {
            spaceUid = bundleArgs.getString(PARAM_SPACE_UID, null);
            guideId = bundleArgs.getInt(PARAM_GUIDE_ID);
        } else {
            spaceUid = null;
            guideId = 0;
            CrashLogger.logException(new NullPointerException("arguments in GuideParams cannot be null."));
        }

    }

    public GuideParams(@Nullable SavedStateHandle stateArgs) {
        Object spaceUid = stateArgs != null ? stateArgs.get(PARAM_SPACE_UID) : null;
        Object guideId = stateArgs != null ? stateArgs.get(PARAM_GUIDE_ID) : null;

        // Values of the wrong type count as absent. A report is logged whenever the space uid is
        // missing or the id is 0, whereas the Bundle constructor reports only a null bundle.
        this.spaceUid = spaceUid instanceof String ? (String)spaceUid : null;
        this.guideId = guideId instanceof Integer ? (Integer) guideId : 0;

        if (this.spaceUid == null || this.guideId == 0) {
            CrashLogger.logException(new NullPointerException("arguments in GuideParams cannot be null."));
        }
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SPACE_UID, spaceUid);
        bundle.putInt(PARAM_GUIDE_ID, guideId);
        return bundle;
    }

    @Nullable
    public Guide getGuide() {
        Guide guide = null;

        // A null space uid skips the space lookup and goes straight to the global set.
        if (this.spaceUid != null) {
            guide = GuideSet.forSpace(this.spaceUid).getDownloadedWithId(this.guideId);
        }

        // fall back to the global guide set
        if (guide == null) {
            guide = GuideSet.get().getDownloadedWithId(this.guideId);
        }

        return guide;
    }

    public int getGuideId() {
        return this.guideId;
    }

    @Nullable
    public String getSpaceUid() {
        return this.spaceUid;
    }

    /**
     * Returns true if the given bundle contains guide related parameters.
     */
    public static boolean containsGuide(Bundle bundle) {
        // Only the guide id key is checked; a bundle holding just a space uid returns false.
        if (bundle == null) {
            return false;
        }
        return bundle.containsKey(PARAM_GUIDE_ID);
    }
}
