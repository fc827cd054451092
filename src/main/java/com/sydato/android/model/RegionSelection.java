/*
 * Gathers the content links of a map region. The constructor reads the metadata rows for the
 * region's location and turns them into RegionLinks. The other methods group, name or open those
 * links. open() either opens a single link directly or passes this whole object to
 * MultipleLinksActivity.
 */
package com.sydato.android.model;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;

import com.sydato.android.app.activity.MultipleLinksActivity;
import com.sydato.android.controller.RegionLink;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationMetadata;
import com.sydato.persistence.guide.GuideLocationMetadataDao;
import com.sydato.persistence.guide.GuideRegion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * {@link RegionSelection} is a {@link GuideRegion}'s contents, which may have
 * 0 or more content objects - {@link GuideLocationMetadata}s.
 */
public class RegionSelection implements Serializable {
    public final  GuideLocation location;
    public final ArrayList<RegionLink> links;

    public RegionSelection(final GuideRegion region, final DaoSession daoSession, Context context) {
        location = region.getGuideLocation();
        final List<GuideLocationMetadata> metadata = getMetadata(
                location,
                daoSession.getGuideLocationMetadataDao());
        links = RegionLink.get(metadata, daoSession, context);
    }

    private List<GuideLocationMetadata> getMetadata(
            final GuideLocation location,
            final GuideLocationMetadataDao metadataDao) {
        // A database error gives an empty list, so the region ends up with no links instead of
        // failing to construct.
        try {
            return metadataDao
                    .queryBuilder()
                    .where(GuideLocationMetadataDao.Properties.LocationId.eq(location.getId()))
                    .list();
        } catch (SQLiteException e) {
            return Collections.emptyList();
        }
    }

    public Map<String, List<RegionLink>> getLinkMap(Context context) {
        final Map<String, List<RegionLink>> linkMap = new HashMap<String, List<RegionLink>>();

        // A link with several headers is added to the list of each header, and within a list the
        // links keep their order in links.
        for(RegionLink link : links) {
            for(String header : link.getHeaders(context)) {
                if (!linkMap.containsKey(header)) {
                    linkMap.put(header, new ArrayList<RegionLink>());
                }
                linkMap.get(header).add(link);
            }
        }
        return linkMap;
    }

    public Set<String> getNames(final int maxNames) {
        final Set<String> names = new HashSet<String>();

        // Counts links, not distinct titles, so duplicate titles can return fewer than maxNames.
        // The limit is checked after adding, so a maxNames of 0 still returns the first title when
        // there are links.
        int i = 0;
        for(RegionLink link : links) {
            names.add(link.getTitle());
            i++;
            if(i >= maxNames) {
                break;
            }
        }
        return names;
    }

    public String getSingleName() {
        if (links.isEmpty()) {
            // With no links there is no first title, so the method throws instead of returning
            // null.
            throw new RuntimeException("No metadata for this region.");
        }
        return links.get(0).getTitle();
    }

    public void open(int guideId, Context context) {
        // With zero links neither branch runs and nothing opens.
        if (links.size() == 1) {
            links.get(0).open(guideId, context);
        } else if (links.size() > 1) {
            Intent intent = new Intent(context, MultipleLinksActivity.class);
            new GuideParams(guideId).setAsExtras(intent);
            // The selection travels as a Serializable extra, which is why the class implements
            // Serializable.
            intent.putExtra("selection", this);
            context.startActivity(intent);
        }
    }
}
