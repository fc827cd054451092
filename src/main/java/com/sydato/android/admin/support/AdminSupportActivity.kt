/*
 * Builds a centred vertical layout in code, holding a support message and a contact button.
 * Pressing the button opens an app chooser for a mailto: send, with the subject formatted from the
 * guide's name.
 */
package com.sydato.android.admin.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.R
import com.sydato.module_common.activity.ModuleActivity
import com.sydato.util.DimensionUtil

/**
 * The guide's admin support module screen ("support" module links): how to reach support, and a
 * button that starts an email about the guide.
 */
class AdminSupportActivity : ModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a guide, this method returns before any content is set, so the contact button
        // never exists.
        val guide = guide ?: return
        // 24 dp is converted to pixels and pads all four sides of the layout.
        val padding = DimensionUtil.dpToPx(this, 24f)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(this).apply { setText(R.string.ADMIN_SUPPORT_MESSAGE); gravity = Gravity.CENTER })
        content.addView(Button(this).apply {
            setText(R.string.ADMIN_SUPPORT_CONTACT)
            setOnClickListener {
                val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ADMIN_SUPPORT_SUBJECT, guide.name))
                // The chooser title reuses the contact button's text, and the guide captured above
                // supplies the name in the subject.
                startActivity(Intent.createChooser(email, getString(R.string.ADMIN_SUPPORT_CONTACT)))
            }
        })
        setContentView(content)
    }
}
