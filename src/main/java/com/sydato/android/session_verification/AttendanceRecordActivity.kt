package com.sydato.android.session_verification

import android.content.Context
import android.content.Intent
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.ModuleActivity

/**
 * The attendance records of a guide ("attendance-record" module links and the admin tools).
 */
class AttendanceRecordActivity : ModuleActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, guideId: Int) {
            val intent = Intent(context, AttendanceRecordActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            context.startActivity(intent)
        }
    }
}
