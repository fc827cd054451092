package com.sydato.attendees;

import com.sydato.models.User;
import com.sydato.models.util.UserUtil;

/**
 * One row of a user list: the object it shows (a user, or null for a placeholder) and its view
 * type. Rows sort as their users do (by last, then first name); placeholders go last.
 */
public class AttendeeAdapterItem implements Comparable<AttendeeAdapterItem> {

    private Object object;
    private final int viewType;

    public AttendeeAdapterItem(Object object, int viewType) {
        this.object = object;
        this.viewType = viewType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int compareTo(AttendeeAdapterItem other) {
        boolean user = object instanceof User;
        boolean otherUser = other.object instanceof User;
        if (user && otherUser) {
            return UserUtil.getUserComparator().compare((User) object, (User) other.object);
        }
        return Boolean.compare(otherUser, user);
    }
}
