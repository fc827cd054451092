/*
 * Shows a guide's points of interest, sessions and ad hoc schedule items as markers on a Google
 * map, and opens the matching detail screen when a marker's info window is tapped. The constructor
 * reads the launch arguments and asks for the map asynchronously. onMapReady then checks location
 * permission and calls setLocationAndInitMap, which starts LoadMarkers. LoadMarkers queries the
 * guide database off the main thread, and displayMarkers places the markers and moves the camera.
 * markerHashMap is the state shared between placing markers and handling clicks, and the activity
 * observer resumes the same setup after a permission request.
 */
package com.sydato.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.android.util.GoogleMapsUtil;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationDao;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiCategoryLookup;
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao;
import com.sydato.persistence.guide.GuideScheduleTrackLookup;
import com.sydato.persistence.guide.GuideScheduleTrackLookupDao;
import com.sydato.persistence.guide.details.Details;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.Location;
import com.sydato.ui.component.ComponentEmptyState;
import com.sydato.ui.util.ColorUtil;
import com.sydato.util.CrashlyticsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The instance is its own marker and info-window click listener; displayMarkers installs it on the
 * map each time it places markers.
 */
public class GoogleMapsFragmentView implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleMap.CancelableCallback {

    /**
     * Only guide locations whose map reference equals this value get a marker in
     * createMarkerMetaDataFromDetails.
     */
    public static final String GMAPS_MAP_REF = "gmaps";
    /**
     * Opacity, in percent, of the permission overlay's background when location permission is
     * denied.
     */
    private static final int ALPHA_PERCENT_LEVEL = 70;
    /**
     * Zoom used for the first instant camera jump and for the wide view shown before animating to
     * fit several markers.
     */
    private static final int DEFAULT_ZOOMED_OUT_LEVEL = 10;
    /**
     * Static, so it is shared by every instance. It is set when the user taps the permission
     * button and consumed by the observer's onResume once permission is present.
     */
    private static boolean PERMISSION_ACCESSED = false;
    private final ObservableActivity activity;
    private MapView mapView;
    private GoogleMap map;
    private Marker currentMarker;
    /**
     * These three flags keep the defaults shown unless readExtras finds "simpleflg", "locflg" or
     * "searchflg" in the arguments.
     */
    private boolean hideButtons = false;
    private boolean locationFlag = true;
    private boolean searchFlag = true;
    private Button updateButton;
    private View errorView;
    /**
     * Stays normal unless a "terrain" argument is present; see setMapType.
     */
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private ProgressBar loading;
    private ImageButton mapsHomeButton;
    /**
     * Created lazily from the guide's summary location. displayMaker resets it to null after
     * removing all markers, so it is rebuilt on next use.
     */
    private Marker homeMarker;
    private Guide guide;
    private Bundle arguments;
    private Context context;
    /**
     * Zoom for focusing a single marker; set from the guide's location zoom in readExtras, with 15
     * when that zoom is 0.
     */
    private int defaultZoom;
    /**
     * Links each placed marker to the object it represents, so onInfoWindowClick can find the
     * object behind a tapped marker. Only displayMaker removes entries.
     */
    Map<Marker, MarkerMetaData> markerHashMap = new HashMap<>();
    private ComponentEmptyState mapPermissionView;
    private View mapPermissionButton;
    /**
     * True until moveToMarker has made its first instant zoom-out jump.
     */
    private boolean isFirstCameraAnimation = true;
    /**
     * Receives permission results and resume events from the host activity. It is registered in
     * the constructor and unregistered in onFinish and before a detail screen is opened.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                               int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only REQUEST_CODE_LOCATION is handled here. The spinner is still hidden below for any
            // request code.
            if (requestCode == PermissionsUtil.REQUEST_CODE_LOCATION) {
                // On a grant this reaches the same setup as the permission-present branch of
                // onMapReady.
                boolean granted = PermissionsUtil.requestedPermissionGranted(grantResults);
                if (granted) {
                    setLocationAndInitMap();
                    mapPermissionView.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    // Compass and home button are turned off because no markers are loaded on this
                    // path.
                    map.getUiSettings().setCompassEnabled(false);
                    mapsHomeButton.setVisibility(View.GONE);
                    mapPermissionView.setVisibility(View.VISIBLE);
                    // The 70 percent level is converted to the 0–255 alpha scale that
                    // Drawable.setAlpha expects.
                    mapPermissionView.getBackground().setAlpha(
                            ColorUtil.percentTo255Scale(ALPHA_PERCENT_LEVEL));
                }

            }
            if (loading != null && loading.getVisibility() == View.VISIBLE) {
                loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResume() {
            super.onResume();

            // Only a request started from the overlay button sets the flag. This covers the case
            // where the user grants permission outside the app and returns to it.
            if (PERMISSION_ACCESSED && PermissionsUtil.hasLocationPermission(context)) {
                mapPermissionView.setVisibility(View.GONE);
                mapsHomeButton.setVisibility(View.VISIBLE);

                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.getUiSettings().setCompassEnabled(false);
                setLocationAndInitMap();
                // Cleared so a later resume does not reload the markers again.
                PERMISSION_ACCESSED = false;
            }
        }

    };

    /**
     * Wires the views and starts the asynchronous map request. readExtras runs first because it
     * sets the flags and zoom that onMapReady and moveToMarker read. Context must resolve to an
     * ObservableActivity, or the cast fails.
     */
    public GoogleMapsFragmentView(Context context, View view, Guide guide, Bundle arguments, Bundle savedInstanceState) {
        this.context = context;
        this.guide = guide;
        this.arguments = arguments;
        readExtras();

        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        activity.activityObservable.register(activityObserver);
        mapView = (MapView) view.findViewById(R.id.mapView);
        // The MapView requires onCreate with the saved state before getMapAsync is called.
        mapView.onCreate(savedInstanceState);
        loading = (ProgressBar) view.findViewById(R.id.loadingGoogleMaps);
        mapsHomeButton = (ImageButton) view.findViewById(R.id.mapsHomeButton);
        // onMapReady is delivered later on the main thread; the map is not usable until then.
        mapView.getMapAsync(this);
        errorView = view.findViewById(R.id.errorView);
        mapPermissionView = view.findViewById(R.id.permissionView);
        mapPermissionView.setTitle(context.getResources().getString(R.string.LOCATION_PERMISSION_MAP_MESSAGE, context.getResources().getString(R.string.application_name)));
        mapPermissionButton = mapPermissionView.getButton();
        // Marks the request so the observer's onResume can finish setup after the user returns.
        mapPermissionButton.setOnClickListener(view1 -> {
            PERMISSION_ACCESSED = true;
            PermissionsUtil.showLocationRequest(this.activity, R.string.LOCATION_PERMISSION_MAP_MESSAGE, false);
        });
        updateButton = view.findViewById(R.id.updateButton);
    }

