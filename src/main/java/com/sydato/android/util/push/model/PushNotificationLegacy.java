/*
 * Models a push notification payload that Gson reads from short JSON keys. It carries a URL, a
 * message, a guide id, a type code, a display flag, a target user and an optional nested JSON
 * metadata object. Instances can be written to an Android Parcel and rebuilt from one. Because a
 * JsonObject is not parcelable itself, it is sent as its JSON text behind a presence flag.
 */
package com.sydato.android.util.push.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

public class PushNotificationLegacy implements Parcelable {

    @SerializedName("u")
    private String gbUrl;

    @SerializedName("m")
    private String message;

    @SerializedName("g_id")
    private int guideId;

    @SerializedName("t")
    private int typeCode;

    /**
     * The display flag is an int rather than a boolean; shouldDisplay treats only the value 1 as
     * true.
     */
    @SerializedName("disp")
    private int display;

    @SerializedName("r")
    private int targetUserId;

    @SerializedName("meta")
    private JsonObject metadata;

    @Override
    public boolean equals(Object o) {
        // Subclass instances are accepted, and then all seven fields are compared. The strings and
        // the metadata object go through ComparisonUtil.equals, which lets them be null.
        boolean equals = o != null && PushNotificationLegacy.class.isAssignableFrom(o.getClass());

        if (equals) {
            PushNotificationLegacy other = (PushNotificationLegacy) o;

            equals = ComparisonUtil.equals(getGbUrl(), other.getGbUrl());
            equals &= ComparisonUtil.equals(getMessage(), other.getMessage());
            equals &= (getGuideId() == other.getGuideId());
            equals &= (getTypeCode() == other.getTypeCode());
            equals &= (getDisplay() == other.getDisplay());
            equals &= (getTargetUserId() == other.getTargetUserId());
            equals &= ComparisonUtil.equals(getMetadata(), other.getMetadata());
        }

        return equals;
    }

    public int getDisplay() {
        return display;
    }

    public String getGbUrl() {
        return gbUrl;
    }

    public int getGuideId() {
        return guideId;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getMetadata() {
        return metadata;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setGbUrl(String gbUrl) {
        this.gbUrl = gbUrl;
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMetadata(JsonObject metadata) {
        this.metadata = metadata;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Only exactly 1 returns true; 0, 2 or -1 all return false.
     */
    public boolean shouldDisplay() {
        return (getDisplay() == 1);
    }

    /* Parcelable Implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gbUrl);
        dest.writeString(this.message);
        dest.writeInt(this.guideId);
        dest.writeInt(this.typeCode);
        dest.writeInt(this.display);
        dest.writeInt(this.targetUserId);

        // A 0/1 flag comes before the metadata so the reader knows whether a string follows. For
        // example, null metadata writes just 0 and nothing more.
        boolean hasMetadata = this.metadata != null;
        dest.writeInt(hasMetadata ? 1 : 0);
        if (hasMetadata) {
            dest.writeString(this.metadata.toString());
        }
    }

    /**
     * Empty constructor; the fields keep their Java defaults until setters or Gson fill them.
     */
    public PushNotificationLegacy(){

    }

    /**
     * Reads the six scalar fields in the same order writeToParcel wrote them, then the metadata
     * flag.
     */
    public PushNotificationLegacy(Parcel in){
        this.gbUrl = in.readString();
        this.message = in.readString();
        this.guideId = in.readInt();
        this.typeCode = in.readInt();
        this.display = in.readInt();
        this.targetUserId = in.readInt();
        boolean hasMetadata = in.readInt() == 1;

        // Metadata stays null when the flag is 0, or when the string that follows is null or
        // empty.
        this.metadata = null;
        if (hasMetadata) {
            String metadataJson = in.readString();

            if (! TextUtils.isEmpty(metadataJson)) {
                // Parses the stored JSON text back into a JsonObject. getAsJsonObject expects the
                // text to be a JSON object.
                this.metadata = new JsonParser().parse(metadataJson).getAsJsonObject();
            }
        }
    }

    public static final Creator<PushNotificationLegacy> CREATOR = new Creator<PushNotificationLegacy>() {
        @Override
        public PushNotificationLegacy createFromParcel(Parcel source) {
            return new PushNotificationLegacy(source);
        }

        @Override
        public PushNotificationLegacy[] newArray(int size) {
            return new PushNotificationLegacy[size];
        }
    };

}
