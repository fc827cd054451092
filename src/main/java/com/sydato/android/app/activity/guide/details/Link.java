/*
 * Models one link row on a details screen, built from a JSON payload, and orders and positions
 * rows for display. parse takes the event path when the payload has start_time, where the subtitle
 * is a formatted date or range, and otherwise the default path, where the subtitle is the label
 * field. Both paths share parseCommon for image, title, gb_url, all_day and rank. compareTo puts
 * ranked links first, and setPosition records where a link sits in its list so the row can be
 * drawn as first, last, middle or alone.
 */
package com.sydato.android.app.activity.guide.details;

import android.net.Uri;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.DateUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Link implements Comparable<Link> {
    /**
     * Values that setPosition stores in position.
     */
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int MIDDLE = 2;
    public static final int SOLO = 3;

    private boolean allDay;
    private String gbUri;
    private Uri image;
    private int position;
    /**
     * Boxed, so a payload without rank leaves it null, which compareTo treats as unranked.
     */
    private Integer rank;
    private String subtitle;
    private String title;

    /**
     * Returns null when start_time is empty. all_day wins over any end time and shows only the
     * start date with the localized all-day label. Otherwise an equal start and end give a single
     * date-time and different ones give a range, both in the locked time zone.
     */
    private static String getEventSubtitle(JSONObject payload, boolean allDay) throws JSONException {
        String startTime = payload.getString("start_time");
        // optString yields an empty string when end_time is absent, whereas getString above
        // throws.
        String endTime = payload.optString("end_time");

        if (TextUtils.isEmpty(startTime)) {
            return null;
        }

        Date startDate = DateUtil.builderTimeStringToDateTime(startTime).toDate();
        Date endDate;

        if (TextUtils.isEmpty(endTime)) {
            // With no end time, the end equals the start, so only the start is shown.
            endDate = startDate;
        } else {
            endDate = DateUtil.builderTimeStringToDateTime(endTime).toDate();
        }

        if (allDay) {
            return DateUtil.getDateString(startDate) + ", " + BaseGuidebookApplication.INSTANCE.getString(R.string.ALL_DAY_EVENT);
        } else if (startDate.equals(endDate)) {
            return DateUtil.getDateTimeString(startDate, GlobalsUtil.getLockedTimeZone());
        } else {
            return DateUtil.getDateTimeRangeString(startDate, endDate, GlobalsUtil.getLockedTimeZone(), false);
        }
    }

    public static Link parse(JSONObject payload, GuideBundle guideBundle) throws JSONException {
        if (payload.has("start_time")) {
            return parseEvent(payload, guideBundle);
        } else {
            return parseDefault(payload, guideBundle);
        }
    }

    /**
     * image, title and gb_url are required, because getString throws JSONException when any of
     * them is absent. An empty image name maps to a null Uri, which hasImage reports as no image.
     */
    private static Link parseCommon(JSONObject payload, GuideBundle guideBundle) throws JSONException {
        Link link = new Link();

        String imageFileName = payload.getString("image");
        link.setImage(TextUtils.isEmpty(imageFileName) ? null : guideBundle.getFileUri(imageFileName));
        link.setTitle(payload.getString("title"));
        link.setGbUri(payload.getString("gb_url"));

        if (payload.has("all_day")) {
            link.setAllDay(payload.getBoolean("all_day"));
        } else {
            link.setAllDay(false);
        }

        if (payload.has("rank")) {
            int rank = payload.getInt("rank");
            link.setRank(rank);
        }

        return link;
    }

    private static Link parseDefault(JSONObject payload, GuideBundle guideBundle) throws JSONException {
        Link link = parseCommon(payload, guideBundle);
        link.setSubtitle(payload.getString("label"));
        return link;
    }

    private static Link parseEvent(JSONObject payload, GuideBundle guideBundle) throws JSONException {
        Link link = parseCommon(payload, guideBundle);
        // Uses the all_day value that parseCommon already read, so it has to run after
        // parseCommon.
        link.setSubtitle(getEventSubtitle(payload, link.allDay));
        return link;
    }

    public String getGbUri() {
        return gbUri;
    }

    public Uri getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the template query parameter of gbUri, or null when there is none. Example: a gbUri
     * ending in ?template=x gives x.
     */
    public String getVideoUrl() {
        Uri uri = Uri.parse(gbUri);
        return uri.getQueryParameter("template");
    }

    public boolean hasGbUri() {
        return !TextUtils.isEmpty(gbUri);
    }

    public boolean hasImage() {
        return image != null;
    }

    public boolean hasRank() {
        return rank != null;
    }

    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }

    public boolean hasVideoUrl() {
        return getVideoUrl() != null;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setGbUri(String gbUri) {
        this.gbUri = gbUri;
    }

    public void setImage(Uri image) {
        this.image = image;
    }

    /**
     * A one-item list is always SOLO whatever the index. For count 3, index 0 is TOP, 1 is MIDDLE
     * and 2 is BOTTOM.
     */
    public void setPosition(int index, int count) {
        if (count == 1) {
            position = SOLO;
        } else if (index == 0) {
            position = TOP;
        } else if (index == count - 1) {
            position = BOTTOM;
        } else {
            position = MIDDLE;
        }
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Ranked links sort before unranked ones, ranked links sort by ascending rank, and two
     * unranked links compare equal. Example: ranks 2, none, 1 sort as 1, 2, none.
     */
    @Override
    public int compareTo(Link rhs) {

        if (!hasRank()) {
            return rhs.hasRank() ? 1 : 0;
        } else if (rhs.hasRank()) {
            return rank.compareTo(rhs.rank);
        } else {
            return -1;
        }

    }
}
