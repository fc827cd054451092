/*
 * A space a guide is listed in, filled by Gson from its id, uid and name. Only uid has a getter,
 * and the object is Parcelable so it can be passed between Android components.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A space a guide is listed in, as the guide's JSON names it.
 */
public class Subspace implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("uid")
    private String uid;

    @SerializedName("name")
    private String name;

    public Subspace() {
    }

    public String getUid() {
        return uid;
    }

    /**
     * Reads id, then uid and name, matching the order of writeToParcel. The id has to be read with
     * readLong because it is written with writeLong.
     */
    protected Subspace(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uid);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Subspace> CREATOR = new Parcelable.Creator<Subspace>() {
        @Override
        public Subspace createFromParcel(Parcel source) {return new Subspace(source);}

        @Override
        public Subspace[] newArray(int size) {return new Subspace[size];}
    };
}
