/*
 * Holds typed references to the views of the fragment_survey layout. inflate builds the layout and
 * hands its root to bind, which looks up each required view by id and fails on the first one that
 * is absent. The two cards are included layouts, so their roots are found as plain Views and
 * wrapped in their own bindings, whose bind checks the inner empty state in turn.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.ProgressFooter;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Binding for fragment_survey: the question list in its container, the progress footer, the
 * submitted and disabled cards (included layouts), the sign-in and error states and the loading
 * overlay.
 */
public final class FragmentSurveyBinding implements ViewBinding {
  /**
   * The layout's root, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding for the included disabled card, not the card view itself; the card view is
   * disabledCard.getRoot().
   */
  @NonNull
  public final SurveyDisabledCardBinding disabledCard;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlaySurveyView;

  @NonNull
  public final SpaceAwareEmptyState loginRequiredState;

  @NonNull
  public final ProgressFooter progressFooter;

  @NonNull
  public final RecyclerView questionRecyclerView;

  /**
   * The FrameLayout around questionRecyclerView, found separately by its own id.
   */
  @NonNull
  public final FrameLayout questionRecyclerViewContainer;

  /**
   * Like disabledCard, a binding that wraps the included submitted card.
   */
  @NonNull
  public final SurveySubmittedCardBinding submittedCard;

  @NonNull
  public final SpaceAwareEmptyState unknownErrorState;

  /**
   * Private, so instances come only from bind, after every view has been found; no field is ever
   * null.
   */
  private FragmentSurveyBinding(@NonNull FrameLayout rootView,
      @NonNull SurveyDisabledCardBinding disabledCard,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlaySurveyView,
      @NonNull SpaceAwareEmptyState loginRequiredState, @NonNull ProgressFooter progressFooter,
      @NonNull RecyclerView questionRecyclerView, @NonNull FrameLayout questionRecyclerViewContainer,
      @NonNull SurveySubmittedCardBinding submittedCard,
      @NonNull SpaceAwareEmptyState unknownErrorState) {
    this.rootView = rootView;
    this.disabledCard = disabledCard;
    this.loadingOverlaySurveyView = loadingOverlaySurveyView;
    this.loginRequiredState = loginRequiredState;
    this.progressFooter = progressFooter;
    this.questionRecyclerView = questionRecyclerView;
    this.questionRecyclerViewContainer = questionRecyclerViewContainer;
    this.submittedCard = submittedCard;
    this.unknownErrorState = unknownErrorState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params; the view is
    // attached just below when asked, and bind works on the same root either way.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this block to the error below; a successful pass returns from
    // inside it.
    missingId: {
      id = R.id.disabledCard;
      View disabledCard = ViewBindings.findChildViewById(rootView, id);
      if (disabledCard == null) {
        break missingId;
      }
      // Throws from the inner bind if the included card lacks its own emptyState, before the
      // remaining ids are checked.
      SurveyDisabledCardBinding binding_disabledCard = SurveyDisabledCardBinding.bind(disabledCard);

      id = R.id.loadingOverlaySurveyView;
      ComponentProgressIndeterminateOverlay loadingOverlaySurveyView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlaySurveyView == null) {
        break missingId;
      }

      id = R.id.loginRequiredState;
      SpaceAwareEmptyState loginRequiredState = ViewBindings.findChildViewById(rootView, id);
      if (loginRequiredState == null) {
        break missingId;
      }

      id = R.id.progressFooter;
      ProgressFooter progressFooter = ViewBindings.findChildViewById(rootView, id);
      if (progressFooter == null) {
        break missingId;
      }

      id = R.id.questionRecyclerView;
      RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      id = R.id.questionRecyclerViewContainer;
      FrameLayout questionRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.submittedCard;
      View submittedCard = ViewBindings.findChildViewById(rootView, id);
      if (submittedCard == null) {
        break missingId;
      }
      SurveySubmittedCardBinding binding_submittedCard = SurveySubmittedCardBinding.bind(submittedCard);

      id = R.id.unknownErrorState;
      SpaceAwareEmptyState unknownErrorState = ViewBindings.findChildViewById(rootView, id);
      if (unknownErrorState == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentSurveyBinding((FrameLayout) rootView, binding_disabledCard,
          loadingOverlaySurveyView, loginRequiredState, progressFooter, questionRecyclerView,
          questionRecyclerViewContainer, binding_submittedCard, unknownErrorState);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
