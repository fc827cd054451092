/*
 * Gives typed access to the views of the activity_create_adhoc_session layout through final
 * fields, so callers do not repeat id lookups. Either inflate method inflates the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one that is absent; when all are found, it passes them to the private constructor.
 * Every field is set once and points into the tree returned by getRoot. The included divider
 * layout is exposed as its own binding object rather than as a plain view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ComponentEditText;
import com.sydato.ui.databinding.KeylineMarginStartBinding;

public final class ActivityCreateAdhocSessionBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it receives to FrameLayout, so a layout
   * with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adHocEventReminder;

  @NonNull
  public final LinearLayout adHocEventReminderContainer;

  @NonNull
  public final TextView addGuestsText;

  @NonNull
  public final SwitchCompat allDayEventSwitch;

  @NonNull
  public final FrameLayout allDayStartContainer;

  @NonNull
  public final TextView allDayStartDate;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView conferenceImage;

  @NonNull
  public final ComponentEditText conferenceText;

  @NonNull
  public final ComponentEditText description;

  @NonNull
  public final FrameLayout endContainer;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView guestInfoText;

  @NonNull
  public final LinearLayout guestsContainer;

  @NonNull
  public final RecyclerView guestsRecyclerView;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final FrameLayout guideImageContainer;

  @NonNull
  public final TextView guideInfoText;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final RelativeLayout locationContainer;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout selectGuests;

  @NonNull
  public final FrameLayout startContainer;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final LinearLayout startEndDateContainer;

  /**
   * A nested binding for the included divider layout, not the view itself. bind builds it with
   * KeylineMarginStartBinding.bind from the view found under R.id.startEndTimeDivider.
   */
  @NonNull
  public final KeylineMarginStartBinding startEndTimeDivider;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ComponentEditText title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView visibilityNoticeText;

  private ActivityCreateAdhocSessionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adHocEventReminder, @NonNull LinearLayout adHocEventReminderContainer,
      @NonNull TextView addGuestsText, @NonNull SwitchCompat allDayEventSwitch,
      @NonNull FrameLayout allDayStartContainer, @NonNull TextView allDayStartDate,
      @NonNull ImageView arrow, @NonNull ImageView avatar, @NonNull CheckmarkView checkmarkView,
      @NonNull ImageView chevron, @NonNull ImageView clear, @NonNull ImageView conferenceImage,
      @NonNull ComponentEditText conferenceText, @NonNull ComponentEditText description,
      @NonNull FrameLayout endContainer, @NonNull TextView endDate, @NonNull TextView endTime,
      @NonNull TextView guestInfoText, @NonNull LinearLayout guestsContainer,
      @NonNull RecyclerView guestsRecyclerView, @NonNull GuideIconView guideImage,
      @NonNull FrameLayout guideImageContainer, @NonNull TextView guideInfoText,
      @NonNull TextView guideTitle, @NonNull TextView hint, @NonNull FrameLayout iconContainer,
      @NonNull RelativeLayout locationContainer, @NonNull ImageView locationPin,
      @NonNull TextView name, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout selectGuests, @NonNull FrameLayout startContainer,
      @NonNull TextView startDate, @NonNull LinearLayout startEndDateContainer,
      @NonNull KeylineMarginStartBinding startEndTimeDivider, @NonNull TextView startTime,
      @NonNull ComponentEditText title, @NonNull Toolbar toolbar,
      @NonNull TextView visibilityNoticeText) {
    this.rootView = rootView;
    this.adHocEventReminder = adHocEventReminder;
    this.adHocEventReminderContainer = adHocEventReminderContainer;
    this.addGuestsText = addGuestsText;
    this.allDayEventSwitch = allDayEventSwitch;
    this.allDayStartContainer = allDayStartContainer;
    this.allDayStartDate = allDayStartDate;
    this.arrow = arrow;
    this.avatar = avatar;
    this.checkmarkView = checkmarkView;
    this.chevron = chevron;
    this.clear = clear;
    this.conferenceImage = conferenceImage;
    this.conferenceText = conferenceText;
    this.description = description;
    this.endContainer = endContainer;
    this.endDate = endDate;
    this.endTime = endTime;
    this.guestInfoText = guestInfoText;
    this.guestsContainer = guestsContainer;
    this.guestsRecyclerView = guestsRecyclerView;
    this.guideImage = guideImage;
    this.guideImageContainer = guideImageContainer;
    this.guideInfoText = guideInfoText;
    this.guideTitle = guideTitle;
    this.hint = hint;
    this.iconContainer = iconContainer;
    this.locationContainer = locationContainer;
    this.locationPin = locationPin;
    this.name = name;
    this.scrollView = scrollView;
    this.selectGuests = selectGuests;
    this.startContainer = startContainer;
    this.startDate = startDate;
    this.startEndDateContainer = startEndDateContainer;
    this.startEndTimeDivider = startEndTimeDivider;
    this.startTime = startTime;
    this.title = title;
    this.toolbar = toolbar;
    this.visibilityNoticeText = visibilityNoticeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact view that was handed to bind; every field refers to a view somewhere below
    // it.
    return rootView;
  }

  @NonNull
  public static ActivityCreateAdhocSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the XML root are not resolved against
    // any container. The view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAdhocSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, while a non-null parent
    // still supplies the layout params. Because attaching is done by hand below, parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_adhoc_session, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so if bind throws for a missing view, the
      // root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAdhocSessionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still holds the id that failed,
    // which is what the error message below reports.
    int id;
    // A labeled block used as a single exit. Any null lookup breaks out to the throw after the
    // block, and only a run in which all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.adHocEventReminder;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result takes the type of the variable it is assigned to, so a view with this id but a
      // different class fails with a ClassCastException instead of breaking.
      TextView adHocEventReminder = ViewBindings.findChildViewById(rootView, id);
      if (adHocEventReminder == null) {
        // The first missing id ends the search. Views later in the list are never looked up, so
        // restoring one missing view can expose the next one on the following run.
        break missingId;
      }

      id = R.id.adHocEventReminderContainer;
      LinearLayout adHocEventReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (adHocEventReminderContainer == null) {
        break missingId;
      }

      id = R.id.addGuestsText;
      TextView addGuestsText = ViewBindings.findChildViewById(rootView, id);
      if (addGuestsText == null) {
        break missingId;
      }

      id = R.id.allDayEventSwitch;
      SwitchCompat allDayEventSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDayEventSwitch == null) {
        break missingId;
      }

      id = R.id.allDayStartContainer;
      FrameLayout allDayStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (allDayStartContainer == null) {
        break missingId;
      }

      id = R.id.allDayStartDate;
      TextView allDayStartDate = ViewBindings.findChildViewById(rootView, id);
      if (allDayStartDate == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkmarkView;
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.conferenceImage;
      ImageView conferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (conferenceImage == null) {
        break missingId;
      }

      id = R.id.conferenceText;
      ComponentEditText conferenceText = ViewBindings.findChildViewById(rootView, id);
      if (conferenceText == null) {
        break missingId;
      }

      id = R.id.description;
      ComponentEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.endContainer;
      FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.guestInfoText;
      TextView guestInfoText = ViewBindings.findChildViewById(rootView, id);
      if (guestInfoText == null) {
        break missingId;
      }

      // The resource id is guests_container while the field is guestsContainer. If this lookup
      // fails, the error shows the id name, not the field name.
      id = R.id.guests_container;
      LinearLayout guestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestsContainer == null) {
        break missingId;
      }

      id = R.id.guestsRecyclerView;
      RecyclerView guestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (guestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideImageContainer;
      FrameLayout guideImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideImageContainer == null) {
        break missingId;
      }

      id = R.id.guideInfoText;
      TextView guideInfoText = ViewBindings.findChildViewById(rootView, id);
      if (guideInfoText == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      RelativeLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationPin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectGuests;
      RelativeLayout selectGuests = ViewBindings.findChildViewById(rootView, id);
      if (selectGuests == null) {
        break missingId;
      }

      id = R.id.startContainer;
      FrameLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // The same naming split applies here: the id start_end_date_container backs the field
      // startEndDateContainer.
      id = R.id.start_end_date_container;
      LinearLayout startEndDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (startEndDateContainer == null) {
        break missingId;
      }

      id = R.id.startEndTimeDivider;
      // Looked up as a plain View because it is the root of an included layout; the nested bind on
      // the next line resolves its children.
      View startEndTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (startEndTimeDivider == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding, so its children are reached through the
      // startEndTimeDivider field and not through this class.
      KeylineMarginStartBinding binding_startEndTimeDivider = KeylineMarginStartBinding.bind(startEndTimeDivider);

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      ComponentEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visibilityNoticeText;
      TextView visibilityNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (visibilityNoticeText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, so the FrameLayout
      // requirement is checked only after all lookups have passed.
      return new ActivityCreateAdhocSessionBinding((FrameLayout) rootView, adHocEventReminder,
          adHocEventReminderContainer, addGuestsText, allDayEventSwitch, allDayStartContainer,
          allDayStartDate, arrow, avatar, checkmarkView, chevron, clear, conferenceImage,
          conferenceText, description, endContainer, endDate, endTime, guestInfoText,
          guestsContainer, guestsRecyclerView, guideImage, guideImageContainer, guideInfoText,
          guideTitle, hint, iconContainer, locationContainer, locationPin, name, scrollView,
          selectGuests, startContainer, startDate, startEndDateContainer, binding_startEndTimeDivider,
          startTime, title, toolbar, visibilityNoticeText);
    }
    // Turns the failing id into its full resource name. For example, a missing toolbar gives a
    // name ending in :id/toolbar, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message carries that resource name. Neither inflate
    // method catches it, so it reaches their caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
