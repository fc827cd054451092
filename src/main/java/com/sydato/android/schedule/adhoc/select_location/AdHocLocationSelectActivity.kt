package com.sydato.android.schedule.adhoc.select_location

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.select_location.view.AdHocLocationSelectAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks the location of an ad-hoc meeting from the guide's locations.
 */
@AndroidEntryPoint
class AdHocLocationSelectActivity : Hilt_AdHocLocationSelectActivity() {

    private val adapter = AdHocLocationSelectAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adhoc_location_select)
        findViewById<RecyclerView>(R.id.adhoc_location_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }
}
