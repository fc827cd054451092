package com.sydato.android.mapview

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A [SupportMapFragment] displaying a location on Google Maps.
 */
class GoogleLocationFragment : SupportMapFragment(), LocationView, OnMapReadyCallback, OnMapLoadedCallback {

    /**
     * [GoogleMap] object when it is ready.
     */
    private var map: GoogleMap? = null

    /**
     * Click listener when user clicks on the [MapView].
     */
    private var mapClickListener: OnMapClickListener? = null

    /**
     * Marker currently shown for the location.
     */
    private var marker: Marker? = null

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
    private var googleWidth = 0

    /**
     * Height of the Google MapView excluding the padding.
     */
    private var googleHeight = 0

    /**
     * Adjust the padding for the map and the camera position for it to show.
     *
     * - The pin is centered exactly on the left side of the google icon.
     * - Use latitude and longitude difference to determine the padding amounts.
     * - Adjust the camera position to make the pin centered on the google icon.
     */
    private fun adjustForPadding(map: GoogleMap, lat: Double, lon: Double) {
        // Converts the pixel padding into degrees. The longitude span of the left padding gives
        // degrees per pixel, and the bottom padding is turned into degrees at that same rate.
        // Example: padding left 100 px, bottom 50 px, lonDiff 0.01 gives lonStep 0.0001 and lonAdd
        // 0.005, so the camera goes to lat + 0.0025, lon + 0.005.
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
        // lat and lon start at 91 and 181, outside these bounds, so no pin is drawn until
        // setLocation supplies real coordinates. No pin is drawn before onMapReady either.
        if (validBounds(lat, lon) && map != null) {

            // Padding is set before the camera move so the camera centres within the padded area.
            updateMapPadding()

            val location = LatLng(lat, lon)
            marker?.remove()
            marker = map!!.addMarker(MarkerOptions().position(location))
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
        // Only the left and bottom sides are padded, each being the container size minus the fixed
        // icon box. Example: a 720x400 px view at density 2 (box 146x70) gives left 574, bottom
        // 330. Until the view has a size, both values are negative.
        map?.setPadding(
            googlePaddingLeft,
            0,
            0,
            googlePaddingBottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // 35 dp and 73 dp are converted to pixels, and toInt truncates. Example: at density 2.75
        // this gives 96 px and 200 px.
        googleHeight =
            (35 * resources.displayMetrics.density).toInt()
        googleWidth =
            (73 * resources.displayMetrics.density).toInt()

        val view = super.onCreateView(layoutInflater, container, savedInstanceState)
        // This listener fires on every layout pass and is not removed, so the padding follows any
        // size change.
        view!!.viewTreeObserver.addOnGlobalLayoutListener(
            OnGlobalLayoutListener {
                viewWidth = view.width
                viewHeight = view.height
                updateMapPadding()
            })

        return view
    }

    /**
     * Padding is applied again once the map has finished loading.
     */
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
        map!!.setOnMapLoadedCallback(this)
        map!!.isIndoorEnabled = false

        updateMapPadding()

        // onMapReady runs after every setLocation call because each one calls getMapAsync. With
        // the initial out-of-range coordinates, dropPin draws nothing.
        dropPin()

        // A null listener leaves any listener set earlier on the map in place.
        if (mapClickListener != null) {
            map!!.setOnMapClickListener(mapClickListener)
        }
    }

    override fun setLocation(lat: Double, lon: Double) {
        this.lat = lat
        this.lon = lon

        // The pin is never drawn here directly; drawing happens in onMapReady once the map is
        // available.
        getMapAsync(this)
    }

    fun setOnMapClickListener(mapClickListener: OnMapClickListener?) {
        this.mapClickListener = mapClickListener
    }

    private fun validBounds(lat: Double, lon: Double): Boolean {
        return lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180
    }
}