    /**
     * Configures the map controls and type, then starts the background marker load. Callers must
     * have a ready map, since every step here uses it.
     */
    private void setLocationAndInitMap() {
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(true);
        // Initializes the Maps library so CameraUpdateFactory can be used when markers are placed.
        MapsInitializer.initialize(context);
        setMapType(arguments);
        addMarkersAndFocus();
    }

    /**
     * Maps the "terrain" argument to a library map type: "k" and "h" give hybrid (4); "m", empty,
     * or any other value gives normal (1). Without the key, the current mapType is applied
     * unchanged.
     */
    private void setMapType(Bundle arguments) {
        if (arguments.containsKey("terrain")) {
            String terrain = arguments.getString("terrain");
            if (TextUtils.isEmpty(terrain)) {
                this.mapType = 1;
            } else if (terrain.equals("m")) {
                this.mapType = 1;
            } else if (terrain.equals("k")) {
                this.mapType = 4;
            } else if (terrain.equals("h")) {
                this.mapType = 4;
            } else {
                this.mapType = 1;
            }
        }
        map.setMapType(this.mapType);
    }

    /**
     * Lets the user update Google Maps through GoogleMapsUtil when no map could be obtained.
     */
    private void showUpdateGoogleMapsError() {
        updateButton.setOnClickListener(v -> GoogleMapsUtil.launchGoogleMapsInPlayStore(updateButton.getContext()));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // A null map ends setup here: the error view is shown and nothing is loaded.
        if (map== null) {
            showUpdateGoogleMapsError();
            mapsHomeButton.setVisibility(View.GONE);
            return;
        }
        map.setBuildingsEnabled(false);

        if (hideButtons) {
            mapsHomeButton.setVisibility(View.GONE);
        } else {
            // The home marker is built on the first tap and reused after that.
            mapsHomeButton.setOnClickListener(view -> {
                if (homeMarker == null) {
                    createHomeMarker();
                }
                moveToMarker(homeMarker);
            });
        }

        // This is the only place onMapReady loads markers. If locationFlag is false or the buttons
        // are hidden, no markers appear until displayMaker or displayMarkerDelayed is called.
        if (locationFlag && !hideButtons) {
            if (PermissionsUtil.hasLocationPermission(context)) {
                mapPermissionView.setVisibility(View.GONE);
                this.map.getUiSettings().setMyLocationButtonEnabled(true);
                this.map.setMyLocationEnabled(true);
                mapsHomeButton.setVisibility(View.VISIBLE);
                setLocationAndInitMap();
            } else {
                // The answer arrives in the observer's onRequestPermissionsResult, which continues
                // setup or shows the permission overlay.
                PermissionsUtil.showLocationRequest((Activity)FragmentComponentManager.findActivity(context), R.string.LOCATION_PERMISSION_MAP_MESSAGE, true);
            }
        }
    }

