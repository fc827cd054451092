/*
 * Hilt base class for AttendeeItemView. Each of the four constructors injects the view as soon as
 * the superclass is built, except in the layout editor. inject() asks the lazily created
 * ViewComponentManager for the generated component, casts it to the generated injector and hands
 * it this view cast to AttendeeItemView. The injected flag keeps that to one injection per
 * instance.
 */
package com.sydato.android.feature.attendee.view;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_AttendeeItemView extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by getComponentManager with a plain null check and no lock, unlike the
   * activity and fragment bases.
   */
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_AttendeeItemView(Context context) {
    super(context);
    // isInEditMode() is true in the layout editor preview, so injection is skipped there and the
    // view can render without the dependency graph.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  @TargetApi(21)
  Hilt_AttendeeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a re-entrant or repeated call returns without
      // injecting a second time.
      injected = true;
      ((AttendeeItemView_GeneratedInjector) this.generatedComponent()).injectAttendeeItemView(UnsafeCasts.<AttendeeItemView>unsafeCast(this));
    }
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }
}
