package com.sydato.android.model;

/**
 * One guide item as listed in search results: an event or a POI, with the text it matched.
 */
public class GBObject {
    /**
     * "event" or "poi".
     */
    public String type;
    public String name;
    /**
     * The matched text, with the matches in &lt;b&gt; tags.
     */
    public String snippet;
    public String idString;
    /**
     * The track (events) or category (POIs) the item is listed under.
     */
    public String catTrack;
    public String location;
    public String locationId;
    public String label;
    public boolean allowRating;
    /**
     * The first item of a group, which shows the group's divider.
     */
    public boolean title;
}