    /**
     * Adds a marker at the guide's own location, titled with its name and formatted address, and
     * records it as type 2 with object id -1.
     */
    private void createHomeMarker() {
        Location guideLocation = guide.getSummary().location;
        MarkerMetaData metaData = new MarkerMetaData(2, -1, guideLocation.name, guideLocation.latitude, guideLocation.longitude);
        MarkerOptions markerOption = new MarkerOptions().position(new LatLng(guideLocation.latitude, guideLocation.longitude))
                .title(guideLocation.name)
                .snippet(guideLocation.formattedAddress());
        homeMarker = map.addMarker(markerOption);
        markerHashMap.put(homeMarker, metaData);
    }

    private void addMarkersAndFocus() {
        new LoadMarkers().execute();
    }

    /**
     * Loads one POI (type 2) or one session (type 1) by id and turns its locations into marker
     * data. It returns null for any other type or an unknown id; a found object with no usable
     * location gives an empty list.
     */
    private List<MarkerMetaData> getMarkerMetaDataList(int type, int objectId) {
        List<MarkerMetaData> markerMetaDataList = null;
        DaoSession daoSession = Persistence.GUIDE_SESSION.get(guide.getGuideId());
        GuideLocationDao guideLocationDao = daoSession.getGuideLocationDao();

        if (type == 2) {
            GuidePoi guidePoi = daoSession.getGuidePoiDao().load((long) objectId);
            if (guidePoi != null) {
                markerMetaDataList = createMarkerMetaDataFromDetails(guidePoi, guideLocationDao);
            }
        } else if (type == 1) {
            GuideEvent guideEvent = daoSession.getGuideEventDao().load((long) objectId);
            if (guideEvent != null) {
                markerMetaDataList = createMarkerMetaDataFromDetails(guideEvent, guideLocationDao);
            }
        }

        return markerMetaDataList;
    }

    /**
     * Replaces every marker on the map with those of a single POI or session. If that object has
     * no usable location, the list is null or empty and the current markers stay as they are.
     */
    public void displayMaker(int type, int objectId) {
        List<MarkerMetaData> list = getMarkerMetaDataList(type, objectId);

        if (list != null && !list.isEmpty()) {
            if (!markerHashMap.isEmpty() ) {
                for (Marker marker: markerHashMap.keySet()) {
                    marker.remove();
                }
                markerHashMap.clear();
                // The home marker was removed with the others, so it must be recreated on the next
                // home-button tap.
                homeMarker = null;
            }

            displayMarkers(list);
         }
    }

    public void displayMarkerDelayed(final int type, final int objectId) {
        Handler handler = new Handler();
        // The Handler is bound to the calling thread's looper, so the markers are replaced on that
        // thread about 500 ms later.
        handler.postDelayed(() -> displayMaker(type, objectId), 500);
    }

