/*
 * An organizers' post that adds a title, a message and a scheduled send time to the likeable-card
 * fields of Posting. Gson fills it and it is Parcelable.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A post the guide's organizers send to the feed, at its scheduled send time.
 */
public class AdminPost extends Posting {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("scheduled_send_time")
    private Date scheduledSendTime;

    public AdminPost() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Date getScheduledSendTime() {
        return scheduledSendTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Posting fields go first, and the AdminPost(Parcel) constructor calls super(in)
        // first, so both sides keep the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(message);
        // A long cannot hold null, so a missing send time is written as -1 and read back as null.
        // Example: a time of 1000 ms is written as 1000 and rebuilt as new Date(1000).
        dest.writeLong(scheduledSendTime != null ? scheduledSendTime.getTime() : -1);
    }

    public AdminPost(Parcel in) {
        super(in);
        title = in.readString();
        message = in.readString();
        long time = in.readLong();
        scheduledSendTime = time == -1 ? null : new Date(time);
    }

    public static final Parcelable.Creator<AdminPost> CREATOR = new Parcelable.Creator<AdminPost>() {
        @Override
        public AdminPost createFromParcel(Parcel source) {return new AdminPost(source);}

        @Override
        public AdminPost[] newArray(int size) {return new AdminPost[size];}
    };
}
