/*
 * A screen showing only a padded privacy-center summary text, with an up arrow that closes it.
 */
package com.sydato.android.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import com.sydato.android.R
import com.sydato.module_common.activity.GuidebookActivity

/**
 * Opened from the account section of the settings screen.
 */
class PrivacyCenterActivity : GuidebookActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16 dp to pixels, e.g. 32 px at density 2.0, and uses it on all four sides.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            setText(R.string.settings_privacy_center_summary)
        })
        setTitle(R.string.settings_privacy_center)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes this activity instead of navigating to a parent; other menu items
        // go to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * getIntent serves callers that launch the activity themselves; start builds the same
         * intent.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, PrivacyCenterActivity::class.java)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(getIntent(context))
        }
    }
}
