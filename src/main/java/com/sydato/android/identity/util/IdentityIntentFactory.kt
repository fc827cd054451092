package com.sydato.android.identity.util

import android.content.Context
import android.content.Intent
import com.sydato.android.controller.urilauncher.GuideUri
import com.sydato.android.controller.urilauncher.NewIntentFactory
import com.sydato.android.identity.IdentityActivity

/**
 * Opens the identity screen on its code scanner page for a guide link's "scanner" module.
 */
class IdentityIntentFactory : NewIntentFactory(IdentityActivity::class.java) {

    override fun createBaseIntent(guideUri: GuideUri, context: Context): Intent =
        super.createBaseIntent(guideUri, context)
            .putExtra(IdentityActivity.CURRENT_PAGE_KEY, IdentityActivity.PAGE_SCAN_CODE)
}
