/*
 * Shows a guide's avatar above its name in a vertical layout, inflating its binding into itself.
 * setUp sizes the avatar from the width the caller passes in and makes both views visible.
 */
package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sydato.android.databinding.GuideTitleViewBinding
import com.sydato.persistence.guideset.guide.Guide

class GuideTitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: GuideTitleViewBinding = GuideTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOrientation(VERTICAL)
    }

    fun setUp(guide: Guide, contentWidth: Int) {
        // The avatar is 24% of the content width wide and 83% of that tall. For example, 1000 px
        // gives 240 by 199 px after truncation.
        val avatarWidth = (contentWidth * GUIDE_AVATAR_WIDTH_RATIO).toInt()

        binding.guideImage.setGuide(guide)
        binding.guideImage.setImageHasFrame(false)
        binding.guideImage.getLayoutParams().width = avatarWidth
        binding.guideImage.getLayoutParams().height = (avatarWidth * 0.83f).toInt()
        binding.guideImage.setVisibility(VISIBLE)

        binding.title.setText(guide.name)
        binding.title.setVisibility(VISIBLE)
    }

    companion object {
        private const val GUIDE_AVATAR_WIDTH_RATIO = 0.24f
    }

}
