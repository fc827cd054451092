/*
 * Configures an AlertDialog through setters and builds its title, message and buttons only in
 * show(), so every setter must run before show is called. The message is an intro chosen from the
 * preset and multiple flags, followed by each conflicting event's name and time range. For preset
 * conflicts the only button is OK; otherwise there is an add-anyway or register-anyway button plus
 * cancel, and clicks go to an optional Listener.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.persistence.guide.GuideEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Warns that a session clashes with sessions already on the schedule and lists them, one per line
 * with its time. Local conflicts come from the device's schedule, the others from the server's
 * registration; preset conflicts were placed by the organizer and can only be acknowledged.
 */
public class ScheduleConflictDialog extends AlertDialog {

    public interface Listener {
        void onPositive();

        void onNegative();
    }

    private Listener listener;
    /**
     * With no events set, the message is just the intro text.
     */
    private List<GuideEvent> guideEvents = new ArrayList<>();
    private boolean addingMultipleEvents = false;
    /**
     * The defaults describe a single local, non-preset conflict, which gives the add-anyway button
     * and the plain intro.
     */
    private boolean conflictsAreLocal = true;
    private boolean conflictsArePreset = false;

    public ScheduleConflictDialog(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setGuideEvents(@NonNull List<GuideEvent> guideEvents) {
        this.guideEvents = guideEvents;
    }

    public void setAddingMultipleEvents(boolean addingMultipleEvents) {
        this.addingMultipleEvents = addingMultipleEvents;
    }

    public void setConflictsAreLocal(boolean conflictsAreLocal) {
        this.conflictsAreLocal = conflictsAreLocal;
    }

    public void setConflictsArePreset(boolean conflictsArePreset) {
        this.conflictsArePreset = conflictsArePreset;
    }

    @Override
    public void show() {
        // Texts and buttons must be in place before the first show builds the dialog's views.
        setTitle(R.string.SCHEDULE_CONFLICT_TITLE);
        setMessage(buildMessage());
        // Preset conflicts get no negative button; dismissing with back or an outside tap then
        // reports nothing to the listener.
        if (conflictsArePreset) {
            setButton(BUTTON_POSITIVE, getContext().getString(R.string.OK), this::onPositiveClick);
        } else {
            // The local flag chooses between add anyway, for the device's schedule, and register
            // anyway, for the server's registration.
            setButton(BUTTON_POSITIVE, getContext().getString(conflictsAreLocal
                    ? R.string.SCHEDULE_CONFLICT_ADD_ANYWAY : R.string.SCHEDULE_CONFLICT_REGISTER_ANYWAY), this::onPositiveClick);
            setButton(BUTTON_NEGATIVE, getContext().getString(R.string.CANCEL), (dialog, which) -> {
                if (listener != null) {
                    listener.onNegative();
                }
            });
        }
        super.show();
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onPositive();
        }
    }

    private String buildMessage() {
        int intro;
        // The preset check comes first, so a preset conflict shows the preset intro even when
        // several events are being added.
        if (conflictsArePreset) {
            intro = R.string.SCHEDULE_CONFLICT_PRESET_MESSAGE;
        } else if (addingMultipleEvents) {
            intro = R.string.SCHEDULE_CONFLICT_MULTIPLE_MESSAGE;
        } else {
            intro = R.string.SCHEDULE_CONFLICT_MESSAGE;
        }
        StringBuilder message = new StringBuilder(getContext().getString(intro));
        for (GuideEvent event : guideEvents) {
            message.append("\n\n").append(event.getName());
            // Events without a start get only their name line; events are separated by a blank
            // line.
            if (event.getGuideZonedStartTime() != null) {
                long start = event.getUserZonedStartTime().getMillis();
                // A missing end falls back to the start, so formatDateRange shows one point in
                // time instead of a range.
                long end = event.getUserZonedEndTime() != null ? event.getUserZonedEndTime().getMillis() : start;
                message.append('\n').append(DateUtils.formatDateRange(getContext(), start, end,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH));
            }
        }
        return message.toString();
    }
}
