package com.sydato.android.feature.edit_settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sydato.android.databinding.ViewEditSettingsTermsBinding

/**
 * The legal links at the foot of the settings screen: terms of service and right to erasure.
 */
class EditSettingsTermsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ViewEditSettingsTermsBinding

    init {
        orientation = VERTICAL
        binding = ViewEditSettingsTermsBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setClickListeners(onTermsOfServiceClicked: () -> Unit, onRightToErasureClicked: () -> Unit) {
        binding.termsOfService.setOnClickListener { onTermsOfServiceClicked() }
        binding.rightToErasure.setOnClickListener { onRightToErasureClicked() }
    }
}
