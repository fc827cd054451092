/*
 * Shows a paginated list of attendance records. It uses a per-session delegate adapter when a
 * numeric session id arrives as a string extra, and a guide-wide list adapter otherwise. The
 * activity is the adapters' delete listener: a delete unverifies the record on the server, removes
 * it from the view on success and, for a session, records a metric. The list refreshes on every
 * resume, which picks up check-ins made in the email screen that its button opens.
 */
package com.sydato.android.session_verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.admin.attendance_verification.view.AttendanceRecordPaginatorAdapter
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetrics
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetricsImpl
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.AttendanceRecordDelegateAdapter
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.android.session_verification.view.AttendanceRecordView
import com.sydato.android.session_verification.view.recyclerview.AttendanceRecordListAdapter
import com.sydato.module_common.GuideParams
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The attendance records of a guide, or of one session (its "id" extra, as "attendance-record"
 * module links carry it) with the session's capacity on top; staff may delete a record, and
 * check an attendee in by email from here.
 */
class AttendanceRecordActivity : PermissionedGuideActivity(), AttendanceRecordItemView.DeleteListener {

    /**
     * One API instance serves both the paginator's page loads and deletes.
     */
    private val api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
    private val metrics = AttendanceVerificationMetricsImpl()
    private lateinit var recordView: AttendanceRecordView
    /**
     * Null for the guide-wide list; this choice picks the adapter, narrows the paginator and
     * decides whether metrics are sent.
     */
    private var sessionId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a guide, onCreate returns before the layout is set and recordView stays
        // unassigned; onResume checks for this.
        val guide = guide ?: return
        setContentView(R.layout.activity_attendance_record)
        // The id travels as a string, so a missing or non-numeric value yields null and the
        // guide-wide list.
        sessionId = intent.getStringExtra(EmailVerificationActivity.SESSION_ID)?.toLongOrNull()
        val guideId = guide.guideId.toLong()
        val adapter = if (sessionId != null) AttendanceRecordDelegateAdapter(guideId, this)
        else AttendanceRecordListAdapter(guideId, false, this)
        recordView = findViewById(R.id.attendanceRecord)
        recordView.init(AttendanceRecordPaginatorAdapter(adapter, api, guide.productIdentifier, spaceUid, guideId, sessionId))
        recordView.manuallyVerifyUser.setOnClickListener {
            // Passes the same session id, or null, so an email check-in goes to the same session
            // or to the guide.
            startActivity(EmailVerificationActivity.getIntent(this, guide.guideId, sessionId))
        }
        sessionId?.let { metrics.onAttendanceRecordViewed(it) }
    }

    override fun onResume() {
        super.onResume()
        // False only when onCreate returned early for a missing guide.
        if (::recordView.isInitialized) {
            // This also runs on the first resume after onCreate, so the initial load goes through
            // refresh as well.
            recordView.setLoading(true)
            recordView.refresh()
        }
    }

    override fun onDeleteRecord(record: AttendanceRecordItem) {
        val guide = guide ?: return
        val method = AttendanceVerificationMetrics.DeleteMethod.ATTENDANCE_RECORD
        // The same delete method is sent to the server and to the metric, so the two record the
        // same source.
        api.unverifyAttendee(guide.productIdentifier, record.id, method.value, spaceUid).enqueue(object : Callback<UnverifyResponse> {
            override fun onResponse(call: Call<UnverifyResponse>, response: Response<UnverifyResponse>) {
                if (!response.isSuccessful) {
                    // A non-2xx reply goes through onFailure, so the user sees the error toast and
                    // the record stays in the list.
                    onFailure(call, IllegalStateException("HTTP " + response.code()))
                    return
                }
                recordView.removeRecord(record)
                val session = sessionId
                val attendee = record.attendee
                // The metric needs both a session and the record's attendee; a guide-wide delete,
                // or a record without an attendee, sends none.
                if (session != null && attendee != null) metrics.onVerificationDeleted(session, attendee, method)
            }

            override fun onFailure(call: Call<UnverifyResponse>, t: Throwable) {
                Toast.makeText(this@AttendanceRecordActivity, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, guideId: Int) {
            // Opens the guide-wide list, with no session extra.
            context.startActivity(getIntent(context, guideId, null))
        }

        fun getIntent(context: Context, guideId: Int, sessionId: Long?): Intent {
            val intent = Intent(context, AttendanceRecordActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            // Stored as a string, to match the toLongOrNull parsing in onCreate.
            if (sessionId != null) intent.putExtra(EmailVerificationActivity.SESSION_ID, sessionId.toString())
            return intent
        }
    }
}
