/*
 * Fills in the details part of one schedule row: the location and connection lines, the
 * registration or capacity pill, and the add/remove button. setDetails is the only entry point. It
 * builds the detail items and lays them into the row's child text views, then, when the row has
 * event-limited data, sets the pill text and the button state. Views are looked up once in the
 * constructor and rewritten on every setDetails call, so each branch has to set, or deliberately
 * leave, the state a reused row shows.
 */
package com.sydato.android.schedule.eventlist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.RegisterStatus;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.app.activity.guide.details.session.EventRegistration;
import com.sydato.android.app.activity.guide.details.session.EventStatusViewModel;
import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.android.view.SessionAlertImageView;
import com.sydato.ui.util.ColorUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.ApiLevel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ScheduleDetailsView {

    /**
     * Time-of-day format for a registration opening today, e.g. 14:05 prints as "2:05 PM".
     */
    private final DateTimeFormatter sameDayFormatter = DateTimeFormat.forPattern("h':'mm' 'aa");
    /**
     * For later days: abbreviated month name, a literal period and space, then the day of the
     * month.
     */
    private final DateTimeFormatter futureDayFormatter = DateTimeFormat.forPattern("MMM'. 'd");

    private final LinearLayout rowDetailsView;
    private final TextView eventLimitedText;
    private final SessionAlertButton alertButton;

    /**
     * The casts require the given view to hold these ids with these view types.
     */
    public ScheduleDetailsView(View view) {
        rowDetailsView = (LinearLayout) view.findViewById(R.id.eventRowDetails);
        alertButton = (SessionAlertButton) view.findViewById(R.id.registration_button);
        eventLimitedText = (TextView) view.findViewById(R.id.spacesTextLabel);
    }

    /**
     * Returns zero to two items, location first and then connections, which fixes which child view
     * each one lands in. A null or empty string is skipped.
     */
    private List<DetailsItem> buildDetailItems(String location, String connections) {
        List<DetailsItem> items = new ArrayList<>();

        boolean isLocationBlank = TextUtils.isEmpty(location);
        boolean isConnectionsBlank = TextUtils.isEmpty(connections);

        if (!isLocationBlank) {
            items.add(new DetailsItem(location, R.drawable.ic_pin_filled_12));
        }
        if (!isConnectionsBlank) {
            items.add(new DetailsItem(connections, R.drawable.ic_person_filled_12));
        }

        return items;
    }

    /**
     * On API 11 and above the whole image gets 0.5 or 1.0 alpha. Below that, only the background
     * drawable is dimmed to 128 or 255 of 255, and nothing changes if there is no background.
     */
    @SuppressLint("NewApi")
    private void setImageTransparent(ImageView image, boolean transparent) {
        if (ApiLevel.aboveEq(11)) {
            image.setAlpha(transparent ? 0.5f : 1.0f);
        } else {
            if (image.getBackground() != null) {
                image.getBackground().setAlpha(transparent ? 128 : 255);
            }
        }
    }

    /**
     * setDetails passes its isPostback flag in as isRow. Visibility comes from allowAdd first, but
     * any call with isRow false or a preset schedule hides the button. Without required
     * registration, the saved flag alone picks REGISTERED or UNREGISTERED. With required
     * registration, the stored registration status for eventID decides the state.
     */
    private void setIndicator(long eventID,
                              boolean isSaved,
                              boolean isRegistrationRequired,
                              boolean allowAdd,
                              boolean isRow,
                              boolean isPreset) {
        alertButton.setVisibility(allowAdd ? View.VISIBLE : View.INVISIBLE);

        if (!isRow || isPreset) {
            alertButton.setVisibility(View.INVISIBLE);
            return;
        }

        if (!isRegistrationRequired) {
            setImageTransparent(alertButton.getImageView(), false);
            if (isSaved) {
                alertButton.setState(SessionAlertImageView.State.REGISTERED);
                alertButton.setContentDescription(alertButton.getContext().getString(R.string.REMOVE_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
            } else {
                alertButton.setState(SessionAlertImageView.State.UNREGISTERED);
                alertButton.setContentDescription(alertButton.getContext().getString(R.string.ADD_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
            }
            return;
        }

        EventRegistration eventRegistration = new EventRegistration();
        int registrationStatus = eventRegistration.getRegistrationStatus(alertButton.getContext(), eventID);
        RegisterStatus registerStatus = new RegisterStatus(registrationStatus);
        // The button is dimmed only while a registration or unregistration is in progress.
        setImageTransparent(alertButton.getImageView(), registerStatus.isRegistering() || registerStatus.isUnregistering());

        // A saved waitlisted item also shows PENDING. A registered item that is not saved falls
        // through to UNREGISTERED.
        if (registerStatus.isRegistering() || registerStatus.isUnregistering() || (registerStatus.isWaitlisted() && isSaved)) {
            alertButton.setState(SessionAlertImageView.State.PENDING);
        } else if (registerStatus.isRegistered() && isSaved) {
            alertButton.setState(SessionAlertImageView.State.REGISTERED);
            alertButton.setContentDescription(alertButton.getContext().getString(R.string.REMOVE_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
        } else {
            alertButton.setState(SessionAlertImageView.State.UNREGISTERED);
            alertButton.setContentDescription(alertButton.getContext().getString(R.string.ADD_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
        }
    }

    /**
     * Empty or null text hides the view. An iconId of 0 skips the drawable step, so an icon set
     * earlier stays on the view.
     */
    private void setItemView(TextView item, String text, int iconId) {
        item.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        item.setText(text);
        if (iconId != 0) {
            VectorDrawableCompat drawable = DrawableUtil.createVectorDrawable(item.getContext(), iconId);
            item.setCompoundDrawablesWithIntrinsicBounds(DrawableUtil.tint(item.getContext(),
                                                                           drawable,
                                                                           R.color.row_icon_secondary),
                                                         null,
                                                         null,
                                                         null);
        }
    }

    /**
     * A cascade of branches picks the pill text, from the first match on: registration over, opens
     * later, closed, full, spots left, hidden. Example: no registration required and a max
     * capacity of 20 with 5 open spaces reaches the spots branch and sets a plural text for 5. The
     * pill still stays hidden, because the visibility set first needs registration, and no later
     * branch sets VISIBLE.
     */
    private void setLimitedText(boolean registrationRequired, EventLimitedData event) {
        int textColorResId;
        int bgdColor = rowDetailsView.getResources().getColor(R.color.danger_primary);

        // The text colour contrasts with the danger background: black on a bright colour,
        // otherwise white. Only the danger-background branches use it.
        if (ColorUtil.isBright(bgdColor)) {
            textColorResId = android.R.color.black;
        } else {
            textColorResId = android.R.color.white;
        }

        // This overrides the VISIBLE that setDetails sets before the call.
        eventLimitedText.setVisibility(registrationRequired && !event.isEventOver() ? View.VISIBLE : View.GONE);

        int openSpaces = event.getOpenSpaces();
        EventStatusViewModel status = new EventStatusViewModel(event);

        if (event.getRegistrationRequired() && event.isEventRegistrationOver()) {
            eventLimitedText.setVisibility(View.GONE);

        } else if (event.getRegistrationRequired() &&
                !event.getCanRegister() &&
                event.isEventInFuture()) {

            // A same-day opening shows the time, and a later opening shows month and day.
            if (event.isRegistrationOpeningToday()) {
                eventLimitedText.setText(String.format(rowDetailsView.getResources()
                                                               .getString(R.string.REG_OPENS_TEMPLATE),
                                                       sameDayFormatter.print(event.getEventRegistrationTime())));
            } else {
                eventLimitedText.setText(String.format(rowDetailsView.getResources()
                                                               .getString(R.string.REG_OPENS_TEMPLATE),
                                                       futureDayFormatter.print(event.getEventRegistrationTime())));
            }
            eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_normal);
            eventLimitedText.setTextColor(rowDetailsView.getResources()
                                                  .getColor(R.color.row_bgd));

        } else if (event.getRegistrationRequired() && !event.getCanRegister()) {
            eventLimitedText.setText(R.string.REGISTRATION_CLOSED);
            eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_danger);
            eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(textColorResId));

        } else if (event.getRegistrationRequired() && ((status.isEventFull() && status.maxCapacity > 0)  ||
                (status.isOpenWaitlist() && !status.isOpenRegistration()))) {
            eventLimitedText.setText(R.string.FULL);
            eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_danger);
            eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(textColorResId));

        } else if (event.getMaxCapacity() > 0) {
            int spots = openSpaces;
            eventLimitedText.setText(eventLimitedText.getContext()
                                             .getResources()
                                             .getQuantityString(R.plurals.SESSION_SPOTS, spots, spots));
            eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_normal);
            eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(R.color.row_bgd));
        } else {
            eventLimitedText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the row's children in order. A child past the item count gets empty text and becomes
     * GONE. Example: three children and one item show child 0 and hide children 1 and 2. With no
     * items the whole row is hidden and the children are left untouched. Every child must be a
     * TextView.
     */
    private void setRowView(List<DetailsItem> items) {
        rowDetailsView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);

        if (rowDetailsView.getVisibility() != View.GONE) {
            for (int index = 0; index < rowDetailsView.getChildCount(); ++index) {
                if (index < items.size()) {
                    setItemView((TextView) rowDetailsView.getChildAt(index), items.get(index).text, items.get(index).icon);
                } else {
                    setItemView((TextView) rowDetailsView.getChildAt(index), "", 0);
                }
            }
        }
    }

    /**
     * Ad-hoc events and meeting invitations switch the button to the owner's avatar. setIndicator
     * can replace that state later when the row carries event-limited data.
     */
    public void setDetails(@NonNull Context context, @NonNull ScheduleRowData scheduleRow, boolean isPostback) {

        if (scheduleRow.isAdHocEvent || scheduleRow.isMeetingInvitation) {
            alertButton.setState(SessionAlertImageView.State.AVATAR,
                                 ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItemOwner(context,
                                                                                       scheduleRow.adHocScheduleItem));
        }

        setRowView(buildDetailItems(scheduleRow.locationText, scheduleRow.connectionsCount));

        EventLimitedData eventLimitedData = scheduleRow.eventLimitedData;
        if (eventLimitedData != null) {
            eventLimitedText.setVisibility(View.VISIBLE);
            setLimitedText(eventLimitedData.getRegistrationRequired(), eventLimitedData);

            // A non-empty alarm string is taken as the user having saved the item.
            boolean isItemSavedByUser = !TextUtils.isEmpty(scheduleRow.alarmString);
            setIndicator(scheduleRow.eventId,
                         isItemSavedByUser,
                         eventLimitedData.getRegistrationRequired(),
                         scheduleRow.allowAdd,
                         isPostback,
                         scheduleRow.isPresetSchedule);

        } else {
            eventLimitedText.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs a detail line's text with the drawable resource id shown beside it.
     */
    private class DetailsItem {
        public DetailsItem(String text, int icon) {
            this.text = text;
            this.icon = icon;
        }
        public String text;
        public int icon;
    }
}
