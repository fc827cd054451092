/*
 * Opens a map app on a geo: URI built from exact coordinates or from an address query, and shows a
 * centred toast when no activity can handle it. Both startNativeMap overloads build the URI and
 * pass it to startNativeMapFromGeoUri. That method targets the Google Maps activity directly only
 * when Build.isUseGoogleMaps is true and the package is installed and enabled. Otherwise it sends
 * a plain ACTION_VIEW intent that any map app may answer.
 */
package com.sydato.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.net.Uri;

import com.sydato.android.R;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.Venue;
import com.sydato.util.ToastUtil;

import com.sydato.android.model.MapLocation;

@SuppressWarnings("PMD.UtilityClassWithoutPrivateConstructor")
public class GoogleMapsUtil {

    public static boolean isGoogleMapsInstalled(Context context) {
        try {
            // getApplicationInfo throws when the package is absent, and catching any Exception
            // turns that into false; an installed but disabled Maps app also reports false through
            // info.enabled.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return info.enabled;
        }
        catch( Exception e ) {
            return false;
        }

    }

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with network location on but GPS off
        // reports false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void launchGoogleMapsInPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
        final Intent i = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(i);
    }

    public static void startNativeMap( final Context context, Guide guide, MapLocation location ) {

        // first check for geocoordinates embedded in location
        if( location != null ) {

            try {
                // For latitude 48.2 and longitude 16.37 this builds geo:48.2,16.37?q=48.2,16.37,
                // where the q part asks the map app to mark that point rather than only centre on
                // it.
                Uri uri = Uri.parse("geo:" + location.getLatLng().latitude + "," + location.getLatLng().longitude + "?q=" + location.getLatLng().latitude + "," + location.getLatLng().longitude);
                startNativeMapFromGeoUri(context, uri);
            }
            catch (ActivityNotFoundException e) {
                ToastUtil.showToastCenter(context.getApplicationContext(), R.string.NO_MAP_APP_FOUND );
            }

            // Returning here means the guide's address is never tried once a location is given,
            // even if no map app answered.
            return;
        }

        // then fall back to the guide's address
        try {
            // geo:0,0 with a q query hands the address to the map app to search; Uri.encode
            // escapes spaces, so 1 Main St becomes 1%20Main%20St.
            Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(guide.getSummary().location.formattedAddress()));
            startNativeMapFromGeoUri(context, uri);
        }
        catch (ActivityNotFoundException e) {
            ToastUtil.showToastCenter(context.getApplicationContext(), R.string.NO_MAP_APP_FOUND );
        }
    }

    public static void startNativeMap(final Context context, HomeGuide guide) {

        Venue venue = guide.venue;

        // A coordinate of exactly 0 counts as unset, so a venue on the equator or prime meridian
        // falls through to the address search.
        if (venue != null && venue.getLongitude() != 0 && venue.getLatitude() != 0) {
            try {
                Uri uri = Uri.parse("geo:"
                        + venue.getLatitude() + "," + venue.getLongitude()
                        + "?q=" + venue.getLatitude() + "," + venue.getLongitude());
                startNativeMapFromGeoUri(context, uri);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToastCenter(context.getApplicationContext(), R.string.NO_MAP_APP_FOUND);
            }

        } else if (venue != null) {

            try {
                Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(venue.getAddress().getAddress()));
                startNativeMapFromGeoUri(context, uri);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToastCenter(context.getApplicationContext(), R.string.NO_MAP_APP_FOUND);
            }

        } else {
            ToastUtil.showToastCenter(context.getApplicationContext(), R.string.NO_MAP_APP_FOUND);
        }
    }

    private static void startNativeMapFromGeoUri(Context context, Uri uri) {

        if (Build.isUseGoogleMaps(context) && isGoogleMapsInstalled(context)) {
            try {
                openGoogleMaps(context, uri);
            } catch (Exception e) {
                openMaps(context, uri);
            }
        } else {
            openMaps(context, uri);
        }
    }

    private static void openGoogleMaps(Context context, Uri uri) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                uri);
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        context.startActivity(intent);
    }

    private static void openMaps(Context context, Uri uri) {
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(i);
    }
}
