/*
 * Shows a map region's links grouped under headers, built as TextViews in code. It reads a
 * RegionSelection from the "selection" extra and asks it for a map of header to links. It copies
 * that map into a TreeMap to sort the headers, then adds a bold header followed by one clickable
 * row per link. Each row opens its link with this screen's guide id.
 */
package com.sydato.android.app.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.controller.RegionLink;
import com.sydato.android.model.RegionSelection;
import com.sydato.module_common.activity.GuideActivity;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The links of a map region that holds several (the "selection" extra, a RegionSelection), under
 * their headers in name order; a link opens its details.
 */
public class MultipleLinksActivity extends GuideActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the superclass's onCreate already finished the screen, building the views is skipped.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_multiple_links);
        RegionSelection selection = (RegionSelection) getIntent().getSerializableExtra("selection");
        setTitle(selection.location.getName());
        LinearLayout list = findViewById(R.id.multipleLinks);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        // TreeMap orders headers by String.compareTo, which is case sensitive, so "Zoo" comes
        // before "bar".
        for (Map.Entry<String, List<RegionLink>> group : new TreeMap<>(selection.getLinkMap(this)).entrySet()) {
            TextView header = new TextView(this);
            header.setText(group.getKey());
            header.setTypeface(Typeface.DEFAULT_BOLD);
            // Headers get no bottom padding, so they sit close to their first row.
            header.setPadding(padding, padding, padding, 0);
            list.addView(header);
            for (RegionLink link : group.getValue()) {
                TextView row = new TextView(this);
                row.setText(link.getTitle());
                row.setPadding(padding, padding, padding, padding);
                // The guide id is cast to int for open.
                row.setOnClickListener(v -> link.open((int) guideId, this));
                list.addView(row);
            }
        }
    }
}
