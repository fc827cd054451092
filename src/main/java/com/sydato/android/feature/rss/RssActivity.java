/*
 * Lists the items of an RSS feed: onCreate hands the feed URL to a single background thread,
 * readFeed fetches and parses it there, and the result is posted back to the main thread, where
 * show fills the items list and RssAdapter draws it. The items list is touched only on the main
 * thread, through show and the adapter. A null result means failure and shows the error view, and
 * a tapped row opens that item's details with this activity's guideId.
 */
package com.sydato.android.feature.rss;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.sydato.android.R;
import com.sydato.android.databinding.TwitterRowBinding;
import com.sydato.android.feature.rss.details.RssDetailsActivity;
import com.sydato.android.model.RssItem;
import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dagger.hilt.android.AndroidEntryPoint;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The guide's RSS module: reads the feed its link names ("dataSource") and lists its items; an
 * item opens in RssDetailsActivity. A feed that cannot be read or parsed shows the error state.
 */
@AndroidEntryPoint
public class RssActivity extends Hilt_RssActivity {

    public static final String EXTRA_FEED_URL = "dataSource";

    /**
     * One worker thread keeps the fetch off the main thread; onDestroy shuts it down, which lets a
     * running fetch finish but accepts no new work.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<RssItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base onCreate already finished the activity, no layout is set and no feed is
        // fetched.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_rss);
        String menuItemName = SingleFragmentModuleActivity.menuItemName(this);
        if (menuItemName != null) {
            setTitle(menuItemName);
        }
        RecyclerView list = findViewById(R.id.rssList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RssAdapter());
        String url = getIntent().getStringExtra(EXTRA_FEED_URL);
        // readFeed runs on the worker, while show must run on the main thread because it touches
        // views and the items list.
        executor.execute(() -> {
            List<RssItem> read = readFeed(url);
            runOnUiThread(() -> show(read));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    /** The feed's items, or null when it cannot be fetched or parsed. */
    static List<RssItem> readFeed(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Any exception, from a malformed URL through a network failure to bad XML, ends in the
        // catch below and yields null.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream()) {
                XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
                // A null encoding lets the parser detect it from the document itself.
                xpp.setInput(in, null);
                List<RssItem> read = new ArrayList<>();
                boolean isFeed = false;
                // Walks every event to the end of the document. A document with no rss element
                // yields null even if it has item elements, while an rss document with no items
                // yields an empty list, which shows an empty list rather than the error view.
                for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
                    if (event == XmlPullParser.START_TAG && "rss".equalsIgnoreCase(xpp.getName())) {
                        isFeed = true;
                    } else if (event == XmlPullParser.START_TAG && "item".equalsIgnoreCase(xpp.getName())) {
                        read.add(new RssItem(xpp));
                    }
                }
                return isFeed ? read : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void show(List<RssItem> read) {
        // The fetch may end after the activity was destroyed; its views are then left alone.
        if (isDestroyed()) {
            return;
        }
        findViewById(R.id.rssLoading).setVisibility(View.GONE);
        findViewById(R.id.rssError).setVisibility(read == null ? View.VISIBLE : View.GONE);
        // The list is replaced rather than appended to, and the whole adapter is then refreshed.
        items.clear();
        if (read != null) {
            items.addAll(read);
        }
        ((RecyclerView) findViewById(R.id.rssList)).getAdapter().notifyDataSetChanged();
    }

    static String plainText(String html) {
        // Null gives an empty string; otherwise the HTML is reduced to its text and trimmed, so
        // "<p> Hi </p>" shows as "Hi".
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }

    private class RssAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(TwitterRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RssItem item = items.get(position);
            TwitterRowBinding row = TwitterRowBinding.bind(holder.itemView);
            row.tweetName.setText(item.getTitle());
            row.tweetText.setText(plainText(item.description));
            Date date = item.getDate();
            row.tweetDate.setText(date == null ? "" : DateUtils.getRelativeTimeSpanString(date.getTime()));
            // Rows are recycled, so the other branch sets the image visible again after an earlier
            // row may have hidden it.
            if (TextUtils.isEmpty(item.getImageUrl())) {
                row.tweetImage.setVisibility(View.GONE);
            } else {
                row.tweetImage.setVisibility(View.VISIBLE);
                Picasso.with(RssActivity.this).load(item.getImageUrl()).into(row.tweetImage);
            }
            row.twitterRow.setOnClickListener(v -> startActivity(RssDetailsActivity.getIntent(RssActivity.this, guideId, item)));
        }
    }
}
