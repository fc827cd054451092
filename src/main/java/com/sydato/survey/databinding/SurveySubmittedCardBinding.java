/*
 * Holds typed references to the survey_submitted_card layout: its FrameLayout root and the
 * emptyState view inside it. Both inflate overloads end in bind, which FragmentSurveyBinding also
 * calls on the root of the included submitted card.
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
 * Binding for survey_submitted_card: a FrameLayout root holding the card's empty state.
 */
public final class SurveySubmittedCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  private SurveySubmittedCardBinding(@NonNull FrameLayout rootView, @NonNull SpaceAwareEmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveySubmittedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveySubmittedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the parent only supplies layout params; attachment follows
    // below when asked.
    View root = inflater.inflate(R.layout.survey_submitted_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveySubmittedCardBinding bind(@NonNull View rootView) {
    int id;
    // If emptyState is missing, the lookup breaks out of this block, and id still holds the id
    // that failed.
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException.
      return new SurveySubmittedCardBinding((FrameLayout) rootView, emptyState);
    }
    // The resource name makes the message readable; inside FragmentSurveyBinding.bind the
    // exception passes straight up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
