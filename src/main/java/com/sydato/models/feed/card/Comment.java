package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a post (or on another card): a post of its own, shown under the card it comments.
 */
public class Comment extends Post {

    public Comment() {
        super();
    }

    public Comment(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {return new Comment(source);}

        @Override
        public Comment[] newArray(int size) {return new Comment[size];}
    };
}
