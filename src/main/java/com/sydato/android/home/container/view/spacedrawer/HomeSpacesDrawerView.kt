package com.sydato.android.home.container.view.spacedrawer

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.sydato.android.R
import com.sydato.android.home.space_setting.SpaceSettingsActivity
import com.sydato.android.home.switch_space.SwitchSpacesActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.router.UriLauncher

/**
 * Drawer of the home screen: the user's own profile (or, signed out, the sign-in) through
 * gb://profile, and the rows that open the spaces to switch between.
 */
class HomeSpacesDrawerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val profile = Button(context).apply {
        setOnClickListener { UriLauncher.launch("gb://profile", context) }
    }

    init {
        setBackgroundColor(0xFFFFFFFF.toInt())
        refreshAccount()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(profile)
            addView(Button(context).apply {
                setText(R.string.switch_spaces)
                setOnClickListener { context.startActivity(SwitchSpacesActivity.makeIntent(context)) }
            })
            addView(Button(context).apply {
                setText(R.string.space_settings)
                setOnClickListener { context.startActivity(SpaceSettingsActivity.makeIntent(context)) }
            })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Names the profile row after the account state: "Log in" signed out, "My profile" signed in. */
    fun refreshAccount() {
        profile.setText(if (GlobalsUtil.CURRENT_USER == null) R.string.LOG_IN else R.string.home_my_profile)
    }
}
