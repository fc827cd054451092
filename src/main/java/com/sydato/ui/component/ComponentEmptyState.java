/*
 * Builds an empty-state panel in code from XML attributes: an optional image added straight to
 * this layout, then a vertical inner container holding an optional title, an optional subtitle, a
 * hidden secondary button and an optional main button. The image is chosen between a guidebook
 * variant and a tinted regular variant. refreshImage repeats that choice whenever the guidebook
 * flag or the theme changes, using the tint saved in appBgdIconPrimary. applyTheme maps the
 * applied Chameleon style to a background colour and updates that tint. The title, subtitle and
 * main button views exist only when their attribute text was non-empty, so their setters need
 * those attributes.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.StyleUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.themeable.ChameleonGBCompatTextView;
import com.sydato.ui.themeable.ChameleonGBComponentButton;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.SdkUtil;
import com.sydato.util.DimensionUtil;

public class ComponentEmptyState extends LinearLayout implements AppThemeThemeable {

    /**
     * Inner vertical column for the text and buttons; it sits below the image because it is added
     * to this layout after the image.
     */
    LinearLayout contentContainer;
    AppCompatImageView imageView;
    /**
     * Drawable resource ids read from attributes; 0 means the attribute was not given, and
     * refreshImage relies on that to skip loading.
     */
    int imageInt = 0;
    int gbImageInt = 0;
    ChameleonGBCompatTextView titleTextView;
    public ChameleonGBCompatTextView subtitleTextView;
    ComponentButton button;
    ComponentButton secondaryButton;
    /**
     * Selects the gb_image variant when that attribute is set; it starts true, so a view with both
     * images first shows gb_image.
     */
    boolean isGuidebook = true;

    @ColorInt
    int appBgdIconPrimary;

    public ComponentEmptyState(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        appBgdIconPrimary = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary);
        String title = "";
        String subTitle = "";
        String buttonText = "";
        int titleTextStyle = R.style.EmptyViewText_Main;
        int subtitleTextStyle = R.style.EmptyViewText_Sub;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComponentEmptyState);
        try {
            title = a.getString(R.styleable.ComponentEmptyState_title);
            subTitle = a.getString(R.styleable.ComponentEmptyState_subtitle);
            imageInt = a.getResourceId(R.styleable.ComponentEmptyState_image, 0);
            gbImageInt = a.getResourceId(R.styleable.ComponentEmptyState_gb_image, 0);
            buttonText = a.getString(R.styleable.ComponentEmptyState_button_text);
            titleTextStyle = a.getResourceId(R.styleable.ComponentEmptyState_titleTextStyle, titleTextStyle);
            subtitleTextStyle = a.getResourceId(R.styleable.ComponentEmptyState_subtitleTextStyle, subtitleTextStyle);
        } finally {
            a.recycle();
        }

        //Image
        if(imageInt != 0 || gbImageInt != 0) {
            imageView = new AppCompatImageView(getContext());
            LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(imageViewLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The guidebook image wins when the flag is on and gb_image is set; if only image is
            // set, it is used even in guidebook mode, tinted.
            if (isGuidebookSpace() && gbImageInt != 0) {
                setGbImage(gbImageInt);
            } else if(imageInt != 0) {
                setImage(imageInt, appBgdIconPrimary);
            }
            imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
            addView(imageView);
        }

        //Title
        int paddingV = 0;
        if (!TextUtils.isEmpty(title)) {
            // Wrapping the context in the style lets the view resolve that style's theme
            // attributes during construction, and StyleUtil then applies the same style to it.
            Context titleContext = new ContextThemeWrapper(context, titleTextStyle);
            titleTextView = new ChameleonGBCompatTextView(titleContext);
            StyleUtil.setStyle(titleTextView, titleTextStyle);
            titleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
            titleTextView.setText(title);
            LayoutParams titleTextViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleTextView.setLayoutParams(titleTextViewLayoutParams);
            contentContainer.addView(titleTextView);
            paddingV = 4;
        }

        //Subtitle
        if (!TextUtils.isEmpty(subTitle)) {
            Context subTitleContext = new ContextThemeWrapper(context, subtitleTextStyle);
            subtitleTextView = new ChameleonGBCompatTextView(subTitleContext);
            StyleUtil.setStyle(subtitleTextView, subtitleTextStyle);
            subtitleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
            subtitleTextView.setText(subTitle);
            LayoutParams subtitleTextViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            subtitleTextViewLayoutParams.topMargin = DimensionUtil.dpToPx(getContext(), paddingV);
            subtitleTextViewLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.base_v_padding);
            subtitleTextView.setLayoutParams(subtitleTextViewLayoutParams);
            contentContainer.addView(subtitleTextView);
        }

        //Secondary button
        secondaryButton = new ChameleonGBComponentButton(context, null, R.attr.emptyStateButtonStyle);
        StyleUtil.setStyle(secondaryButton, R.attr.emptyStateButtonStyle);
        secondaryButton.setText(R.string.SURVEY_VIEW_ANSWER_KEY);
        secondaryButton.setContentDescription(context.getString(R.string.SURVEY_VIEW_ANSWER_KEY));

        LayoutParams secondaryButtonLayoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.survey_submitted_button_width), LayoutParams.WRAP_CONTENT);
        secondaryButton.setLayoutParams(secondaryButtonLayoutParams);

        secondaryButton.setVisibility(GONE);

        if (SdkUtil.supportsElevation()) {
            secondaryButton.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
        }

        contentContainer.addView(secondaryButton);

        //Button
        if (!TextUtils.isEmpty(buttonText)) {
            button = new ChameleonGBComponentButton(context, null, R.attr.viewSecondaryButtonStyle);
            StyleUtil.setStyle(button, R.attr.viewSecondaryButtonStyle);
            button.setText(buttonText);
            button.setContentDescription(buttonText);

            LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.base_h_padding_tight);
            button.setLayoutParams(buttonLayoutParams);

            if (SdkUtil.supportsElevation()) {
                button.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
            }

            contentContainer.addView(button);
        }

        setPadding(getResources().getDimensionPixelSize(R.dimen.base_h_padding), 0, getResources().getDimensionPixelSize(R.dimen.base_h_padding), getResources().getDimensionPixelSize(R.dimen.base_v_padding));


        // gravity is a framework attribute outside the component's styleable, so it is read in a
        // separate pass and falls back to CENTER when absent.
        TypedArray gravityAttr = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.gravity
        });

        int gravity;
        try {
            gravity = gravityAttr.getInt(0, Gravity.CENTER);
        } finally {
            gravityAttr.recycle();
        }

        setGravity(gravity);

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The secondary button is always in the container, so this check passes on every
        // construction and the outer layout always becomes vertical.
        if(contentContainer.getChildCount() > 0) {
            addContentContainer();
        }
    }

    /**
     * Centres the container within this vertical layout with a top margin, centres the container's
     * own children, and appends the container after any image.
     */
    private void addContentContainer() {
        LayoutParams contentContainerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentContainerLayoutParams.gravity = Gravity.CENTER;
        setOrientation(LinearLayout.VERTICAL);
        contentContainerLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.base_h_padding);
        contentContainer.setLayoutParams(contentContainerLayoutParams);
        contentContainer.setGravity(Gravity.CENTER);
        addView(contentContainer);
    }

    /**
     * Loads the guidebook image without a tint, so it keeps its own colours.
     */
    private void setGbImage(@DrawableRes int res) {
        try {
            imageView.setImageDrawable(DrawableUtil.createVectorDrawable(getContext(), res));
        } catch(Resources.NotFoundException e) {
            // not a vector drawable, just load the resource
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
        }
    }

    /**
     * The vector drawable is mutated before tinting so the tint does not spread to other drawables
     * that share its state; the fallback tints the plain drawable through DrawableUtil.
     */
    private void setImage(@DrawableRes int res, @ColorInt int iconTint) {
        try {
            VectorDrawableCompat icon = DrawableUtil.createVectorDrawable(getContext(), res);
            icon.mutate().setTint(iconTint);
            imageView.setImageDrawable(icon);
        } catch(Resources.NotFoundException e) {
            // not a vector drawable, load the resource tinted
            imageView.setImageDrawable(DrawableUtil.tintColorInt(getContext(), res, iconTint));
        }
    }

    /**
     * Returns early when no Chameleon style is recorded (-1). Otherwise the style is matched to
     * the nearest of four EmptyState bases. The transparent and dark bases set the background and
     * return before the icon tint is refreshed, so they keep the previous tint. A style matching
     * none of the bases is treated like the plain EmptyState, with APP_BGD.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        int appliedStyle = StyleUtil.getChameleonStyle(this);
        if (appliedStyle == -1) return;
        int baseStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(appliedStyle, new int[]{
                        R.style.EmptyState,
                        R.style.EmptyState_Card,
                        R.style.EmptyState_Transparent,
                        R.style.EmptyState_Dark,
                });
        ThemeColor bgColor;
        if (baseStyle == R.style.EmptyState) {
            bgColor = ThemeColor.APP_BGD;
        } else if (baseStyle == R.style.EmptyState_Card) {
            bgColor = ThemeColor.CARD_BGD;
        } else if (baseStyle == R.style.EmptyState_Transparent) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            return;
        } else if (baseStyle == R.style.EmptyState_Dark) {
            setBackgroundColor(0xFF333333);
            return;
        } else {
            bgColor = ThemeColor.APP_BGD;
        }
        //Save the appBgdIconPrimary color and update it.
        appBgdIconPrimary = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        refreshImage(appBgdIconPrimary);

        setBackgroundColor(theme.get(bgColor));
    }

    /**
     * Null when no button_text attribute was given.
     */
    public TextView getButton() {
        return button;
    }

    public TextView getSecondaryButton() {
        return secondaryButton;
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    protected boolean isGuidebookSpace() {
        return isGuidebook;
    }

    /**
     * Reloads the image at once with the last saved tint; for example, setting false swaps a
     * guidebook image for the tinted regular image when both ids are set.
     */
    public void setIsGuidebook(boolean isGuidebook) {
        this.isGuidebook = isGuidebook;
        refreshImage(appBgdIconPrimary);
    }

    /**
     * Uses the same selection as the constructor, and does nothing when neither id is positive,
     * which also covers the case where no imageView exists.
     */
    protected void refreshImage(@ColorInt int iconTint) {
        if (isGuidebookSpace() && gbImageInt > 0) {
            setGbImage(gbImageInt);
        } else if(imageInt > 0) {
            setImage(imageInt, iconTint);
        }
    }

    /**
     * Needs a subtitle attribute at construction, because subtitleTextView is null otherwise.
     */
    public void setSubtitle(String text) {
        subtitleTextView.setText(text);
    }

    /**
     * Needs a title attribute at construction, because titleTextView is null otherwise.
     */
    public void setTitle(String text) {
        titleTextView.setText(text);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setViewSecondaryButtonVisible(int visibility) {
        secondaryButton.setVisibility(visibility);
    }

    public void setSubtitle(Spannable text) {
        subtitleTextView.setText(text);
    }
}
