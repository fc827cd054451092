/*
 * Static helpers for action bars and toolbars. They set the logo, the back (up) icon and the
 * overflow icon with optional tinting, and adjust the home button, toolbar height and menu icon
 * tint. They also load cover and avatar images through Picasso and turn server image paths into
 * loadable URLs. The setBackButtonIcon overloads resolve a drawable and a color, tint through
 * DrawableUtil, and all end in one of two terminal overloads: one for the support action bar, one
 * for a Toolbar. addAppBarLayoutListener wraps an offset listener that turns raw offsets into
 * collapse and expand events.
 */
package com.sydato.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.persistence.BaseSessionState;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.R;
import com.sydato.ui.component.CurrentUserView;
import com.sydato.util.DeviceUtil;
import com.sydato.util.TabletUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ActionBarUtil {
    /**
     * Every callback receives the wrapping listener, which is the value to pass to
     * removeAppBarLayoutListener.
     */
    public interface AppBarLayoutListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int offset, AppBarLayout.OnOffsetChangedListener listener);
        void onCollapsed(AppBarLayout.OnOffsetChangedListener listener);
        void onCollapseStarted(AppBarLayout.OnOffsetChangedListener listener);
        void onExpanded(AppBarLayout.OnOffsetChangedListener listener);
        void onExpandStarted(AppBarLayout.OnOffsetChangedListener listener);
    }

    /**
     * Registers a listener that derives collapse and expand transitions from successive offsets
     * and returns it for later removal; returns null without registering when either argument is
     * null. Example with a total scroll range of 300: 0 to -100 fires onCollapseStarted, -100 to
     * -300 fires onCollapsed, -300 to -250 fires onExpandStarted, and -250 to 0 fires onExpanded.
     * A single jump from 0 to -300 fires both onCollapseStarted and onCollapsed.
     */
    public static AppBarLayout.OnOffsetChangedListener addAppBarLayoutListener(AppBarLayout appBarLayout,
            final AppBarLayoutListener appBarLayoutListener) {
        if (appBarLayout != null && appBarLayoutListener != null) {
            AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                boolean mIsCollapsed = false;
                // -1 marks the scroll range as not yet read. It is taken once, at the first
                // changed offset, and kept afterwards.
                int mScrollRange = -1;
                // Starts at 0, the fully expanded offset, so a first report of 0 triggers no
                // transition.
                int mPreviousVerticalOffset = 0;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    // Transition checks run only when the offset actually changed. A repeated
                    // offset goes straight to the pass-through callback below.
                    if (mPreviousVerticalOffset != verticalOffset) {
                        if (mScrollRange == -1) {
                            mScrollRange = appBarLayout.getTotalScrollRange();
                        }

                        // If the scroll range + previous offset = 0, the user just started the expand
                        // The user just started collapsing if the previous offset is 0 and the current one isn't
                        if (mScrollRange + mPreviousVerticalOffset == 0) {
                            appBarLayoutListener.onExpandStarted(this);
                        } else if (mPreviousVerticalOffset == 0) {
                            appBarLayoutListener.onCollapseStarted(this);
                        }

                        // If the scroll range + current offset = 0, it must have just collapsed
                        if (mScrollRange + verticalOffset == 0) {
                            mIsCollapsed = true;
                            appBarLayoutListener.onCollapsed(this);
                        }
                        // Like before, if the offset is 0 but the scroll range is not, it must have been just expanded
                        else if (verticalOffset == 0) {
                            mIsCollapsed = false;
                            appBarLayoutListener.onExpanded(this);
                        }
                    }

                    // Stored after the checks, so the next call compares against this offset.
                    mPreviousVerticalOffset = verticalOffset;

                    appBarLayoutListener.onOffsetChanged(appBarLayout, verticalOffset, this);
                }
            };
            appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
            return onOffsetChangedListener;
        }
        return null;
    }

    /**
     * Pass the listener returned by addAppBarLayoutListener; null arguments are ignored.
     */
    public static void removeAppBarLayoutListener(AppBarLayout appBarLayout,
        AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
        if (appBarLayout != null && onOffsetChangedListener != null) {
            appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener);
        }
    }

    /**
     * Hides the home area and clears the logo; setLogo below reverses all three settings.
     */
    public static void removeLogo(AppCompatActivity appCompatActivity) {
        if (appCompatActivity == null || appCompatActivity.getSupportActionBar() == null) {
            return;
        }

        appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        appCompatActivity.getSupportActionBar().setDisplayUseLogoEnabled(false);
        appCompatActivity.getSupportActionBar().setLogo(null);
    }

    public static void setLogo(AppCompatActivity appCompatActivity, Drawable drawable) {
        if (appCompatActivity == null || appCompatActivity.getSupportActionBar() == null) {
            return;
        }
        appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayUseLogoEnabled(true);
        appCompatActivity.getSupportActionBar().setLogo(drawable);
    }

    public static void setBackButtonIcon(AppCompatActivity appCompatActivity, @DrawableRes int iconId) {
        setBackButtonIcon(appCompatActivity, getDrawable(appCompatActivity, iconId));
    }

    /**
     * true selects lightOverDark and false selects darkOverLight as the tint color, before handing
     * off to the drawable overload.
     */
    public static void setBackButtonIcon(AppCompatActivity appCompatActivity, @DrawableRes int iconId,
            boolean isDefaultTextColor) {
        int stateColor = isDefaultTextColor ? R.color.lightOverDark : R.color.darkOverLight;
        Drawable drawable = getDrawable(appCompatActivity, iconId);
        Drawable tintedDrawable = DrawableUtil.tint(drawable, appCompatActivity.getResources().getColor(stateColor));
        setBackButtonIcon(appCompatActivity, tintedDrawable);
    }

    /**
     * colorId is resolved through AppThemeUtil, while the boolean overloads read plain resources.
     */
    public static void setBackButtonIcon(AppCompatActivity appCompatActivity, @DrawableRes int iconId,
            @ColorRes int colorId) {
        Drawable drawable = getDrawable(appCompatActivity, iconId);
        Drawable tintedDrawable = DrawableUtil.tint(drawable, AppThemeUtil.getColor(appCompatActivity, colorId));
        setBackButtonIcon(appCompatActivity, tintedDrawable);
    }

    public static void setBackButtonIcon(AppCompatActivity appCompatActivity, Drawable drawable,
            boolean isDefaultTextColor) {
        int stateColor = isDefaultTextColor ? R.color.lightOverDark : R.color.darkOverLight;
        Drawable tintedDrawable = DrawableUtil.tint(drawable, appCompatActivity.getResources().getColor(stateColor));
        setBackButtonIcon(appCompatActivity, tintedDrawable);
    }

    /**
     * Terminal overload for the activity path: enables the up affordance and installs the
     * drawable. Without a support action bar, nothing happens.
     */
    public static void setBackButtonIcon(AppCompatActivity appCompatActivity, Drawable drawable) {
        if (appCompatActivity == null || appCompatActivity.getSupportActionBar() == null) {
            return;
        }

        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    public static void setBackButtonIcon(AppCompatActivity appCompatActivity, Drawable drawable,
            @ColorRes int colorId) {
        Drawable tintedDrawable = DrawableUtil.tint(drawable, AppThemeUtil.getColor(appCompatActivity, colorId));
        setBackButtonIcon(appCompatActivity, tintedDrawable);
    }

    /**
     * Dereferences toolbar to load the drawable, so toolbar must not be null here.
     */
    public static void setBackButtonIcon(Toolbar toolbar, @DrawableRes int iconId) {
        setBackButtonIcon(toolbar, toolbar.getResources().getDrawable(iconId));
    }

    public static void setBackButtonIcon(Toolbar toolbar, @DrawableRes int iconId, boolean isDefaultTextColor) {
        int stateColor = isDefaultTextColor ? R.color.lightOverDark : R.color.darkOverLight;
        Drawable drawable = toolbar.getResources().getDrawable(iconId);
        Drawable tintedDrawable = DrawableUtil.tint(drawable, toolbar.getResources().getColor(stateColor));
        setBackButtonIcon(toolbar, tintedDrawable);
    }

    public static void setBackButtonIcon(Toolbar toolbar, Drawable drawable, boolean isDefaultTextColor) {
        int stateColor = isDefaultTextColor ? R.color.lightOverDark : R.color.darkOverLight;
        Drawable tintedDrawable = DrawableUtil.tint(drawable, toolbar.getResources().getColor(stateColor));
        setBackButtonIcon(toolbar, tintedDrawable);
    }

    /**
     * The only resource-loading Toolbar overload that checks for a null toolbar before using it.
     */
    public static void setBackButtonIcon(Toolbar toolbar, @DrawableRes int iconId, @ColorRes int colorId) {
        if (toolbar == null) {
            return;
        }

        Drawable tintedDrawable = DrawableUtil.tint(toolbar.getContext().getResources().getDrawable(iconId),
                AppThemeUtil.getColor(toolbar.getContext(), colorId));
        setBackButtonIcon(toolbar, tintedDrawable);
    }

    public static void setBackButtonIcon(Toolbar toolbar, Drawable drawable, @ColorRes int colorId) {
        Drawable tintedDrawable = DrawableUtil.tint(drawable, AppThemeUtil.getColor(toolbar.getContext(), colorId));
        setBackButtonIcon(toolbar, tintedDrawable);
    }

    /**
     * Terminal overload for the Toolbar path. A null drawable leaves the current navigation icon
     * in place.
     */
    public static void setBackButtonIcon(Toolbar toolbar, Drawable drawable) {
        if (toolbar == null || drawable == null) {
            return;
        }

        toolbar.setNavigationIcon(drawable);
    }

    public static void setHomeButton(Context context, ActionBar actionBar) {
        if (actionBar == null || context == null) {
            return;
        }

        // The home button is disabled in large-tablet landscape mode and enabled in every other
        // configuration.
        boolean supportLargeTablets = !TabletUtil.isLargeTabletLandscapeMode(context);
        actionBar.setHomeButtonEnabled(supportLargeTablets);
    }

    /**
     * height is in pixels, as LayoutParams expects. The toolbar must already have layout params
     * for the assignment to work.
     */
    public static void setToolbarHeight(Toolbar toolbar, int height) {
        if (toolbar != null) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            params.height = height;
            toolbar.setLayoutParams(params);
            toolbar.requestLayout();
        }
    }

    /**
     * Replaces the menu item's icon with a tinted copy. An id absent from the menu is ignored.
     */
    public static void tintIcon(@NonNull Toolbar toolbar, @IdRes int menuId, @ColorRes int colorId) {
        MenuItem item = toolbar.getMenu().findItem(menuId);
        if (item != null) {
            item.setIcon(DrawableUtil.tint(item.getIcon(), AppThemeUtil.getColor(toolbar.getContext(), colorId)));
        }
    }

    public static void setOverflowIcon(Toolbar toolbar, Drawable drawable) {
        if(toolbar != null && drawable != null) {
            toolbar.setOverflowIcon(drawable);
        }
    }

    /**
     * Tints through DrawableUtil's resource-id variant, then goes through the null-checked
     * overload above.
     */
    public static void setOverflowIcon(Toolbar toolbar, @DrawableRes int drawableId, @ColorRes int colorId) {
        if(toolbar != null) {
            setOverflowIcon(toolbar, DrawableUtil.tint(toolbar.getContext(), drawableId, colorId));
        }
    }

    /**
     * Loads a cover image scaled to fill and crop the view, showing cover_placeholder meanwhile.
     * An empty or null url shows the placeholder directly.
     */
    @Deprecated
    public static void setCover(Context context, ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context)
                    .load(addHttpToUrl(url, context))
                    .placeholder(R.drawable.cover_placeholder)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.cover_placeholder);
        }
    }

    /**
     * Any earlier Picasso request for this view is cancelled first, so an older load finishing
     * late cannot overwrite the new image. The name-based placeholder shows while loading, or
     * alone when url is empty or null. Loaded images are cropped to a circle.
     */
    public static void setAvatar(Context context, ImageView imageView, String url, String name) {
        Picasso.with(context).cancelRequest(imageView);
        Drawable placeholder = AvatarPlaceholderDrawer.createAvatar(context, name);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context)
                    .load(addHttpToUrl(url, context))
                    .transform(new CircleTransformation())
                    .placeholder(placeholder)
                    .fit()
                    .centerCrop()
                    .into(imageView);

        } else {
            imageView.setImageDrawable(placeholder);
        }
    }

    /**
     * For small avatars, "-60" is inserted before the last dot of the file name: ".../u/pic.jpg"
     * becomes ".../u/pic-60.jpg". A url whose last path segment has no dot is unchanged.
     */
    public static void setAvatarThumbnail(Context context, ImageView imageView, String url, String name,
            boolean isSmallAvatar) {
        if (!TextUtils.isEmpty(url) && isSmallAvatar) {
            int dotPos = url.lastIndexOf(".");
            // The comparison ignores a dot in a directory name. For "a.b/pic", the dot index 1 is
            // below the slash index 3, so the url stays unchanged.
            if (dotPos > url.lastIndexOf("/")) {
                url = url.substring(0, dotPos) + "-60" + url.substring(dotPos, url.length());
            }
        }

        setAvatar(context, imageView, url, name);
    }

    /**
     * file must be non-null. A file that does not exist shows only the name-based placeholder.
     */
    public static void setAvatarFromFile(Context context, ImageView imageView, File file, String userName) {
        Drawable placeholder = AvatarPlaceholderDrawer.createAvatar(context, userName);
        if (file.exists()) {
            Picasso.with(context)
                    .load(file)
                    .transform(new CircleTransformation())
                    .placeholder(placeholder)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        } else {
            imageView.setImageDrawable(placeholder);
        }
    }

    /**
     * Falls back to VectorDrawableCompat when the lookup throws NotFoundException for the id. The
     * fallback can itself return null.
     */
    private static Drawable getDrawable(Context context, @DrawableRes int resId) {
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return VectorDrawableCompat.create(context.getResources(), resId, null);
        }
    }

    /**
     * Acts only when no user is logged in. The avatar view inside the item's action view gets the
     * ic_profile_24 vector, tinted when color is non-null. The item must have an action view
     * holding currentUserAvatarView.
     */
    public static void setMenuItemAvatarIconColor(MenuItem menuItem, @ColorInt Integer color, Context context) {
        if (menuItem != null && !BaseSessionState.getInstance().isUserLoggedIn()) {
            CurrentUserView avatarView =
                (CurrentUserView) menuItem.getActionView().findViewById(R.id.currentUserAvatarView);
            if (color != null) {
                VectorDrawableCompat vectorDrawableCompat = DrawableUtil.createVectorDrawable(context,
                        R.drawable.ic_profile_24);
                vectorDrawableCompat.setTint(color);
                avatarView.setImageDrawable(vectorDrawableCompat);
            } else {
                avatarView.setImageDrawable(DrawableUtil.createVectorDrawable(context, R.drawable.ic_profile_24));
            }

        }
    }

    public static String addHttpToUrl(String url, Context context) {
        // An http URL pointing at localhost falls through to the checks below, which replace its
        // host.
        if (url.startsWith("http") && !url.contains("//localhost")) {
            return url;
        }

        // A protocol-relative URL already on the local IP only needs the scheme.
        if (url.startsWith("//" + DeviceUtil.getLocalhostIp(context))) {
            return "http:" + url;
        }

        if (url.startsWith("/media/upload/users/")) {
            return "http://" + DeviceUtil.getLocalhostIp(context) + ":8000" + url;
        }

        if (url.startsWith("//localhost")) {
            return url.replace("//localhost", "http://" + DeviceUtil.getLocalhostIp(context));
        }

        if (url.startsWith("http://localhost")) {
            // String.replace swaps every occurrence of "localhost" in the URL, not only the host
            // part.
            return url.replace("localhost", DeviceUtil.getLocalhostIp(context));
        }

        // Anything else is treated as a protocol-relative URL and made secure
        return "https:" + url;
    }
}
