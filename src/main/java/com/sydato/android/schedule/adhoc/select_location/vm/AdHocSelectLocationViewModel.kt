/*
 * Loads the current guide's locations once, when the view model is created. Locations whose name
 * is null or blank are dropped, and the rest are sorted by name and turned into AdhocLocation
 * rows. Each row carries a click action that emits its AdhocSelectLocation on selected, which the
 * activity turns into its result.
 */
package com.sydato.android.schedule.adhoc.select_location.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.android.schedule.adhoc.select_location.domain.GetLocationsUseCase
import com.sydato.persistence.managers.CurrentGuideManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The current guide's locations, by name; picking one hands it back to the meeting form.
 */
@HiltViewModel
class AdHocSelectLocationViewModel @Inject constructor(
    private val getLocationsUseCase: GetLocationsUseCase,
    private val currentGuideManager: CurrentGuideManager,
) : ViewModel() {

    /**
     * The list holds nothing until the load in init completes.
     */
    private val _locations = MutableStateFlow<List<AdhocLocation>>(emptyList())
    val locations: StateFlow<List<AdhocLocation>> = _locations.asStateFlow()

    /**
     * With one slot of extra buffer, tryEmit from a click succeeds without suspending. There is no
     * replay, though, so a pick is never delivered to a collector that subscribes later.
     */
    private val _selected = MutableSharedFlow<AdhocSelectLocation>(extraBufferCapacity = 1)
    val selected: SharedFlow<AdhocSelectLocation> = _selected.asSharedFlow()

    init {
        viewModelScope.launch {
            // With no current guide, the list simply stays empty.
            val guide = currentGuideManager.currentGuide ?: return@launch
            // The sort is a case-sensitive string compare, so "Zoo Hall" comes before "atrium".
            _locations.value = getLocationsUseCase(guide)
                .filter { !it.name.isNullOrBlank() }
                .sortedBy { it.name }
                .map { location ->
                    val lat = location.latitude?.toFloat()
                    // Coordinates are narrowed from Double to Float to match the location types,
                    // and a missing coordinate stays null.
                    val lng = location.longitude?.toFloat()
                    AdhocLocation(location.name, lat, lng) { _selected.tryEmit(AdhocSelectLocation(location.name, lat, lng)) }
                }
        }
    }
}
