package com.sydato.android.identity.util

import android.view.View
import android.view.ViewGroup
import com.sydato.android.identity.IdentityActivity
import com.sydato.android.identity.view.IdentityMyCodeView
import com.sydato.android.identity.view.IdentityScanCodeView
import com.sydato.android.identity.view.StackViewPager
import com.sydato.persistence.guideset.guide.Guide

/**
 * The pages of IdentityActivity: the user's own code, and for a logged-in user the scanner as
 * well, at the indices IdentityActivity.PAGE_MY_CODE and PAGE_SCAN_CODE.
 */
class IdentityPagerAdapter(private val guide: Guide, private val isLoggedIn: Boolean) : StackViewPager.Adapter() {

    override val count: Int
        get() = if (isLoggedIn) 2 else 1

    override fun createPage(parent: ViewGroup, position: Int): View {
        return if (position == IdentityActivity.PAGE_SCAN_CODE) {
            IdentityScanCodeView(parent.context, guide)
        } else {
            IdentityMyCodeView(parent.context, isLoggedIn)
        }
    }
}
