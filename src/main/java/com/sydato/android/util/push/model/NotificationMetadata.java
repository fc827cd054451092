/*
 * Holds the metadata of a push notification: whether it should be shown, the user it is for, and
 * an internal notification id. Gson fills the fields from the JSON keys named in the annotations.
 * The class can also be written to and read back from an Android Parcel. The parcel constructor
 * reads fields in the same order that writeToParcel writes them.
 */
package com.sydato.android.util.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

public class NotificationMetadata implements Parcelable {

    @SerializedName("display")
    private boolean display;

    @SerializedName("target_user_id")
    private int targetUserId;

    @SerializedName("internal_notification_id")
    private String internalNotificationId;

    public NotificationMetadata() {}

    @Override
    public boolean equals(Object o) {
        // Any subclass instance counts as the same type. The fields are then compared one by one,
        // so two objects with the same display flag, target user and id are equal.
        boolean equals = o != null && NotificationMetadata.class.isAssignableFrom(o.getClass());

        if (equals) {
            NotificationMetadata other = (NotificationMetadata) o;

            equals = shouldDisplay() == other.shouldDisplay();
            equals &= getTargetUserId() == other.getTargetUserId();
            // ComparisonUtil.equals is used here so that the id string can be null.
            equals &= (ComparisonUtil.equals(getInternalNotificationId(), other.getInternalNotificationId()));
        }

        return equals;
    }

    public String getInternalNotificationId() {
        return internalNotificationId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setInternalNotificationId(String internalNotificationId) {
        this.internalNotificationId = internalNotificationId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public boolean shouldDisplay() {
        return display;
    }

    /* Parcelable Implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as an int: 1 for true, 0 for false. The constructor below reads
        // only 1 as true, so any other value means false.
        dest.writeInt(this.display ? 1 : 0);
        dest.writeInt(this.targetUserId);
        dest.writeString(this.internalNotificationId);
    }

    /**
     * Reads display, target user and id in the exact order writeToParcel wrote them. Changing the
     * order on one side without the other would mix up the values.
     */
    public NotificationMetadata(Parcel in){
        this.display = in.readInt() == 1;
        this.targetUserId = in.readInt();
        this.internalNotificationId = in.readString();
    }

    /**
     * Parcelable creator used by Android to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<NotificationMetadata> CREATOR = new Creator<NotificationMetadata>() {
        @Override
        public NotificationMetadata createFromParcel(Parcel source) {
            return new NotificationMetadata(source);
        }

        @Override
        public NotificationMetadata[] newArray(int size) {
            return new NotificationMetadata[size];
        }
    };

}
