package com.sydato.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.sydato.android.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static front of the analytics tracker. Persistent properties are added to every event sent.
 * Events may be queued under a key (by default their name) until the action they describe ends,
 * then dequeued, completed (e.g. with a duration) and sent.
 */
public class AnalyticsTrackerUtil {

    public enum FEED_INTERACTION_TYPE {
        PHOTO_UPLOAD,
        VIEW_SESSION_DETAIL
    }

    public static final Map<FEED_INTERACTION_TYPE, String> FEED_INTERACTION_TYPE_MAP;

    static {
        Map<FEED_INTERACTION_TYPE, String> map = new EnumMap<>(FEED_INTERACTION_TYPE.class);
        map.put(FEED_INTERACTION_TYPE.PHOTO_UPLOAD, "photo_upload");
        map.put(FEED_INTERACTION_TYPE.VIEW_SESSION_DETAIL, "view_session_detail");
        FEED_INTERACTION_TYPE_MAP = Collections.unmodifiableMap(map);
    }

    private static final Map<String, Object> persistentProperties = new ConcurrentHashMap<>();
    private static final Map<String, TrackerEvent> queuedEvents = new ConcurrentHashMap<>();

    public static boolean isAnalyticsTrackerEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.analytics_tracker_enabled);
    }

    /**
     * Adds the persistent properties the event does not set itself and hands it to the tracker.
     */
    public static void trackEvent(TrackerEvent event) {
        for (Map.Entry<String, Object> property : persistentProperties.entrySet()) {
            if (!event.getProperties().containsKey(property.getKey())) {
                event.addProperty(property.getKey(), property.getValue());
            }
        }
        AnalyticsTracker tracker = AnalyticsTrackerFactory.getInstance().getTracker();
        if (tracker != null) {
            tracker.trackEvent(event);
        }
    }

    /**
     * The event is attributed to the guide owner with this id.
     */
    public static void trackEvent(TrackerEvent event, Object ownerId) {
        event.addProperty("owner_id", ownerId);
        trackEvent(event);
    }

    public static void enqueueTrackingEvent(String key, TrackerEvent event) {
        queuedEvents.put(key, event);
    }

    /**
     * Queued under the event's name, replacing any event queued under it.
     */
    public static void enqueueTrackingEvent(TrackerEvent event) {
        enqueueTrackingEvent(event.getEventName(), event);
    }

    public static void enqueueTrackingEvent(TrackerEvent event, Object ownerId) {
        event.addProperty("owner_id", ownerId);
        enqueueTrackingEvent(event);
    }

    /**
     * Removes and returns the event queued under the key, or null.
     */
    public static TrackerEvent dequeueTrackingEvent(String key) {
        return key == null ? null : queuedEvents.remove(key);
    }

    public static boolean isTrackingEventQueued(String key) {
        return queuedEvents.containsKey(key);
    }

    public static void registerPersistentProperty(String name, Object value) {
        if (value == null) {
            persistentProperties.remove(name);
        } else {
            persistentProperties.put(name, value);
        }
    }

    /**
     * Keeps a value already registered under the name.
     */
    public static void registerPersistentPropertyOnce(String name, Object value) {
        if (!persistentProperties.containsKey(name)) {
            registerPersistentProperty(name, value);
        }
    }

    public static void unregisterPersistentProperty(String name) {
        persistentProperties.remove(name);
    }

    /**
     * A random id made on first use and kept in preferences, so it names this install only.
     */
    public static void setDeviceIdProperty(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        registerPersistentProperty("device_id", deviceId);
    }

    public static void setMinAppVersionProperty(Context context) {
        try {
            registerPersistentProperty("app_version",
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            unregisterPersistentProperty("app_version");
        }
    }

    public static void setAppIdProperty(Context context) {
        registerPersistentProperty("app_id", context.getString(R.string.app_id));
    }
}
