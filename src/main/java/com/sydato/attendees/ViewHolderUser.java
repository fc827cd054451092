package com.sydato.attendees;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.feature.attendee.view.AttendeeItemView;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.User;

/**
 * A user row of a user list: an {@link AttendeeItemView}, tagged with its user so a click listener
 * knows which user was tapped.
 */
public class ViewHolderUser extends RecyclerView.ViewHolder {

    public ViewHolderUser(ViewGroup parent) {
        super(new AttendeeItemView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the user. A user the blocklist hides from the signed-in user shows no actions.
     */
    public void configure(AttendeeItemView.ItemActionListener itemActionListener, View.OnClickListener onClickListener,
                          User user, boolean showKeyline, boolean isLast, BlocklistInfo blocklistInfo) {
        AttendeeItemView view = (AttendeeItemView) itemView;
        boolean blocked = blocklistInfo != null && user != null && blocklistInfo.isBlocklisted(user.getId());
        view.bind(user, blocked ? null : itemActionListener, showKeyline);
        view.setTag(user);
        view.setOnClickListener(onClickListener);
    }
}
