package com.sydato.android.feature.inbox.domain

import androidx.lifecycle.SavedStateHandle
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject

/** The downloaded guide a screen was opened for (its guide params in the saved state); null if none. */
class GetGuideFromSavedStateHandleUseCase @Inject constructor() {
    operator fun invoke(savedStateHandle: SavedStateHandle): Guide? = GuideParams(savedStateHandle).guide
}
