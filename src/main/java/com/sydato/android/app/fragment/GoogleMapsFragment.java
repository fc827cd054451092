/*
 * Hosts a map screen whose MapView lives inside a GoogleMapsFragmentView, built once the layout
 * exists, and passes each fragment lifecycle callback on to that MapView. Because mapsView is set
 * only in onViewCreated and cleared in onDestroyView, every call goes through mapView(), which
 * yields null outside that window, and each call is guarded.
 */
package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;
import com.sydato.android.R;
import com.sydato.android.view.GoogleMapsFragmentView;
import com.sydato.module_common.fragment.ModuleFragment;

/**
 * Content of the guide's Google Maps module screen (GoogleMapsActivity), given that activity's
 * extras as arguments: a GoogleMapsFragmentView over its map view, which shows the guide's
 * locations as markers; the map view follows this fragment's lifecycle, as MapView requires.
 */
public class GoogleMapsFragment extends ModuleFragment {

    /**
     * Non-null only between onViewCreated and onDestroyView; getMapsView returns null outside that
     * span.
     */
    private GoogleMapsFragmentView mapsView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_google_maps, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved state is passed in so the map view can restore what onSaveInstanceState wrote
        // into the same bundle.
        mapsView = new GoogleMapsFragmentView(requireContext(), view, getGuide(), getArguments(), savedInstanceState);
    }

    public GoogleMapsFragmentView getMapsView() {
        return mapsView;
    }

    /**
     * Null both when the wrapper does not exist yet or is gone, and when the wrapper holds no map
     * view.
     */
    private MapView mapView() {
        return mapsView == null ? null : mapsView.getMapView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView() != null) {
            mapView().onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView() != null) {
            mapView().onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment and resumed after it, so it never runs while the
        // fragment is inactive.
        if (mapView() != null) {
            mapView().onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView() != null) {
            mapView().onStop();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView() != null) {
            mapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView() != null) {
            mapView().onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view rather than with the fragment, because the view that
        // holds it goes away here.
        if (mapView() != null) {
            mapView().onDestroy();
        }
        // Clearing the field makes later callbacks such as onLowMemory or onSaveInstanceState skip
        // the destroyed map, and drops the reference to the old view.
        mapsView = null;
        super.onDestroyView();
    }
}
