/*
 * Shows one RSS item. getIntent copies the item's title, description, link and date in
 * milliseconds into extras, along with the guide params, and onCreate reads them back into the
 * views. The item object itself is not passed.
 */
package com.sydato.android.feature.rss.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.model.RssItem;
import com.sydato.module_common.GuideParams;

import java.util.Date;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * One item of an RSS feed: its title, date and text; "Read more" opens its link in the web view.
 */
@AndroidEntryPoint
public class RssDetailsActivity extends Hilt_RssDetailsActivity {

    private static final String EXTRA_TITLE = "rssTitle";
    private static final String EXTRA_DESCRIPTION = "rssDescription";
    private static final String EXTRA_LINK = "rssLink";
    private static final String EXTRA_DATE = "rssDate";

    public static Intent getIntent(Context context, long guideId, RssItem item) {
        Intent intent = new Intent(context, RssDetailsActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(EXTRA_TITLE, item.getTitle());
        intent.putExtra(EXTRA_DESCRIPTION, item.description);
        intent.putExtra(EXTRA_LINK, item.link);
        Date date = item.getDate();
        // A missing date puts no extra, which onCreate reads back as -1 and shows as an empty
        // date.
        if (date != null) {
            intent.putExtra(EXTRA_DATE, date.getTime());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base onCreate already finished the activity, nothing is shown.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_rss_details);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        setTitle(title);
        ((TextView) findViewById(R.id.rssDetailsTitle)).setText(title);
        long date = intent.getLongExtra(EXTRA_DATE, -1);
        ((TextView) findViewById(R.id.rssDetailsDate)).setText(date == -1 ? ""
                : DateUtils.formatDateTime(this, date, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        // Reduced from HTML to trimmed text in the same way as the list rows, so both screens show
        // the same text; null gives an empty description.
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);
        ((TextView) findViewById(R.id.rssDetailsDescription)).setText(
                description == null ? "" : Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT).toString().trim());
        String link = intent.getStringExtra(EXTRA_LINK);
        View linkButton = findViewById(R.id.rssDetailsLink);
        // No link hides the button; otherwise the link is trimmed of surrounding whitespace before
        // the web view opens it, with the item title as the page title.
        if (TextUtils.isEmpty(link)) {
            linkButton.setVisibility(View.GONE);
        } else {
            linkButton.setOnClickListener(v -> startActivity(WebViewActivity.makeIntent(this, link.trim(), title)));
        }
    }
}
