package com.sydato.android.app.activity.guide.details.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Holds the details of one session (or ad-hoc meeting), read from the arguments SessionActivity
 * passes on: the guide, "id" (the event id as a String), "adHoc" and "isCheckIn".
 */
@AndroidEntryPoint
class SessionContainerFragment : Hilt_SessionContainerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_session_container, container, false)

    // The details child (SessionDetailsFragment.newInstance from these arguments) is added in
    // onViewCreated once SessionDetailsFragment joins the build.
}
