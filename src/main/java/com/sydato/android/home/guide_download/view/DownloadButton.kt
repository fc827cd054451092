package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.sydato.android.R
import com.sydato.persistence.events.GuideSaveProgress
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Button that downloads or opens a guide; while its guide downloads, it shows the percentage done.
 */
class DownloadButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    /** The product identifier of the guide whose download progress this button shows. */
    var productIdentifier: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(progress: GuideSaveProgress) {
        if (progress.productIdentifier != productIdentifier || progress.contentLength <= 0) return
        text = context.getString(R.string.download_progress, progress.read * 100L / progress.contentLength)
    }
}
