/*
 * An abstract FrameLayout that can fade itself in or out over 300 ms by animating alpha, or switch
 * visibility instantly. A plain setVisibility call always takes the instant path. The animated
 * path reattaches listeners so that a fade-in makes the view VISIBLE when it starts and a fade-out
 * makes it GONE when it ends. A request that arrives during the opposite fade is queued to start
 * when that fade ends.
 */
package com.sydato.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ComponentFadingViewGroup extends FrameLayout {

    /**
     * Both animators target this view's alpha property and are reused across calls.
     */
    ValueAnimator mFadeInAnimator;
    ValueAnimator mFadeOutAnimator;

    public ComponentFadingViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentFadingViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mFadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        mFadeInAnimator.setDuration(300);

        mFadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        mFadeOutAnimator.setDuration(300);
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibility(visibility, false);
    }

    public void setVisibility(int visibility, boolean animate) {
        if (!animate) {
            // A plain call ends any fade, with its chained start and its closing GONE, and shows
            // the view opaque, also after an animated hide.
            mFadeInAnimator.removeAllListeners();
            mFadeInAnimator.cancel();
            mFadeOutAnimator.removeAllListeners();
            mFadeOutAnimator.cancel();
            setAlpha(1.0f);
            setVisibilitySuper(visibility);
        } else {

            // Clearing and re-adding listeners on each call drops chained starts queued by earlier
            // calls, so only this call's plan remains.
            mFadeInAnimator.removeAllListeners();
            mFadeInAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator anim) {
                        // Calls the superclass directly, because this class's setVisibility would
                        // cancel the running animation.
                        ComponentFadingViewGroup.this.setVisibilitySuper(VISIBLE);
                    }
                }
            );

            mFadeOutAnimator.removeAllListeners();
            mFadeOutAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator anim) {
                        ComponentFadingViewGroup.this.setVisibilitySuper(GONE);
                    }
                }
            );

            // Any value other than VISIBLE, including INVISIBLE, fades out and ends at GONE.
            if (visibility == VISIBLE) {
                if (mFadeOutAnimator.isRunning()) {
                    // The fade-in waits for the running fade-out: on its end the GONE listener
                    // runs first, then this one starts the fade-in, which sets VISIBLE again.
                    mFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mFadeInAnimator.start();
                        }
                    });
                } else {
                    mFadeInAnimator.start();
                }
            } else {
                if (mFadeInAnimator.isRunning()) {
                    mFadeInAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mFadeOutAnimator.start();
                        }
                    });
                } else {
                    mFadeOutAnimator.start();
                }
            }
        }
    }

    private void setVisibilitySuper(int visibility) {
        super.setVisibility(visibility);
    }


}
