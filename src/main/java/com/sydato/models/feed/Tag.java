package com.sydato.models.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.NaturalKey;

import java.io.Serializable;

/**
 * A mention of a guide object (a session, a user, ...) in a post's text. The text holds the
 * marker "<@contentType:objectId>"; the backup title is what a reader sees in its place.
 */
public class Tag implements Serializable, Parcelable {

    @SerializedName("content_type")
    private NaturalKey.ContentType contentType;

    @SerializedName("object_id")
    private long objectId;

    @SerializedName("backup_title")
    private String backupTitle;

    public Tag() {
    }

    public Tag(NaturalKey.ContentType contentType, long objectId, String backupTitle) {
        this.contentType = contentType;
        this.objectId = objectId;
        this.backupTitle = backupTitle;
    }

    public NaturalKey.ContentType getContentType() {
        return contentType;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getBackupTitle() {
        return backupTitle;
    }

    /** The marker standing for this tag in a post's text, e.g. "<@session:12>". */
    public String getTagRepresentation() {
        return String.format("<@%s:%s>", NaturalKey.sContentTypeMap.get(contentType), objectId);
    }

    /** Tags travel in a Bundle with a photo upload that can be retried. */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            String type = in.readString();
            return new Tag(type == null ? null : NaturalKey.ContentType.valueOf(type), in.readLong(), in.readString());
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentType == null ? null : contentType.name());
        dest.writeLong(objectId);
        dest.writeString(backupTitle);
    }
}
