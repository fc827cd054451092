package com.sydato.module_common.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.sydato.crashlogger.CrashLogger
import com.sydato.module_common.GuideParams
import com.sydato.module_common.R
import com.sydato.persistence.Push
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.CrashlyticsUtil
import com.sydato.util.ToastUtil

/**
 * BaseActivity for launching Guide Activities. Ensures that
 * the guideId is passed in as an extra.
 */
open class GuideActivity : ObservableActivity() {
    private var restarting: Boolean = false
    @JvmField
    var guideId: Long = 0
    @JvmField
    var productIdentifier: String? = null
    var spaceUid: String? = null
    @JvmField
    var guide: Guide? = null

    private fun requestPostNotificationsPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), POST_NOTIFICATION_REQUEST_CODE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes precedence over the intent; onSaveInstanceState stores only the space
        // uid and guide id, and these are enough to rebuild the guide.
        guide = if (savedInstanceState != null) {
            getGuideFromExtras(savedInstanceState)
        } else {
            getGuideFromExtras(intent.extras)
        }

        if (isGuideValid(guide)) {
            guideId = guide!!.guideId.toLong()
            productIdentifier = guide!!.productIdentifier
            spaceUid = SpacesManager.get().currentSpace.uid
            CrashlyticsUtil.setKeyGuideId(guide!!.guideId)
            // The listener fires when no guide, or another one (a link into this guide), is globally
            // open, so an already loaded guide is not initialised twice.
            if (GlobalsUtil.GUIDE?.guideId != guide!!.guideId) {
                onGuideOpenListener?.onGuideOpen(applicationContext, guide)
            }

            requestPostNotificationsPermissions()
        }

        // The fields above are set before super.onCreate runs, including when isGuideValid has
        // just called finish().
        super.onCreate(savedInstanceState)
    }

    protected fun getGuideFromExtras(extras: Bundle?): Guide? {
        return GuideParams(extras).guide
    }

    protected fun getGuideFromExtras(intent: Intent): Guide? {
        return getGuideFromExtras(intent.extras)
    }

    protected fun getGuideFromExtras(): Guide? {
        return getGuideFromExtras(intent)
    }

    protected fun guideInExtras(intent: Intent): Boolean {
        return GuideParams.containsGuide(intent.extras)
    }

    open fun isGuideValid(guide: Guide?): Boolean {
        if (guide == null) {
            // On the first onCreate guideId is not yet assigned, so the logged value is the
            // default 0.
            CrashLogger.setString("GUIDE_NULL", guideId.toString())
            CrashLogger.logException(NullPointerException())
            ToastUtil.showToastBottom(this, R.string.GUIDE_LAUNCH_FAIL)
            finish()
            return false
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (guideInExtras(intent)) {
            val guide = getGuideFromExtras(intent) ?: return
            // A relaunch happens only when the new intent carries a different product identifier;
            // the same guide is ignored.
            if (guide.productIdentifier != this.guide!!.productIdentifier) {
                setIntent(intent)
                restart()
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request is interrupted, so its size is checked before
        // reading the first entry.
        if (requestCode == POST_NOTIFICATION_REQUEST_CODE &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            Push.get().refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(GuideParams(spaceUid, guideId).toBundle())
    }

    fun restart() {
        // This flag is never cleared, so repeated calls on this instance finish and relaunch it
        // only once.
        if (restarting) {
            return
        }
        restarting = true

        val intent = getIntent()

        // When the intent holds no guide, the current ids are written into it so the new instance
        // opens the same guide.
        if (!GuideParams.containsGuide(intent.extras)) {
            GuideParams(spaceUid, guideId).setAsExtras(intent)
        }

        intent.putExtra("RESTARTED", true)

        // Override the animation upon restart
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        // Called again after finish() so that the closing transition is also suppressed.
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    interface OnGuideOpenListener {
        /**
         * When a guide is being being opened (ie. when GlobalsUtil.GUIDE is being set from a null
         * value or another guide), this method is called, and implementers can do stuff they'd themselves
         * to do. In this way, we can prevent double initialization of the guide, as well
         * as updates made to a stale copy of Guide.
         * @param guide New Guide object with updated data.
         */
        fun onGuideOpen(context: Context, guide: Guide?)
    }

    companion object {
        private const val POST_NOTIFICATION_REQUEST_CODE = 343
        @JvmStatic
        var onGuideOpenListener: OnGuideOpenListener? = null
    }
}
