/*
 * Turns a region's location metadata into links by loading each referenced list item or session
 * from the guide database. Each link keeps only its type, id, title and category names, all
 * serializable. These later become list headers and the launch of a details activity.
 */
package com.sydato.android.controller;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideLocationMetadata;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiCategory;
import com.sydato.persistence.guide.GuidePoiCategoryLookup;
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a map region leads to: one list item ("poi") or session ("event") at its location, with its
 * title and the headers it is listed under (a list item's categories, else "Sessions"); opening it
 * shows its details.
 */
public class RegionLink implements Serializable {

    public static final String TYPE_POI = "poi";
    public static final String TYPE_EVENT = "event";

    /**
     * Either TYPE_POI or TYPE_EVENT; get builds links of no other type.
     */
    private final String objectType;
    private final long objectId;
    private final String title;
    /**
     * Category names of a list item, empty for sessions; an ArrayList keeps the link serializable.
     */
    private final ArrayList<String> categories;

    RegionLink(String objectType, long objectId, String title, ArrayList<String> categories) {
        this.objectType = objectType;
        this.objectId = objectId;
        this.title = title;
        this.categories = categories;
    }

    /**
     * The links of the metadata whose item or session exists in the guide; others are left out.
     */
    public static ArrayList<RegionLink> get(List<GuideLocationMetadata> metadata, DaoSession daoSession, Context context) {
        ArrayList<RegionLink> links = new ArrayList<>();
        for (GuideLocationMetadata data : metadata) {
            // A missing object id becomes -1 and is still looked up; a link is added only when the
            // load finds a row.
            long id = data.getObjectId() == null ? -1 : data.getObjectId();
            // Metadata of any other type is skipped without a link.
            if (TYPE_POI.equals(data.getObjectType())) {
                GuidePoi poi = daoSession.getGuidePoiDao().load(id);
                if (poi != null) {
                    links.add(new RegionLink(TYPE_POI, id, poi.getName(), categoriesOf(id, daoSession)));
                }
            } else if (TYPE_EVENT.equals(data.getObjectType())) {
                GuideEvent event = daoSession.getGuideEventDao().load(id);
                if (event != null) {
                    links.add(new RegionLink(TYPE_EVENT, id, event.getName(), new ArrayList<>()));
                }
            }
        }
        return links;
    }

    private static ArrayList<String> categoriesOf(long poiId, DaoSession daoSession) {
        ArrayList<String> names = new ArrayList<>();
        // The lookup rows join the item to its categories, and each category is then loaded with
        // its own query.
        List<GuidePoiCategoryLookup> lookups = daoSession.getGuidePoiCategoryLookupDao().queryBuilder()
                .where(GuidePoiCategoryLookupDao.Properties.PoiId.eq(poiId))
                .list();
        for (GuidePoiCategoryLookup lookup : lookups) {
            GuidePoiCategory category = daoSession.getGuidePoiCategoryDao().load(lookup.getPoiCategoryId());
            // Categories that are gone or have no name are left out, so an item can end with none.
            if (category != null && category.getName() != null) {
                names.add(category.getName());
            }
        }
        return names;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getHeaders(Context context) {
        if (TYPE_EVENT.equals(objectType)) {
            List<String> headers = new ArrayList<>();
            headers.add(context.getString(R.string.region_sessions));
            return headers;
        }
        // Example: an item with categories "Food" and "Bars" is listed under both; an item with
        // none gets the single places header.
        if (categories.isEmpty()) {
            List<String> headers = new ArrayList<>();
            headers.add(context.getString(R.string.region_places));
            return headers;
        }
        // The stored list itself is returned, not a copy, so a caller that changes it changes this
        // link.
        return categories;
    }

    public void open(int guideId, Context context) {
        if (TYPE_EVENT.equals(objectType)) {
            context.startActivity(SessionActivity.getIntent(context, guideId, objectId));
        } else {
            context.startActivity(CustomListItemActivity.getIntent(context, guideId, objectId, null));
        }
    }
}
