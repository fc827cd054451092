/*
 * Holds typed references to the views of the fragment_session_details layout, so callers reach
 * each view without their own lookups. A caller either uses an inflate overload, which creates the
 * layout and hands its root to bind, or passes an existing root straight to bind. bind resolves
 * all eighteen child ids in a fixed order and wraps the dateTimeDivider view in its own
 * KeylineFullBinding. Only then does it call the private constructor, so a returned binding has
 * every field set. If any id is absent, no binding is returned and a NullPointerException naming
 * that id is thrown.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DescriptionView;
import com.sydato.android.app.activity.guide.details.DetailsConferenceLinkView;
import com.sydato.android.app.activity.guide.details.LinksView;
import com.sydato.android.app.activity.guide.details.LocationView;
import com.sydato.android.app.activity.guide.details.OverallRatingView;
import com.sydato.android.app.activity.guide.details.QuickInfoView;
import com.sydato.android.app.activity.guide.details.session.AlarmView;
import com.sydato.android.app.activity.guide.details.session.SpotsRemainingPillView;
import com.sydato.android.app.activity.guide.details.session.action.MeetingFooterActionView;
import com.sydato.android.app.activity.guide.details.session.action.RegistrationFooterView;
import com.sydato.android.app.activity.guide.details.session.datetime.SessionDateTimeView;
import com.sydato.android.schedule.details.view.DetailsGuestView;
import com.sydato.android.schedule.details.view.TrackRecyclerView;
import com.sydato.android.schedule.details.view.TrackSingleView;
import com.sydato.android.view.BulletView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class FragmentSessionDetailsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a FrameLayout. bind casts the
   * given root to that type only after every lookup succeeds, so a root of another class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlarmView alarmView;

  @NonNull
  public final BulletView bullet;

  /**
   * Unlike the other fields, this holds the object KeylineFullBinding.bind returned for the view
   * under the dateTimeDivider id, not that view itself.
   */
  @NonNull
  public final KeylineFullBinding dateTimeDivider;

  @NonNull
  public final DescriptionView description;

  @NonNull
  public final DetailsConferenceLinkView detailsConferenceLink;

  @NonNull
  public final SessionDateTimeView detailsDateTime;

  @NonNull
  public final DetailsGuestView detailsGuest;

  @NonNull
  public final LinksView links;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final LocationView locationView;

  @NonNull
  public final MeetingFooterActionView meetingInviteFooter;

  @NonNull
  public final OverallRatingView overallRatingView;

  @NonNull
  public final QuickInfoView quickInfo;

  @NonNull
  public final RegistrationFooterView registrationFooter;

  @NonNull
  public final LinearLayout spotsAndAlarmContainer;

  @NonNull
  public final SpotsRemainingPillView spotsRemainingPill;

  @NonNull
  public final TrackSingleView trackSingle;

  @NonNull
  public final TrackRecyclerView tracksList;

  /**
   * Only bind calls this, and only after each lookup returned a view, so every argument is
   * non-null; the constructor does no checks and just stores the references.
   */
  private FragmentSessionDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AlarmView alarmView, @NonNull BulletView bullet,
      @NonNull KeylineFullBinding dateTimeDivider, @NonNull DescriptionView description,
      @NonNull DetailsConferenceLinkView detailsConferenceLink,
      @NonNull SessionDateTimeView detailsDateTime, @NonNull DetailsGuestView detailsGuest,
      @NonNull LinksView links, @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull LocationView locationView, @NonNull MeetingFooterActionView meetingInviteFooter,
      @NonNull OverallRatingView overallRatingView, @NonNull QuickInfoView quickInfo,
      @NonNull RegistrationFooterView registrationFooter,
      @NonNull LinearLayout spotsAndAlarmContainer,
      @NonNull SpotsRemainingPillView spotsRemainingPill, @NonNull TrackSingleView trackSingle,
      @NonNull TrackRecyclerView tracksList) {
    this.rootView = rootView;
    this.alarmView = alarmView;
    this.bullet = bullet;
    this.dateTimeDivider = dateTimeDivider;
    this.description = description;
    this.detailsConferenceLink = detailsConferenceLink;
    this.detailsDateTime = detailsDateTime;
    this.detailsGuest = detailsGuest;
    this.links = links;
    this.loading = loading;
    this.locationView = locationView;
    this.meetingInviteFooter = meetingInviteFooter;
    this.overallRatingView = overallRatingView;
    this.quickInfo = quickInfo;
    this.registrationFooter = registrationFooter;
    this.spotsAndAlarmContainer = spotsAndAlarmContainer;
    this.spotsRemainingPill = spotsRemainingPill;
    this.trackSingle = trackSingle;
    this.tracksList = tracksList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root's layout
   * attributes.
   */
  @NonNull
  public static FragmentSessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to that container. The false
    // flag stops it from attaching, because attaching would make it return the parent instead of
    // the new layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_session_details, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in the order written and stops at the first missing one. For example, if
   * links and tracks_list are both absent, the lookups for alarmView through detailsGuest succeed,
   * links comes back null, and the error names links; tracks_list is never checked.
   */
  @NonNull
  public static FragmentSessionDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the error code with id still set to the lookup that failed.
    missingId: {
      id = R.id.alarmView;
      AlarmView alarmView = ViewBindings.findChildViewById(rootView, id);
      if (alarmView == null) {
        break missingId;
      }

      id = R.id.bullet;
      BulletView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.dateTimeDivider;
      View dateTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeDivider == null) {
        break missingId;
      }
      // The divider is found as a plain View because it is handed to KeylineFullBinding.bind
      // rather than stored. That call runs before the remaining lookups, so anything it throws
      // surfaces ahead of a later missing id.
      KeylineFullBinding binding_dateTimeDivider = KeylineFullBinding.bind(dateTimeDivider);

      id = R.id.description;
      DescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsConferenceLink;
      DetailsConferenceLinkView detailsConferenceLink = ViewBindings.findChildViewById(rootView, id);
      if (detailsConferenceLink == null) {
        break missingId;
      }

      id = R.id.details_date_time;
      SessionDateTimeView detailsDateTime = ViewBindings.findChildViewById(rootView, id);
      if (detailsDateTime == null) {
        break missingId;
      }

      id = R.id.detailsGuest;
      DetailsGuestView detailsGuest = ViewBindings.findChildViewById(rootView, id);
      if (detailsGuest == null) {
        break missingId;
      }

      id = R.id.links;
      LinksView links = ViewBindings.findChildViewById(rootView, id);
      if (links == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.locationView;
      LocationView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.meeting_invite_footer;
      MeetingFooterActionView meetingInviteFooter = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteFooter == null) {
        break missingId;
      }

      id = R.id.overallRatingView;
      OverallRatingView overallRatingView = ViewBindings.findChildViewById(rootView, id);
      if (overallRatingView == null) {
        break missingId;
      }

      id = R.id.quickInfo;
      QuickInfoView quickInfo = ViewBindings.findChildViewById(rootView, id);
      if (quickInfo == null) {
        break missingId;
      }

      id = R.id.registration_footer;
      RegistrationFooterView registrationFooter = ViewBindings.findChildViewById(rootView, id);
      if (registrationFooter == null) {
        break missingId;
      }

      id = R.id.spots_and_alarm_container;
      LinearLayout spotsAndAlarmContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotsAndAlarmContainer == null) {
        break missingId;
      }

      id = R.id.spotsRemainingPill;
      SpotsRemainingPillView spotsRemainingPill = ViewBindings.findChildViewById(rootView, id);
      if (spotsRemainingPill == null) {
        break missingId;
      }

      id = R.id.track_single;
      TrackSingleView trackSingle = ViewBindings.findChildViewById(rootView, id);
      if (trackSingle == null) {
        break missingId;
      }

      id = R.id.tracks_list;
      TrackRecyclerView tracksList = ViewBindings.findChildViewById(rootView, id);
      if (tracksList == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; the FrameLayout cast is the last
      // step that can fail.
      return new FragmentSessionDetailsBinding((FrameLayout) rootView, alarmView, bullet,
          binding_dateTimeDivider, description, detailsConferenceLink, detailsDateTime,
          detailsGuest, links, loading, locationView, meetingInviteFooter, overallRatingView,
          quickInfo, registrationFooter, spotsAndAlarmContainer, spotsRemainingPill, trackSingle,
          tracksList);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