    /**
     * Adds one marker per entry and picks the camera move by count. With one entry, the camera
     * focuses that marker. With several, it jumps to their centre at zoom 10 and then animates to
     * fit all of them with 100 px padding. With none, it focuses the home marker. m ends up
     * holding the last marker added, which is the only one in the single-entry case.
     */
    private void displayMarkers(List<MarkerMetaData> list) {
        Marker m = null;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (MarkerMetaData metaData : list) {
            LatLng latLng = new LatLng(metaData.latitude, metaData.longitude);
            builder.include(latLng);

            MarkerOptions markerOption = new MarkerOptions().position(latLng)
                    .title(metaData.name);

            m = map.addMarker(markerOption);
            markerHashMap.put(m, metaData);
        }
        // The listeners are set only after markers exist, so clicks reach markerHashMap lookups.
        map.setOnMarkerClickListener(GoogleMapsFragmentView.this);
        map.setOnInfoWindowClickListener(GoogleMapsFragmentView.this);
        loading.setVisibility(View.GONE);

        if (list.size() > 0) {
            if (list.size() == 1) {
                moveToMarker(m);
            } else {
                LatLngBounds bounds = builder.build();
                // Example: two markers at opposite ends of a city give bounds whose centre is
                // shown at zoom 10 before the fit-bounds animation.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), DEFAULT_ZOOMED_OUT_LEVEL);
                map.moveCamera(cu);
                cu = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                map.animateCamera(cu);
            }
        } else {
            if (homeMarker == null) {
                createHomeMarker();
            }
            moveToMarker(homeMarker);
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Runs when this instance is used as a camera callback and the animation completes; it stops
     * observing the activity.
     */
    @Override
    public void onFinish() {
        activity.activityObservable.unregister(activityObserver);
    }

    /**
     * Zooms to the marker at defaultZoom and opens its info window when the animation finishes. A
     * null marker is ignored. The first call jumps instantly to zoom 10 at the marker, so only the
     * zoom-in is animated.
     */
    private void moveToMarker(final Marker m) {
        if (m != null) {
            currentMarker = m;
            CameraUpdate cu;
            if (this.isFirstCameraAnimation) {
                /* skip animation of zooming in and out when animating zoom first time
                only animate zooming out */
                cu = CameraUpdateFactory.newLatLngZoom(m.getPosition(), DEFAULT_ZOOMED_OUT_LEVEL);
                map.moveCamera(cu);
                this.isFirstCameraAnimation = false;
            }
            // Example: with defaultZoom 15 on the first call, the camera is placed at zoom 10 and
            // animates to 15.
            cu = CameraUpdateFactory.newLatLngZoom(m.getPosition(), defaultZoom);
            map.animateCamera(cu, new GoogleMap.CancelableCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onFinish() {
                    if (m != null) {
                        m.showInfoWindow();
                    }
                }
            });
        }
    }

    /**
     * Opens the detail screen for the tapped marker: a POI screen for type 2 and a session screen
     * for type 1. Markers without metadata, or of any other type, are ignored.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        MarkerMetaData metaData = markerHashMap.get(marker);

        if (metaData != null) {
            if (metaData.type == 2) {
                // The observer is dropped before leaving the map, so permission and resume events
                // are no longer handled here.
                activity.activityObservable.unregister(activityObserver);
                Intent intent = CustomListItemActivity.getIntent(context, guide.getGuideId(), metaData.objectId, null);
                context.startActivity(intent);
            } else if (metaData.type == 1) {
                activity.activityObservable.unregister(activityObserver);
                Intent intent = SessionActivity.getIntent(context.getApplicationContext(), guide.getGuideId(), metaData.objectId);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        currentMarker = marker;
        return false; // Allow default behavior (UI zooms / centers map on marker)
    }

    /**
     * Reads the pipe-separated location ids of a POI or session. Example: "12|x|40" gives [12,
     * 40]; "x" fails to parse and is logged with the object's id and type. An empty or null string
     * gives an empty list.
     */
    private List<Long> parseLocationIdsFromDetails(Details details) {
        List<Long> ids = new ArrayList<>();
        String locationIds = details.getLocationString();
        if (!TextUtils.isEmpty(locationIds)) {
            // The pipe is escaped because split takes a regular expression, where "|" alone means
            // alternation.
            String[] locationIdsArray = locationIds.split("\\|");
            for (String id : locationIdsArray) {
                try {
                    ids.add(Long.valueOf(id));
                } catch (NumberFormatException e) {
                    CrashlyticsUtil.setKeyObjectIdAndType(details.getId(), details.getType());
                    CrashLogger.logException(e);
                }
            }
        }
        return ids;
    }

    /**
     * Builds one marker entry per location of the object that exists in the guide and uses the
     * Google Maps reference. One object can therefore give several markers, all with its type, id
     * and name.
     */
    private List<MarkerMetaData> createMarkerMetaDataFromDetails(Details details, GuideLocationDao guideLocationDao) {
        List<MarkerMetaData> result = new ArrayList<>();

        List<Long> ids = parseLocationIdsFromDetails(details);

        for (Long id : ids) {
            GuideLocation guideLocation = guideLocationDao.load(id);

            if (guideLocation != null) {
                if (GMAPS_MAP_REF.equals(guideLocation.getMapRef())) {
                    MarkerMetaData data = new MarkerMetaData(
                            details.getType(),
                            details.getId(),
                            details.getName(),
                            guideLocation.getLatitude(),
                            guideLocation.getLongitude()
                    );
                    result.add(data);
                }
            }
        }

        return result;
    }
    /**
     * Ad hoc items are tagged type 1, so their markers open the session screen on info-window
     * click. A null location gives an empty list.
     */
    private List<MarkerMetaData> createMarkerMetaDataFromAdHocScheduleDetailsDetails(com.sydato.android.model.Location location, AdHocScheduleItem adHocScheduleItem) {
        List<MarkerMetaData> result = new ArrayList<>();

        if (location != null) {
            MarkerMetaData data = new MarkerMetaData(
                    1,
                    adHocScheduleItem.getId(),
                    adHocScheduleItem.getTitle(),
                    location.getLatitude(),
                    location.getLongitude()
            );
            result.add(data);
        }

        return result;
    }
    /**
     * Exposes the MapView to the code that hosts this view.
     */
    public com.google.android.gms.maps.MapView getMapView() {
        return mapView;
    }

    /**
     * The marker last focused by moveToMarker or tapped by the user; null until one of those
     * happens.
     */
    public Marker getCurrentMarker() {
        return currentMarker;
    }

    public boolean getHideButtonsFlag() {
        return this.hideButtons;
    }

    public boolean getSearchFlag() {
        return this.searchFlag;
    }

    /*
     * Utility method getting the marker metadata
    */
    private List<MarkerMetaData> getPoiMarkers() {
        List<String> poiIds;
        // "poicreate" is a comma-separated list of POI ids. Empty ids are skipped below; every
        // other id must parse as a long, because Long.valueOf throws otherwise.
        if (arguments.containsKey("poicreate")){

            // Copied into an ArrayList because the list from Arrays.asList cannot grow, and ids
            // are appended below.
            poiIds = new ArrayList<>(Arrays.asList(arguments.getString("poicreate").split(",")));
        }
        else {
            poiIds =  new ArrayList<>();
        }

        if (arguments.containsKey("poi")) {
            // if arguments has the string "geninfo", return empty array
            if ("geninfo".equalsIgnoreCase(arguments.getString("poi"))) {
                return new ArrayList<>();
            }

            poiIds.add(arguments.getString("poi"));
        }
        DaoSession daoSession = Persistence.GUIDE_SESSION.get(guide.getGuideId());

            // Adds the POIs of every listed category. Example: "catcreate" of "5,6" selects each
            // lookup row whose category id is 5 or 6.
            if (arguments.containsKey("catcreate")) {
                List<String> categoryIds = Arrays.asList(arguments.getString("catcreate").split(","));
                List<GuidePoiCategoryLookup> poiIdsByCategory = daoSession.getGuidePoiCategoryLookupDao().queryBuilder()
                        .where(GuidePoiCategoryLookupDao.Properties.PoiCategoryId.in(categoryIds))
                        .list();
                // The set removes POIs that belong to several of the listed categories. Ids that
                // also appear in "poicreate" or "poi" are still kept once per source.
                Set<String> catIds = new HashSet<>();
                for (GuidePoiCategoryLookup poici : poiIdsByCategory) {
                    catIds.add(String.valueOf(poici.getPoiId()));
                }
                poiIds.addAll(catIds);
            }

        AbstractDao<GuidePoi, Long> guidePoiDao = daoSession.getGuidePoiDao();
        GuideLocationDao guideLocationDao = daoSession.getGuideLocationDao();
        List<GuidePoi> poisToDisplay = new ArrayList<>();
        List<MarkerMetaData> markerMetaData = new ArrayList<>();
        for (String poiId : poiIds) {
            // An empty id (an empty list, or nothing between two commas) is no POI. Unknown POI
            // ids load as null and are dropped.
            if (poiId.isEmpty())
                continue;
            GuidePoi poiToDisplay = guidePoiDao.load(Long.valueOf(poiId));

            if (poiToDisplay !=null)
                poisToDisplay.add(poiToDisplay);
        }
        // POIs come first in the result, ahead of their marker entries from other sources.
        for (GuidePoi poi : poisToDisplay) {
            List<MarkerMetaData> result = createMarkerMetaDataFromDetails(poi, guideLocationDao);
            if (!result.isEmpty())
                markerMetaData.addAll(result);
        }

        return markerMetaData;
    }

    /*
     * Utility method to read view extras data
     */
    private void readExtras() {
        // With null arguments nothing is read: the flags keep their field defaults and defaultZoom
        // stays at 0.
        if (arguments != null) {
            if (arguments.containsKey("searchflg")) {
                // Any value other than "1" turns the flag off.
                searchFlag = arguments.getString("searchflg").equals("1");
            }

            if (arguments.containsKey("locflg")) {
                locationFlag = arguments.getString("locflg").equals("1");
            }

            if (arguments.containsKey("simpleflg")) {
                hideButtons = arguments.getString("simpleflg").equals("1");
            }
            // set default zoom
            defaultZoom = guide.getSummary().location.zoom;
            // A guide zoom of 0 is treated as unset, and 15 is used instead.
            if (defaultZoom == 0) {
                defaultZoom = 15;
            }
        }
    }

    /*
        Utility method to get the marker metadata for the given session
    */
    private List<MarkerMetaData> getEventMarkers() {
        List<String> eventIds;
        if (arguments.containsKey("eventcreate")){

            // Copied into an ArrayList so single ids and track sessions can be appended.
            eventIds = new ArrayList<>(Arrays.asList(arguments.getString("eventcreate").split(",")));
        }
        else {
            eventIds =  new ArrayList<>();
        }


            // Single session
            if (arguments.containsKey("event")) {
                eventIds.add(arguments.getString("event"));
            }

        // Single ad hoc session
        if (arguments.containsKey("adHocSchedule")) {
            eventIds.add(arguments.getString("adHocSchedule"));
        }



        DaoSession daoSession = Persistence.GUIDE_SESSION.get(guide.getGuideId());

        // Fetch events inside a track
        if (arguments.containsKey("trackcreate")) {
            List<String> trackIds = Arrays.asList(arguments.getString("trackcreate").split(","));
            GuideScheduleTrackLookupDao guideScheduleTrackLookupDao = daoSession.getGuideScheduleTrackLookupDao();
            List<GuideScheduleTrackLookup> eventsLookup = guideScheduleTrackLookupDao.queryBuilder()
                    .where(GuideScheduleTrackLookupDao.Properties.ScheduleId.in(trackIds))
                    .list();

            // The set removes sessions that belong to several of the listed tracks.
            Set<String> schIds = new HashSet<>();
            for (GuideScheduleTrackLookup eventLookup : eventsLookup) {
                schIds.add(String.valueOf(eventLookup.getEventId()));
            }

            eventIds.addAll(schIds);
        }

        // Get event metadata
        AbstractDao<GuideEvent, Long> guideEventDao = daoSession.getGuideEventDao();
        GuideLocationDao guideLocationDao = daoSession.getGuideLocationDao();
        // Ad hoc items live in the app database rather than the guide session, so a second DAO is
        // opened here.
        GuidebookDatabase db = new GuidebookDatabase(context);
        AdHocScheduleItemDao scheduleItemDao = db.newAppSession().getAdHocScheduleItemDao();
        List<MarkerMetaData> markerMetaData = new ArrayList<>();
        for (String eventId : eventIds) {
            // An empty id (an empty list, or nothing between two commas) is no session. Every
            // other id must parse as a long; Long.valueOf throws otherwise.
            if (eventId.isEmpty())
                continue;
            GuideEvent eventToDisplay = guideEventDao.load(Long.valueOf(eventId));
            if (eventToDisplay != null) {
                List<MarkerMetaData> result = createMarkerMetaDataFromDetails(eventToDisplay, guideLocationDao);
                if (!result.isEmpty())
                    markerMetaData.addAll(result);
            }
            //also add any ad hoc items
            AdHocScheduleItem adHocScheduleItem = scheduleItemDao
                    .queryBuilder()
                    .where(AdHocScheduleItemDao.Properties.Id.eq(eventId))
                    .unique();
            // Each id is checked against both guide sessions and ad hoc items, so one id can yield
            // markers from both.
            if (adHocScheduleItem != null) {
                List<MarkerMetaData> adhocresult = createMarkerMetaDataFromAdHocScheduleDetailsDetails(
                        getAdHocScheduleLocation(adHocScheduleItem),
                        adHocScheduleItem
                );
                if (!adhocresult.isEmpty()) {
                    markerMetaData.addAll(adhocresult);
                }
            }

        }
        return markerMetaData;
    }

    /**
     * Copies the ad hoc item's location fields into a Location. Latitude and longitude are set
     * only when present, otherwise the Location keeps its own defaults.
     */
    private com.sydato.android.model.Location getAdHocScheduleLocation(AdHocScheduleItem adHocScheduleItem) {
        com.sydato.android.model.Location location = new com.sydato.android.model.Location();
        location.setName(adHocScheduleItem.getLocationName());
        location.setAddress(adHocScheduleItem.getLocationAddress());
        if (adHocScheduleItem.getLocationLat() != null) {
            location.setLatitude(adHocScheduleItem.getLocationLat());
        }
        if (adHocScheduleItem.getLocationLon() != null) {
            location.setLongitude(adHocScheduleItem.getLocationLon());
        }
        location.setStreet(adHocScheduleItem.getLocationStreet());
        location.setCity(adHocScheduleItem.getLocationCity());
        location.setZipcode(adHocScheduleItem.getLocationZipcode());
        location.setState(adHocScheduleItem.getLocationState());
        location.setCountry(adHocScheduleItem.getLocationCountry());
        return location;
    }


    /**
     * Holds what a marker needs to be placed and opened. type is 2 for a POI and 1 for a session
     * or ad hoc item; objectId is the id passed to the detail screen.
     */
    class MarkerMetaData {
        private final int type;
        private final long objectId;
        private final String name;
        private final double latitude;
        private final double longitude;

        MarkerMetaData(int type, long objectId, String name, double latitude, double longitude) {
            this.type = type;
            this.objectId = objectId;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * Loads marker data off the main thread and places it on the main thread. Each
     * setLocationAndInitMap call starts a new instance.
     */
    private class LoadMarkers extends AsyncTask<Void, Void, List<MarkerMetaData>> {

        /**
         * The constructor runs on the thread that creates the task, so the spinner appears before
         * the load starts; displayMarkers hides it again.
         */
        public LoadMarkers() {
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<MarkerMetaData> doInBackground(Void[] params) {

            // Both helpers query the databases, which is why they run here and not on the main
            // thread.
            List<MarkerMetaData> poiMarkers = getPoiMarkers();
            List<MarkerMetaData> eventMarkers = getEventMarkers();
            // POI markers come first in the combined list, followed by session markers.
            poiMarkers.addAll(eventMarkers);

            return poiMarkers;
        }

        @Override
        protected void onPostExecute(List<MarkerMetaData> result) {
            super.onPostExecute(result);
            // Runs on the main thread, where adding markers to the map is allowed.
            displayMarkers(result);
        }
    }
}
