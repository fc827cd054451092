/*
 * An adapter over a list of ScheduleRowData that it keeps by reference from the caller, so the
 * caller and MyScheduleData see the same rows. Each bind reads the row's My Schedule state and
 * alarm text again through ScheduleUtil, writes them into the row, and then draws the title, the
 * times and the details view. Taps on the registration button and on the row reach optional
 * listeners as binding adapter positions; these listeners are set after construction. The other
 * public methods answer questions by position: the item id, whether registration is needed,
 * whether a row may be checked, and the first row not yet over.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.databinding.ScheduleListItemBinding;
import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.schedule.eventlist.adapter.ScheduleDetailsView;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.guide.GuideEvent;

import java.util.Date;
import java.util.List;

/**
 * The session rows of a feed session card (SessionView): title, start and end, and the details
 * ScheduleDetailsView binds (location, spaces pill, add button). The row's My Schedule state is
 * read again on every bind.
 */
public class ScheduleRecyclerAdapter extends RecyclerView.Adapter<ScheduleRecyclerAdapter.RowViewHolder> {

    /**
     * Called with the tapped view's context and the binding adapter position, which is
     * RecyclerView.NO_POSITION (-1) when the row is gone by the time the tap is handled.
     */
    public interface onAddToMyScheduleListener {
        void onAddToMySchedule(Context context, int position);
    }

    public interface onRowSelectionListener {
        void onItemClicked(Context context, int position);
    }

    /** The sessions behind the rows. */
    public static class MyScheduleData {
        /**
         * The same list the adapter holds, so getGuideEvent(position) matches the adapter's rows.
         */
        private final List<ScheduleRowData> rows;

        MyScheduleData(List<ScheduleRowData> rows) {
            this.rows = rows;
        }

        public GuideEvent getGuideEvent(int position) {
            return rows.get(position).guideEvent;
        }
    }

    private final List<ScheduleRowData> rows;
    private final MyScheduleData data;
    private onAddToMyScheduleListener onAddToMyScheduleListener;
    private onRowSelectionListener onRowSelectionListener;

    public ScheduleRecyclerAdapter(List<ScheduleRowData> rows) {
        this.rows = rows;
        this.data = new MyScheduleData(rows);
    }

    public void setOnAddToMyScheduleListener(onAddToMyScheduleListener listener) {
        this.onAddToMyScheduleListener = listener;
    }

    public void setOnRowSelectionListener(onRowSelectionListener listener) {
        this.onRowSelectionListener = listener;
    }

    /**
     * The position is not used; every position returns the same data object.
     */
    public MyScheduleData getMyScheduleDataFrom(int position) {
        return data;
    }

    /**
     * The session's event id; RecyclerView uses it only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        return rows.get(position).eventId;
    }

    public boolean getRegistrationRequired(int position) {
        EventLimitedData limited = rows.get(position).eventLimitedData;
        // A row with no limited data counts as not needing registration.
        return limited != null && limited.getRegistrationRequired();
    }

    /** Sessions the user may not add, or that the organizer put on their schedule, can't be checked. */
    public boolean isCheckItemAllowed(int position) {
        return rows.get(position).allowAdd && !rows.get(position).isPresetSchedule;
    }

    /** Why a row can't be checked; empty when there is nothing to say. */
    public String getItemClickToastMessage(int position) {
        // Empty for every position.
        return "";
    }

    /** The first row not over yet; -1 when there are no rows. */
    public int getNowPosition() {
        Date now = new Date();
        for (int i = 0; i < rows.size(); i++) {
            // A row with no end date falls back to its start date. A row counts as not over while
            // that time is not before now. For example, with rows ending at 10:00 and 11:00 and
            // the time now 10:30, the result is 1.
            Date end = rows.get(i).endDate != null ? rows.get(i).endDate : rows.get(i).startDate;
            if (!end.before(now)) {
                return i;
            }
        }
        // When every row is over, the first row is returned rather than -1.
        return rows.isEmpty() ? -1 : 0;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(ScheduleListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    class RowViewHolder extends RecyclerView.ViewHolder {
        private final ScheduleListItemBinding binding;
        private final ScheduleDetailsView details;

        RowViewHolder(ScheduleListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Built once per holder over the row's root view and reused on every bind.
            this.details = new ScheduleDetailsView(binding.getRoot());
            // Hidden once when the holder is made; bind never shows these views again, so recycled
            // holders keep them hidden.
            binding.meetingInviteTitle.setVisibility(View.GONE);
            binding.meetingInviteFooter.setVisibility(View.GONE);
            binding.tracksContainer.setVisibility(View.GONE);
            // The listener field is read at tap time, so a listener set after the rows are shown
            // still gets the taps.
            binding.registrationButton.setOnClickListener(v -> {
                if (onAddToMyScheduleListener != null) {
                    onAddToMyScheduleListener.onAddToMySchedule(v.getContext(), getBindingAdapterPosition());
                }
            });
            binding.scheduleItemRow.setOnClickListener(v -> {
                if (onRowSelectionListener != null) {
                    onRowSelectionListener.onItemClicked(v.getContext(), getBindingAdapterPosition());
                }
            });
        }

        void bind(ScheduleRowData row) {
            Context context = itemView.getContext();
            // Read again on every bind, so a change made elsewhere shows the next time the row is
            // bound. The alarm text is set only for added rows and is null otherwise.
            row.isAdded = ScheduleUtil.isAddedToMySchedule(context, row.eventId);
            row.alarmString = row.isAdded ? ScheduleUtil.getAlarmText(row.eventId, null, context, false, true) : null;
            binding.eventTitle.setText(row.eventTitleString);
            binding.eventStartTime.setText(row.eventStartTimeString);
            binding.eventEndTime.setText(row.eventEndTimeString);
            // The end time is hidden when its text is null or empty.
            binding.eventEndTime.setVisibility(TextUtils.isEmpty(row.eventEndTimeString) ? View.GONE : View.VISIBLE);
            details.setDetails(context, row, true);
        }
    }
}
