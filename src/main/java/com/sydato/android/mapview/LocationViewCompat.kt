/*
 * Shows a Google map fragment when Google Play Services reports SUCCESS, and an EmptyLocationView
 * otherwise. Location and click handling are forwarded to whichever view was chosen. initialize
 * has to run before setLocation: it stores the chosen view in locationView, keeps the fragment in
 * googleLocationView, and registers this object as the map click listener. Map taps then reach the
 * listener stored through setOnClickListener. The lifecycle-style methods have empty bodies.
 */
package com.sydato.android.mapview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.model.LatLng
import com.sydato.android.R

/**
 * A compat [FrameLayout] displaying either [GoogleLocationFragment] if Google Play Services is available or a [EmptyLocationView] if it is not available.
 */
class LocationViewCompat : FrameLayout, OnMapClickListener {

    /**
     * The active LocationView, which is null until initialize or showEmptyView assigns it.
     */
    private var locationView: LocationView? = null
    private var googleLocationView: GoogleLocationFragment? = null

    private var clickListener: OnClickListener? = null

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    fun onCreate(savedInstanceState: Bundle?) {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
    }

    fun hideLocationViewCompat() {
    }

    fun initialize(context: Context) {
        if (isGooglePlayServicesEnabled(context)) {
            // Requires the context to be an AppCompatActivity whose layout holds a
            // GoogleLocationFragment under R.id.googleLocationView; otherwise the cast or the !!
            // below throws.
            googleLocationView = (context as AppCompatActivity).supportFragmentManager
                .findFragmentById(R.id.googleLocationView) as GoogleLocationFragment?

            locationView = googleLocationView
            googleLocationView!!.setOnMapClickListener(this)
        } else {
            showEmptyView()
        }
    }

    fun initialize(context: Context, fragment: GoogleLocationFragment?) {
        if (isGooglePlayServicesEnabled(context)) {
            googleLocationView = fragment
            locationView = fragment
            fragment!!.setOnMapClickListener(this)
        } else {
            showEmptyView()
        }
    }

    /**
     * Only becomes true after showEmptyView has run.
     */
    val isEmptyLocationView: Boolean
        get() = locationView != null && locationView is EmptyLocationView

    override fun onMapClick(latLng: LatLng) {
        clickListener?.onClick(this)
    }

    /**
     * Uses locationView when it is set and falls back to the fragment. If neither initialize nor
     * showEmptyView has run, both are null and the !! throws.
     */
    fun setLocation(lat: Double, lon: Double) {
        if (locationView != null) {
            locationView!!.setLocation(lat, lon)
        } else {
            googleLocationView!!.setLocation(lat, lon)
        }
    }

    /**
     * Stores the listener instead of passing it to View, so it fires only from onMapClick, not
     * from taps on the frame itself.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Sets the frame itself to GONE, so the EmptyLocationView added to it is not displayed either.
     */
    private fun showEmptyView() {
        visibility = GONE
        val emptyLocationView = EmptyLocationView(context)
        addView(emptyLocationView)

        locationView = emptyLocationView
        googleLocationView = null
    }

    companion object {
        /**
         * Any exception from the availability check counts as unavailable.
         */
        private fun isGooglePlayServicesEnabled(context: Context): Boolean {
            return try {
                val gmsAvailable =
                    GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)
                gmsAvailable == ConnectionResult.SUCCESS
            } catch (ignored: Exception) {
                false
            }
        }
    }
}
