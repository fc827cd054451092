package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;

/**
 * One link category: its name as a header, then one row per link (its image, title and subtitle).
 * A tap on a row opens its link: the app's own links (gb://, app links) through UriLauncher, web
 * addresses in the web screen.
 */
public class LinkCategoryView extends LinearLayout {

    public LinkCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates a category view and adds it to the end of the parent.
     */
    public static LinkCategoryView inflate(LayoutInflater inflater, ViewGroup parent) {
        LinkCategoryView view = (LinkCategoryView) inflater.inflate(R.layout.view_link_category, parent, false);
        parent.addView(view);
        return view;
    }

    public void setCategory(LinkCategory category) {
        TextView header = findViewById(R.id.link_category_name);
        header.setText(category.getName());

        LinearLayout rows = findViewById(R.id.link_category_links);
        rows.removeAllViews();
        for (Link link : category.getLinks()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.view_link_row, rows, false);
            ((TextView) row.findViewById(R.id.link_title)).setText(link.getTitle());
            // The link's label, or an event link's date and time.
            TextView subtitle = row.findViewById(R.id.link_subtitle);
            subtitle.setText(link.getSubtitle());
            subtitle.setVisibility(link.hasSubtitle() ? VISIBLE : GONE);
            ImageView image = row.findViewById(R.id.link_image);
            image.setVisibility(link.hasImage() ? VISIBLE : GONE);
            if (link.hasImage()) {
                Picasso.with(getContext()).load(link.getImage()).into(image);
            }
            if (link.hasGbUri()) {
                row.setOnClickListener(v -> WebViewActivity.open(getContext(), link.getGbUri(), link.getTitle()));
            }
            rows.addView(row);
        }
    }
}
