/*
 * Shows one map image with a tappable overlay view for each region of that map, plus a search
 * field that highlights regions. onViewCreated picks the map, loads its bitmap from the guide's
 * bundle, queries the map's regions and builds an overlay view for each one in the same order,
 * keeping them in two parallel lists. A layout listener on the image then sizes and places those
 * views from the region coordinates, scaled to the width at which the image is drawn. When no map
 * or image is found, an empty message replaces the map and the search field is hidden.
 */
package com.sydato.android.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.model.MapSearchDataItem;
import com.sydato.android.model.RegionSelection;
import com.sydato.android.view.MapSearchView;
import com.sydato.module_common.fragment.ModuleFragment;
import com.sydato.persistence.guide.GuideMap;
import com.sydato.persistence.guide.GuideMapDao;
import com.sydato.persistence.guide.GuideRegion;
import com.sydato.persistence.guide.GuideRegionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the guide's map module screen (MapActivity), given that activity's extras as
 * arguments: the map the link names ("id"; else the guide's first map) drawn from its image in the
 * guide's bundle, with a tappable area over each of its regions that opens what is there
 * (RegionSelection), and a search field whose pick marks the regions it is found at.
 */
public class MapContainerFragment extends ModuleFragment {

    /**
     * The two lists are parallel: index i of each belongs to the same region, and placeRegions and
     * markRegions depend on this.
     */
    private final List<GuideRegion> regions = new ArrayList<>();
    private final List<View> regionViews = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GuideMap map = findMap();
        ImageView image = view.findViewById(R.id.mapImage);
        MapSearchView search = view.findViewById(R.id.mapSearch);
        // The bitmap is null when there is no map, when the map has no image name, or when the
        // bundle returns no bitmap.
        Bitmap bitmap = map == null || TextUtils.isEmpty(map.getImage()) ? null : getGuide().getBundle().getBitmap(map.getImage());
        if (bitmap == null) {
            view.findViewById(R.id.mapEmpty).setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
            return;
        }
        image.setImageBitmap(bitmap);
        // The fields outlive the view when it is rebuilt (for example on a return from the back
        // stack), so without clearing, the regions would be added twice.
        regions.clear();
        regionViews.clear();
        regions.addAll(getSession().getGuideRegionDao().queryBuilder()
                .where(GuideRegionDao.Properties.MapId.eq(map.getId())).list());
        FrameLayout overlay = view.findViewById(R.id.mapRegions);
        for (GuideRegion region : regions) {
            View area = new View(requireContext());
            area.setBackgroundResource(R.drawable.map_region_background);
            RegionSelection selection = new RegionSelection(region, getSession(), requireContext());
            // Regions without links get no content description; the others get the names from
            // getNames(3), joined with commas.
            if (!selection.links.isEmpty()) {
                area.setContentDescription(TextUtils.join(", ", selection.getNames(3)));
            }
            // A new RegionSelection is built on each tap, so what opens is read at tap time rather
            // than when the view was built.
            area.setOnClickListener(v -> new RegionSelection(region, getSession(), requireContext()).open((int) guideId, requireContext()));
            // The zero size is a placeholder until the first layout pass, when placeRegions sets
            // the real margins and size.
            overlay.addView(area, new FrameLayout.LayoutParams(0, 0));
            regionViews.add(area);
        }
        // The scale is the drawn width over the bitmap's pixel width and is used for both axes.
        // For example, a 2000 px bitmap drawn 1000 px wide gives 0.5, so a region at x = 400 gets
        // a left margin of 200.
        image.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                placeRegions((right - left) / (float) bitmap.getWidth()));

        search.setGuide(getGuide());
        search.setMapId(map.getId());
        search.setDatabase(getGuide().getDatabase(requireContext()));
        search.setOnItemClickListener((parent, item, position, id) -> {
            // The picked suggestion's region ids decide which overlays are selected, and the
            // search field is closed afterwards.
            markRegions(search.getSuggestion(position));
            search.close();
        });
    }

    private GuideMap findMap() {
        GuideMapDao maps = getSession().getGuideMapDao();
        // Ids of 0 or less skip the lookup, and an id that matches no map also falls through to
        // the first map.
        if (argumentId > 0) {
            GuideMap map = maps.load(argumentId);
            if (map != null) {
                return map;
            }
        }
        // The map with the lowest Rank is used; null means the guide has no maps, which
        // onViewCreated shows as empty.
        List<GuideMap> all = maps.queryBuilder().orderAsc(GuideMapDao.Properties.Rank).limit(1).list();
        return all.isEmpty() ? null : all.get(0);
    }

    /** Lays each region's area over the map image drawn at this scale. */
    private void placeRegions(float scale) {
        for (int i = 0; i < regions.size(); i++) {
            GuideRegion region = regions.get(i);
            View area = regionViews.get(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) area.getLayoutParams();
            params.leftMargin = Math.round(value(region.getX()) * scale);
            params.topMargin = Math.round(value(region.getY()) * scale);
            params.width = Math.round(value(region.getWidth()) * scale);
            params.height = Math.round(value(region.getHeight()) * scale);
            // Posting defers the update until after the layout pass this is called from, where
            // changing the layout directly may not take effect.
            area.post(() -> area.setLayoutParams(params));
        }
    }

    /**
     * A missing coordinate or size counts as 0, so that region's area is placed at the edge or has
     * no size.
     */
    private static int value(Integer number) {
        return number == null ? 0 : number;
    }

    /** Marks the regions the picked search result is found at, and only those. */
    private void markRegions(MapSearchDataItem item) {
        for (int i = 0; i < regions.size(); i++) {
            regionViews.get(i).setSelected(item.getRegionIds().contains(regions.get(i).getId()));
        }
    }
}
