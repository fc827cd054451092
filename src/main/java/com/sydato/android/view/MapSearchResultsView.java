/*
 * Builds the map search suggestions in two passes over the guide database. It first groups this
 * map's regions by location. It then collects the region links at those locations whose title
 * contains the query, keyed by title. After that it collects the categories whose name contains
 * the query and whose points of interest lie at one of those locations. Both passes fill one list,
 * places first, which replaces the choices in multipleChoiceView.
 */
package com.sydato.android.view;

import android.content.Context;

import com.sydato.android.controller.RegionLink;
import com.sydato.android.model.MapSearchDataItem;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocationMetadata;
import com.sydato.persistence.guide.GuideLocationMetadataDao;
import com.sydato.persistence.guide.GuidePoiCategory;
import com.sydato.persistence.guide.GuidePoiCategoryLookup;
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao;
import com.sydato.persistence.guide.GuideRegion;
import com.sydato.persistence.guide.GuideRegionDao;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds what the typed text names on one guide map: the places (list items and sessions at its
 * regions) whose name holds it, and the categories whose name holds it, each with the regions it
 * is found at. An empty query offers nothing.
 */
public class MapSearchResultsView extends BaseMapSearchResultsView {

    private final long mapId;

    public MapSearchResultsView(GuideDatabase db, Context context, long mapId) {
        super(db, context);
        this.mapId = mapId;
    }

    @Override
    protected void searchInternal(String query, Guide guide) {
        // The query is trimmed and lowercased in the default locale, as titles and names are
        // below. A query of only spaces counts as empty.
        String text = query.trim().toLowerCase(Locale.getDefault());
        List<MapSearchDataItem> items = new ArrayList<>();
        // An empty query still replaces the earlier choices with none, so old suggestions do not
        // stay on screen.
        if (text.isEmpty()) {
            multipleChoiceView.setChoices(items);
            return;
        }
        DaoSession session = db.getSession();
        // Maps a location id to the ids of this map's regions there. Insertion order is kept, so
        // places come out in the order their locations were first found.
        Map<Long, List<Long>> regionsByLocation = new LinkedHashMap<>();
        for (GuideRegion region : session.getGuideRegionDao().queryBuilder()
                .where(GuideRegionDao.Properties.MapId.eq(mapId)).list()) {
            regionsByLocation.computeIfAbsent(region.getLocationId(), id -> new ArrayList<>()).add(region.getId());
        }

        // Keyed by title, so one title found at several locations becomes one item holding all
        // their regions. For example, locations with regions [3] and [7, 8] give one item with [3,
        // 7, 8].
        Map<String, List<Long>> places = new LinkedHashMap<>();
        for (Map.Entry<Long, List<Long>> location : regionsByLocation.entrySet()) {
            List<GuideLocationMetadata> metadata = session.getGuideLocationMetadataDao().queryBuilder()
                    .where(GuideLocationMetadataDao.Properties.LocationId.eq(location.getKey())).list();
            for (RegionLink link : RegionLink.get(metadata, session, context)) {
                // Matching is a case-insensitive substring test, and a link with no title is
                // skipped.
                if (link.getTitle() != null && link.getTitle().toLowerCase(Locale.getDefault()).contains(text)) {
                    places.computeIfAbsent(link.getTitle(), t -> new ArrayList<>()).addAll(location.getValue());
                }
            }
        }
        for (Map.Entry<String, List<Long>> place : places.entrySet()) {
            items.add(new MapSearchDataItem(place.getKey(), place.getValue()));
        }

        // Categories are loaded as a whole. They are limited to this map only through
        // regionsByLocation below.
        for (GuidePoiCategory category : categoryDao.loadAll()) {
            if (category.getName() == null || !category.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                continue;
            }
            List<Long> regions = new ArrayList<>();
            for (GuidePoiCategoryLookup lookup : session.getGuidePoiCategoryLookupDao().queryBuilder()
                    .where(GuidePoiCategoryLookupDao.Properties.PoiCategoryId.eq(category.getId())).list()) {
                // Each lookup links the category to one point of interest. Its POI-type metadata
                // rows give the locations where that point lies.
                for (GuideLocationMetadata data : session.getGuideLocationMetadataDao().queryBuilder()
                        .where(GuideLocationMetadataDao.Properties.ObjectType.eq(RegionLink.TYPE_POI),
                                GuideLocationMetadataDao.Properties.ObjectId.eq(lookup.getPoiId())).list()) {
                    // A location that is not on this map has no entry and adds no regions.
                    regions.addAll(regionsByLocation.getOrDefault(data.getLocationId(), Collections.emptyList()));
                }
            }
            // A category whose name matches but has no region on this map is left out.
            if (!regions.isEmpty()) {
                items.add(new MapSearchDataItem(category.getName(), regions));
            }
        }
        multipleChoiceView.setChoices(items);
    }
}
