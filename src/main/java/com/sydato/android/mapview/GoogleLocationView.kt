package com.sydato.android.mapview

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A [MapView] displaying Google Maps with a pin at the center of
 * the Google icon.
 */
class GoogleLocationView(context: Context, attrs: AttributeSet?) :
    MapView(context, attrs), LocationView, OnMapReadyCallback, OnMapLoadedCallback {

    /**
     * [GoogleMap] object when it is ready.
     */
    private var map: GoogleMap? = null

    /**
     * Click listener when user clicks on the [MapView].
     */
    private var mapClickListener: OnMapClickListener? = null

    /**
     * Current latitude for the location.
     */
    private var lat = 91.0

    /**
     * Current longitude for the location.
     */
    private var lon = 181.0

    /**
     * Width of the View that contains the [MapView].
     */
    private var viewWidth = 0

    /**
     * Height of the View that contains the [MapView].
     */
    private var viewHeight = 0

    /**
     * Width of the Google MapView excluding the padding.
     */
    private val googleWidth: Int

    /**
     * Height of the Google MapView excluding the padding.
     */
    private val googleHeight: Int

    /**
     * Determines if the user already set a location for this map.
     */
    private var locationSet = false

    /**
     * Determines if the user already shown a location for this map.
     */
    private var locationShown = false

    /**
     * Adjust the padding for the map and the camera position for it to show.
     *
     * - The pin is centered exactly on the left side of the google icon.
     * - Use latitude and longitude difference to determine the padding amounts.
     * - Adjust the camera position to make the pin centered on the google icon.
     */
    private fun adjustForPadding(map: GoogleMap, lat: Double, lon: Double) {
        // Pixel padding becomes degrees. The longitude span of the left padding sets degrees per
        // pixel, and the bottom padding uses the same rate. Example: left 100 px, bottom 50 px,
        // lonDiff 0.01 moves the camera to lat + 0.0025, lon + 0.005.
        val projection = map.projection

        val mapStart = Point(0, 0)
        val mapEnd = Point(googlePaddingLeft, googlePaddingBottom)

        val mapStartLatLng = projection.fromScreenLocation(mapStart)
        val mapEndLatLng = projection.fromScreenLocation(mapEnd)

        val lonDiff = mapEndLatLng.longitude - mapStartLatLng.longitude
        val lonStep = lonDiff / googlePaddingLeft
        val lonAdd = googlePaddingBottom * lonStep

        val location = LatLng(
            lat + lonAdd / 2,
            lon + lonDiff / 2
        )
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
    }

    /**
     * Drop the pin on the location if it's valid and the map is created.
     */
    private fun dropPin() {
        if (validBounds(lat, lon) && map != null) {

            // Set before anything is drawn, so that onMapReady does not drop the pin a second time
            // after setLocation has shown it.
            locationShown = true

            updateMapPadding()

            // The view stays INVISIBLE from init until a valid location gets a pin.
            visibility = VISIBLE

            val location = LatLng(lat, lon)
            map!!.clear()
            map!!.addMarker(MarkerOptions().position(location))
            adjustForPadding(map!!, lat, lon)
        }
    }

    /**
     * @return The bottom padding amount.
     */
    private val googlePaddingBottom: Int
        get() = this.viewHeight - this.googleHeight

    /**
     * @return The left padding amount.
     */
    private val googlePaddingLeft: Int
        get() = this.viewWidth - this.googleWidth

    /**
     * If the map is created, apply the new padding to the map.
     */
    private fun updateMapPadding() {
        // Left and bottom padding are the measured size minus the fixed icon box. Before the first
        // measure pass, both are negative.
        map?.setPadding(
            googlePaddingLeft,
            0,
            0,
            googlePaddingBottom
        )
    }

    override fun onMapLoaded() {
        updateMapPadding()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        googleMap.uiSettings.isZoomControlsEnabled = true
        map!!.uiSettings.isCompassEnabled = false
        map!!.uiSettings.isMyLocationButtonEnabled = false
        map!!.uiSettings.isRotateGesturesEnabled = false
        map!!.uiSettings.isScrollGesturesEnabled = false
        map!!.isIndoorEnabled = false
        map!!.setOnMapLoadedCallback(this)

        updateMapPadding()

        // This handles setLocation called before the map was ready. The coordinates were stored
        // then, but dropPin did nothing while map was null.
        if (locationSet && !locationShown) {
            dropPin()
        }

        if (mapClickListener != null) {
            map!!.setOnMapClickListener(mapClickListener)
        }
    }

    /**
     * Padding is recomputed from the measured size on every measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewHeight = measuredHeight
        viewWidth = measuredWidth

        updateMapPadding()
    }

    override fun setLocation(lat: Double, lon: Double) {
        this.lat = lat
        this.lon = lon
        // The flag is set even for out-of-range coordinates, and dropPin still ignores those.
        locationSet = true

        dropPin()
    }

    fun setOnMapClickListener(mapClickListener: OnMapClickListener?) {
        this.mapClickListener = mapClickListener
        map?.setOnMapClickListener(mapClickListener)
    }

    private fun validBounds(lat: Double, lon: Double): Boolean {
        return lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180
    }

    /**
     * The icon box size must be set before any padding is computed. MapsInitializer runs before
     * the map is requested so that CameraUpdateFactory is usable in adjustForPadding.
     */
    init {
        googleHeight =
            (35 * resources.displayMetrics.density).toInt()
        googleWidth =
            (73 * resources.displayMetrics.density).toInt()
        MapsInitializer.initialize(context)
        getMapAsync(this)
        visibility = INVISIBLE
    }
}
