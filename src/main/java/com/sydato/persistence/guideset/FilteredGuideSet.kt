package com.sydato.persistence.guideset

import android.app.Application
import com.sydato.persistence.BaseSessionState

/**
 * The guides of the master set that belong to one space. The space of a guide is recorded by the
 * spaces layer; until it is known here every guide of the master set is listed.
 */
class FilteredGuideSet(
    application: Application,
    sessionState: BaseSessionState,
    val spaceUid: String,
    private val master: MasterGuideSet
) : GuideSet(application, sessionState) {

    init {
        master.getGuides().forEach { add(it) }
    }

}
