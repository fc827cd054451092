/*
 * Holds typed references to the survey_disabled_card layout: its FrameLayout root and the
 * emptyState view inside it. Both inflate overloads end in bind, and FragmentSurveyBinding also
 * calls bind on the included card's root.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Binding for survey_disabled_card: a FrameLayout root holding the card's empty state.
 */
public final class SurveyDisabledCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  private SurveyDisabledCardBinding(@NonNull FrameLayout rootView, @NonNull SpaceAwareEmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyDisabledCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyDisabledCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params; the view is attached
    // below when asked.
    View root = inflater.inflate(R.layout.survey_disabled_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyDisabledCardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, so the exception below can name the missing id.
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SurveyDisabledCardBinding((FrameLayout) rootView, emptyState);
    }
    // When this binding is built for the included card, this exception propagates out of
    // FragmentSurveyBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
