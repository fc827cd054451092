/*
 * Carries a venue's coordinates and postal address, filled by Gson from the latitude, longitude
 * and address keys and passed between Android components as a Parcelable. The nested Address holds
 * the street line, city and state and is parcelled inside the venue. Each class writes and reads
 * its fields in one fixed order, which its parcel constructor relies on.
 */
package com.sydato.persistence.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where a guide's event takes place: coordinates and postal address.
 */
public class Venue implements Parcelable {

    /**
     * The JSON key is pinned here, so renaming the field leaves the key Gson reads unchanged.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * May be null when the JSON has no address; writeParcelable and readParcelable carry a null
     * across.
     */
    @SerializedName("address")
    private Address address;

    public Venue() {
    }

    public Venue(double latitude, double longitude, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * Reads fields in the order writeToParcel wrote them, latitude, longitude, then address;
     * changing one order without the other mixes up the values.
     */
    protected Venue(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        // The Address class loader is passed so the nested parcelable can be recreated from its
        // class name.
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeParcelable(address, flags);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild venues, and arrays of them,
     * from a parcel.
     */
    public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel source) {return new Venue(source);}

        @Override
        public Venue[] newArray(int size) {return new Venue[size];}
    };

    /**
     * The postal address; address is the street line.
     */
    public static class Address implements Parcelable {

        @SerializedName("address")
        private String address;

        @SerializedName("city")
        private String city;

        @SerializedName("state")
        private String state;

        public Address() {
        }

        public Address(String address, String city, String state) {
            this.address = address;
            this.city = city;
            this.state = state;
        }

        /**
         * Reads strings in writeToParcel's order, street, city, state; null strings survive the
         * round trip.
         */
        protected Address(Parcel in) {
            this.address = in.readString();
            this.city = in.readString();
            this.state = in.readString();
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(city);
            dest.writeString(state);
        }

        public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {return new Address(source);}

            @Override
            public Address[] newArray(int size) {return new Address[size];}
        };
    }
}
