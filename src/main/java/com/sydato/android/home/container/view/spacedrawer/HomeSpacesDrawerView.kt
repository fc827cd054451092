package com.sydato.android.home.container.view.spacedrawer

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.sydato.android.R
import com.sydato.android.home.space_setting.SpaceSettingsActivity
import com.sydato.android.home.switch_space.SwitchSpacesActivity

/**
 * Drawer of the home screen: its row opens the spaces to switch between.
 */
class HomeSpacesDrawerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(0xFFFFFFFF.toInt())
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                setText(R.string.switch_spaces_homejobs)
                setOnClickListener { context.startActivity(SwitchSpacesActivity.makeIntent(context)) }
            })
            addView(Button(context).apply {
                setText(R.string.space_settings)
                setOnClickListener { context.startActivity(SpaceSettingsActivity.makeIntent(context)) }
            })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
