/*
 * Supplies view helpers shared across screens: a two-stage card flip, fades, dp and pixel
 * conversion using display metrics cached from the first context seen, and view ids from a
 * wrapping counter. The setImage overloads all end in one of two loaders, for URLs or for local
 * files, which load through Picasso with a placeholder and optional crop. The URL loader can also
 * attach a click that opens a sponsor page or the photo gallery. setText and setViewText fill text
 * views, with optional hiding of empty text.
 */
package com.sydato.android.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.feature.photos.gallery.GalleryActivity;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.ui.util.ImageUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    private static final int FLIP_DURATION = 150;

    private static DisplayMetrics displayMetrics;
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Rotates the view 0→90 degrees in 75 ms (150 / 2), calls onHalfway while the view is edge-on,
     * then runs 270→360 in another 75 ms. Starting the second half at 270 rather than 90 keeps
     * content set in onHalfway from showing mirrored.
     */
    public static void cardFlip(View view, FlipListener listener) {
        ObjectAnimator halfAnimator1 = ObjectAnimator.ofFloat(view, "rotationY", 0, 90);
        halfAnimator1.setDuration(FLIP_DURATION / 2);
        ObjectAnimator halfAnimator2 = ObjectAnimator.ofFloat(view, "rotationY", 270, 360);
        halfAnimator2.setDuration(FLIP_DURATION / 2);

        halfAnimator1.addListener(new FlipAnimationListener(halfAnimator2, listener));
        halfAnimator1.start();
    }

    private static class FlipAnimationListener implements Animator.AnimatorListener {

        private final Animator nextAnimator;
        private final FlipListener listener;

        private FlipAnimationListener(Animator nextAnimator, FlipListener listener) {
            this.nextAnimator = nextAnimator;
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        /**
         * Animator calls onAnimationEnd after a cancel too, so the second half still starts if the
         * first is cancelled.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (listener != null) {
                listener.onHalfway();
            }
            nextAnimator.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    public interface FlipListener {
        void onHalfway();
    }

    /**
     * Divides by density and adds 0.5 before truncating to round: 301 at density 2.0 gives 150.5 +
     * 0.5 = 151.
     */
    public static int dp(int px, Context context) {
        getDisplayMetrics(context);
        return (int)((px) / ViewUtils.displayMetrics.density + 0.5);
    }

    public static void fadeViewIn(View view) {
        view.setVisibility(View.VISIBLE);
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * Alpha goes from 1 to 0 over 200 ms; visibility is left VISIBLE, so the view ends fully
     * transparent but still VISIBLE.
     */
    public static void fadeViewOut(View view) {
        view.setVisibility(View.VISIBLE);
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * Caches the metrics of the first context passed and returns that cached object on every later
     * call, whatever context is given.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics;

        if (displayMetrics != null) {
            metrics = displayMetrics;
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }

        displayMetrics = metrics;
        return displayMetrics;
    }

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        for (;;) {
            // Lock-free compareAndSet loop: read the current id, compute the next, and return only
            // if no other thread moved the counter in between; otherwise retry.
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            // After 0x00FFFFFF is handed out the counter starts again at 1, so ids repeat after
            // 16,777,215 calls.
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Multiplies by density and rounds: 17 at density 2.625 gives 44.625 + 0.5 = 45.125, truncated
     * to 45.
     */
    public static int px(int dp, Context context) {
        getDisplayMetrics(context);
        return (int)(dp * ViewUtils.displayMetrics.density + 0.5);
    }

    /**
     * Holder overloads default hideIfEmpty to false, skip a null holder or itemView, and pass no
     * content object, so no click handler is attached.
     */
    public static void setImage(RecyclerView.ViewHolder holder, String url, int id) {
        ViewUtils.setImage(holder, url, id, false);
    }

    public static void setImage(RecyclerView.ViewHolder holder, String url, int id, boolean hideIfEmpty) {
        if (holder != null && holder.itemView != null) {
            ViewUtils.setImage(holder.itemView, url, id, hideIfEmpty, null);
        }
    }

    /**
     * The view-based overloads look up the ImageView by id and pass fit as true in every case.
     */
    public static void setImage(View itemView, String url, int id, boolean hideIfEmpty, Transformation loadedFrom) {
        if (itemView != null) {
            final ImageView imageView = (ImageView)itemView.findViewById(id);
            setImage(null, imageView, url, hideIfEmpty, true, loadedFrom);
        }
    }

    public static void setImage(RecyclerView.ViewHolder holder, String url, int id, boolean hideIfEmpty, Transformation loadedFrom) {
        if (holder != null && holder.itemView != null) {
            ViewUtils.setImage(holder.itemView, url, id, hideIfEmpty, loadedFrom);
        }
    }

    public static void setImage(Object contentObject, View itemView, String url, int id,
                                boolean hideIfEmpty, Transformation loadedFrom) {
        if (itemView != null) {
            ImageView imageView = (ImageView)itemView.findViewById(id);
            setImage(contentObject, imageView, url, hideIfEmpty, true, loadedFrom);
        }
    }

    /**
     * Core URL loader. A null or empty URL either hides the view (hideIfEmpty) or leaves it
     * untouched, including any image already shown. Otherwise the view is made visible and Picasso
     * loads the URL with the shared placeholder and the optional transformation. When fit is true,
     * the image is also fitted to the view and center-cropped.
     */
    public static void setImage(Object contentObject, ImageView imageView, String url, boolean hideIfEmpty,
                                boolean fit, Transformation loadedFrom) {
        if (imageView != null) {
            if (!TextUtils.isEmpty(url)) {
                final Context context = imageView.getContext();

                imageView.setVisibility(View.VISIBLE);

                if (context != null) {
                    Picasso picasso = Picasso.with(context);

                    if (picasso != null) {
                        RequestCreator picassoRequest = picasso.load(url);

                        if (picassoRequest != null)
                        {
                            if ( loadedFrom != null )
                            {
                                picassoRequest.transform(loadedFrom);
                            }

                            picassoRequest.placeholder(ImageUtil.getPlaceholderDrawable(context, R.color.app_bgd_icon_secondary, R.dimen.image_placeholder_bgd_darken_amount));

                            if (fit) {
                                picassoRequest.fit().centerCrop();
                            }

                            picassoRequest.into(imageView);
                        }
                    }
                }

                // A click handler is attached only when a content object is given; with null, any
                // handler set earlier on this view stays.
                if (contentObject != null) {
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Check if the user has clicked on a sponsor and if they have
                            // open the sponsors site within a WebView.
                            if (contentObject instanceof Sponsor) {
                                final Sponsor sponsor = (Sponsor)contentObject;

                                // A sponsor without a URL makes the click do nothing; sponsors
                                // never fall through to the gallery.
                                if (TextUtils.isEmpty(sponsor.getUrl())) { return; }

                                WebViewActivity.start(context,
                                        ((Sponsor) contentObject).getUrl(),
                                        ((Sponsor) contentObject).getTitle());

                                return;
                            }

                            // Both ids stay -1 when the content is neither a Post with a photo URL
                            // nor an AlbumPhoto, and the gallery is still started with them.
                            int photoId = -1;
                            int albumId = -1;

                            // If we're dealing with an image from a feed item, use the photo
                            // property from the Post object.  Or if it is from a gallery, take the
                            // properties directly from the AlbumPhoto object.
                            if (contentObject instanceof Post &&
                                    ((Post)contentObject).getPhoto() != null &&
                                    !TextUtils.isEmpty(((Post)contentObject).getPhoto().getUrl()))
                            {
                                photoId = ((Post)contentObject).getPhoto().getId();
                                albumId = ((Post)contentObject).getPhoto().getAlbumId();
                            }
                            else if (contentObject instanceof AlbumPhoto)
                            {
                                photoId = ((AlbumPhoto)contentObject).getId();
                                albumId = ((AlbumPhoto)contentObject).getAlbumId();
                            }

                            GalleryActivity.start(photoId, albumId, true, v.getContext());
                        }
                    });
                }
            } else if (hideIfEmpty) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    // Loads a local file instead of a network image.
    public static void setImage(ImageView imageView, File f, boolean hideIfEmpty,
                                boolean fit, Transformation loadedFrom) {
        // Same steps as the URL loader, but with the application context and an existence check; a
        // null or missing file is treated like an empty URL, and no click handler is added.
        if (imageView != null) {
            if (f != null && f.exists()) {

                Context context = imageView.getContext().getApplicationContext();

                imageView.setVisibility(View.VISIBLE);

                RequestCreator picassoRequest = Picasso.with(context).load(f);

                if (picassoRequest != null)
                {
                    if (loadedFrom != null )
                    {
                        picassoRequest.transform(loadedFrom);
                    }

                    picassoRequest.placeholder(ImageUtil.getPlaceholderDrawable(context, R.color.app_bgd_icon_secondary, R.dimen.image_placeholder_bgd_darken_amount));

                    if (fit) {
                        picassoRequest.fit().centerCrop();
                    }

                    picassoRequest.into(imageView);
                }
            } else if (hideIfEmpty) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder variants read holder.itemView directly, so holder must be non-null.
     */
    public static void setText(RecyclerView.ViewHolder holder, String text, int id) {
        ViewUtils.setText(holder.itemView, text, id);
    }

    public static void setText(RecyclerView.ViewHolder holder, String text, int id, boolean hideIfEmpty) {
        ViewUtils.setText(holder.itemView, text, id, hideIfEmpty);
    }

    public static void setText(View view, String text, int id) {
        ViewUtils.setText(view, text, id, false);
    }

    /**
     * A null text leaves the current text in place rather than clearing it; with hideIfEmpty, null
     * or "" sets GONE and any other text sets VISIBLE. The id must resolve to a TextView inside
     * view.
     */
    public static void setText(View view, String text, int id, boolean hideIfEmpty) {
        if (view != null && view.getContext() != null) {
            final TextView textView = (TextView)view.findViewById(id);

            if (text != null) {
                textView.setText(text);
            }

            if (hideIfEmpty) {
                textView.setVisibility((text != null && !TextUtils.isEmpty(text)) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Sets a unique ID on a view.
     */
    public static void setUniqueViewId(View view) {
        // Uses the platform's View.generateViewId, not the counter kept by this class.
        view.setId(View.generateViewId());
    }

    public static void setViewText(TextView textView,
                                   String textString,
                                   String hintString,
                                   int textColor,
                                   int hintTextColor)
    {
        if ( textView != null )
        {
            // Null or empty text becomes "", so the hint is what shows; text and hint colours are
            // applied on every call.
            if ( TextUtils.isEmpty(textString) )
            {
                textString = "";
            }

            textView.setText(textString);
            textView.setTextColor(textColor);

            textView.setHint(hintString);
            textView.setHintTextColor(hintTextColor);
        }
    }

}
