package com.sydato.android.home.container.view.spacedrawer

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.home.switch_space.SwitchSpacesActivity

/**
 * Drawer of the home screen: its row opens the spaces to switch between.
 */
class HomeSpacesDrawerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(0xFFFFFFFF.toInt())
        addView(Button(context).apply {
            setText(R.string.switch_spaces_homejobs)
            setOnClickListener { context.startActivity(SwitchSpacesActivity.makeIntent(context)) }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
