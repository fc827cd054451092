/*
 * Models a sponsored feed card that Gson fills from JSON keys such as title, image, sponsor_avatar
 * and sponsor_name, adding six string fields to whatever Posting already holds. createStringToHash
 * and equals each extend the parent's version with these fields. writeToParcel and the Parcel
 * constructor carry the fields across Android Parcels, and the two must list them in the same
 * order, after the parent's own data.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

public class Sponsor extends Posting {

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("sponsor_avatar")
    private String logoUrl;

    @SerializedName("sponsor_name")
    private String name;

    public Sponsor() {
        super();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Appends a labelled form of every field to the parent's builder, so a change to any field
     * changes the hashed string. A null field is formatted as the text null; for example, a
     * missing title gives TITLEnull.
     */
    @Override
    protected StringBuilder createStringToHash() {

        String stringToHash =
            String.format("TITLE%s", this.title) +
            String.format("TEXT%s", this.text) +
            String.format("IMAGE%s", this.imageUrl) +
            String.format("URL%s", this.url) +
            String.format("LOGO%s", this.logoUrl) +
            String.format("NAME%s", this.name);

        return super.createStringToHash().append(new StringBuilder(stringToHash));
    }

    @Override
    public boolean equals(Object o) {
        // Accepts a Sponsor or any subclass, then requires the parent's equals and all six fields
        // to match, with ComparisonUtil doing each per-field comparison.
        if (o == null || !Sponsor.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        Sponsor other = (Sponsor) o;

        if (super.equals(o) &&
            ComparisonUtil.equals(this.getTitle(), other.getTitle()) &&
            ComparisonUtil.equals(this.getText(), other.getText()) &&
            ComparisonUtil.equals(this.getImageUrl(), other.getImageUrl()) &&
            ComparisonUtil.equals(this.getUrl(), other.getUrl()) &&
            ComparisonUtil.equals(this.getLogoUrl(), other.getLogoUrl()) &&
            ComparisonUtil.equals(this.getName(), other.getName())) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, so its data sits ahead of these six strings and is read back
        // first by super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
        dest.writeString(this.logoUrl);
        dest.writeString(this.name);
    }

    public Sponsor(Parcel in) {
        super(in);
        // Reads must follow exactly the write order in writeToParcel; swapping two lines would
        // put, say, the text into title.
        this.title = in.readString();
        this.text = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
        this.logoUrl = in.readString();
        this.name = in.readString();
    }

    /**
     * Lets Android rebuild Sponsor objects and arrays from a Parcel by delegating to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Sponsor> CREATOR = new Parcelable.Creator<Sponsor>() {
        @Override
        public Sponsor createFromParcel(Parcel source) {return new Sponsor(source);}

        @Override
        public Sponsor[] newArray(int size) {return new Sponsor[size];}
    };
}
