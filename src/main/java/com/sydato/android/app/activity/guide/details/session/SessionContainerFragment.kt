package com.sydato.android.app.activity.guide.details.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.R
import com.sydato.android.schedule.details.fragment.SessionDetailsFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Holds the details of one session (or ad-hoc meeting), read from the arguments SessionActivity
 * passes on: the guide, "id" (the event id as a String), "adHoc" and "isCheckIn".
 */
@AndroidEntryPoint
class SessionContainerFragment : Hilt_SessionContainerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_session_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val args = requireArguments()
            val isAdHoc = args.getBoolean("adHoc")
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.session_container,
                    SessionDetailsFragment.newInstance(
                        guideId = guideId,
                        eventId = args.getString("id")!!.toLong(),
                        isAdHoc = isAdHoc,
                        // Ad-hoc sessions are the user's meetings.
                        isMeeting = isAdHoc,
                        isCheckIn = args.getBoolean("isCheckIn")
                    )
                )
                .commit()
        }
    }
}
