/*
 * Shows a location name and, when valid coordinates are present, an embedded map fragment; tapping
 * drops the location's pins through PinDropper. applyTheme stores the icon tint that update later
 * applies to the pin drawable, so the theme should be applied before update. update skips a state
 * equal to the previous one and does nothing for a state with no location name.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.controller.PinDropper
import com.sydato.android.databinding.ViewDetailsLocationBinding
import com.sydato.android.mapview.GoogleLocationFragment
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.DrawableUtil
import dagger.hilt.android.internal.managers.FragmentComponentManager

class LocationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), AppThemeThemeable {
    private val binding = ViewDetailsLocationBinding.inflate(LayoutInflater.from(context), this, true)
    private var rowIconSecondary: Int = 0
    private var uiState: LocationDetails? = null

    override fun applyTheme(theme: AppTheme) {
        this.rowIconSecondary = theme[ThemeColor.ROW_ICON_SECONDARY]!!
    }

    fun update(uiState: LocationDetails) {
        // An equal state is ignored, so the map fragment is not replaced again for the same
        // details.
        if (this.uiState == uiState) {
            return
        }
        this.uiState = uiState

        // The state is stored before this check, so a nameless state leaves the previous content
        // shown and will not be redrawn if it is passed again.
        if (uiState.locationName.isNullOrEmpty()) {
            return
        }

        val pins = uiState.pins
        // The view is enabled only when there are pins to drop, and this enabled flag also gates
        // the map branch below.
        this.isEnabled = pins.isNotEmpty()

        val placeText = binding.eventDetailsLocation
        placeText.text = uiState.locationName
        placeText.contentDescription = context.resources.getString(R.string.LOCATION) + ": " + uiState.locationName
        // Both coordinates must be strictly positive. For example, lat 37.7 with lon -122.4 fails
        // lon > 0, so the map frame is hidden and only the tappable text row shows.
        if (this.isEnabled && uiState.locationLat != null && uiState.locationLon != null
            && uiState.locationLat > 0 && uiState.locationLon > 0
        ) {
            val mapView = binding.locationMap
            val fragment = GoogleLocationFragment()
            fragment.setLocation(uiState.locationLat.toDouble(), uiState.locationLon.toDouble())
            // The context must resolve to an AppCompatActivity or the cast throws.
            // commitAllowingStateLoss lets the replace run even after state is saved, at the risk
            // of the transaction being lost on restore.
            val activity = FragmentComponentManager.findActivity(context) as AppCompatActivity
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.googleLocationView, fragment, GoogleLocationFragment::class.java.simpleName)
                .commitAllowingStateLoss()
            mapView.initialize(activity, fragment)
            mapView.setLocation(uiState.locationLat.toDouble(), uiState.locationLon.toDouble())

            binding.detailsLocation.text = uiState.locationName
            binding.detailsLocation.contentDescription = context.resources.getString(R.string.LOCATION) +
                ": " + uiState.locationName
            binding.detailsLocation.setOnClickListener { PinDropper(uiState.guideID, activity).dropPins(pins, activity) }

            // In the map branch the name is shown in detailsLocation, so the plain text row is
            // hidden.
            placeText.visibility = GONE
        } else {
            binding.mapFrame.visibility = GONE
            placeText.setOnClickListener { PinDropper(uiState.guideID, context).dropPins(pins, context) }
        }

        val compoundDrawable = DrawableUtil.createVectorDrawable(context, R.drawable.ic_pin_24, null)
        // Uses the stored tint, which stays 0 until applyTheme runs.
        compoundDrawable.setTint(rowIconSecondary)
        placeText.setCompoundDrawablesWithIntrinsicBounds(compoundDrawable, null, null, null)
    }
}
