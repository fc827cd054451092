/*
 * One rendition of an image, with its pixel width and height and its URL. Gson fills it from the
 * JSON names, or the constructor sets it, and it is Parcelable so it can be passed between Android
 * components.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One rendition of an image: its pixel size and where it is found.
 */
public class Image implements Parcelable {

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("url")
    private String url;

    public Image(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    /**
     * Reads width, height, then url, the exact order writeToParcel writes them. Reordering either
     * side without the other would swap the two ints or misread the string.
     */
    protected Image(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.url = in.readString();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {return new Image(source);}

        @Override
        public Image[] newArray(int size) {return new Image[size];}
    };
}
