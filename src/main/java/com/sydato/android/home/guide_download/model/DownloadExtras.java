/*
 * Describes how a guide download was reached, so that the download screen can receive it as a
 * Parcelable and the download can be reported with it. Instances are immutable and are made
 * through Builder, either from scratch, from an existing value via buildUpon, or from a Parcel via
 * CREATOR. writeToParcel and createFromParcel must handle the five fields in the same order.
 * hasUtmInfo checks the stored link against the fixed list of UTM keys.
 */
package com.sydato.android.home.guide_download.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * How a guide download was reached (method, gating, category, UTM link), carried to the download
 * screen under the intent extra "downloadExtras" and reported with the download event.
 */
public class DownloadExtras implements Parcelable {

    /**
     * A fixed, shared list. getUtmParameters returns this same instance to every caller, and
     * Arrays.asList means its size cannot change.
     */
    private static final List<String> UTM_PARAMETERS = Arrays.asList(
            "utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content");

    @Nullable private final String downloadMethod;
    @Nullable private final String gatingMethod;
    @Nullable private final String categoryName;
    @Nullable private final String methodType;
    @Nullable private final Uri utmUri;

    /**
     * Copies the Builder's fields once, so later changes to that Builder do not reach this
     * instance.
     */
    private DownloadExtras(Builder builder) {
        downloadMethod = builder.downloadMethod;
        gatingMethod = builder.gatingMethod;
        categoryName = builder.categoryName;
        methodType = builder.methodType;
        utmUri = builder.utmUri;
    }

    @Nullable
    public String getDownloadMethod() {
        return downloadMethod;
    }

    @Nullable
    public String getGatingMethod() {
        return gatingMethod;
    }

    @Nullable
    public String getCategoryName() {
        return categoryName;
    }

    @Nullable
    public String getMethodType() {
        return methodType;
    }

    @Nullable
    public Uri getUtmUri() {
        return utmUri;
    }

    /** The UTM keys reported with a download; each is read from the UTM link's query. */
    public List<String> getUtmParameters() {
        return UTM_PARAMETERS;
    }

    /** True when the link the download came from carries at least one UTM key. */
    public boolean hasUtmInfo() {
        // An opaque URI has no hierarchical query, and Uri.getQueryParameter throws on one, so
        // such a link counts as having no UTM info. Null does too.
        if (utmUri == null || utmUri.isOpaque()) {
            return false;
        }
        // Returns on the first key that is present. For a query of "utm_medium=email", the loop
        // passes utm_source and returns true at utm_medium.
        for (String key : UTM_PARAMETERS) {
            if (utmUri.getQueryParameter(key) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies every field, including the three that Builder has no setter for, so a modified copy
     * keeps them.
     */
    public Builder buildUpon() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in CREATOR must mirror this write order; any change to one must be made
        // to the other.
        dest.writeString(downloadMethod);
        dest.writeString(gatingMethod);
        dest.writeString(categoryName);
        dest.writeString(methodType);
        // The Uri is written as a Parcelable and read back with Uri's class loader; null is
        // allowed.
        dest.writeParcelable(utmUri, flags);
    }

    public static final Creator<DownloadExtras> CREATOR = new Creator<DownloadExtras>() {
        @Override
        public DownloadExtras createFromParcel(Parcel in) {
            // Sets the Builder's private fields directly, which is how the three fields without
            // setters are restored.
            Builder builder = new Builder();
            builder.downloadMethod = in.readString();
            builder.gatingMethod = in.readString();
            builder.categoryName = in.readString();
            builder.methodType = in.readString();
            builder.utmUri = in.readParcelable(Uri.class.getClassLoader());
            return builder.build();
        }

        @Override
        public DownloadExtras[] newArray(int size) {
            return new DownloadExtras[size];
        }
    };

    public static class Builder {
        private String downloadMethod;
        private String gatingMethod;
        private String categoryName;
        private String methodType;
        private Uri utmUri;

        public Builder() {
        }

        /**
         * Used only by buildUpon.
         */
        private Builder(DownloadExtras extras) {
            downloadMethod = extras.downloadMethod;
            gatingMethod = extras.gatingMethod;
            categoryName = extras.categoryName;
            methodType = extras.methodType;
            utmUri = extras.utmUri;
        }

        public Builder downloadMethod(String downloadMethod) {
            this.downloadMethod = downloadMethod;
            return this;
        }

        public Builder utmUri(Uri utmUri) {
            this.utmUri = utmUri;
            return this;
        }

        public DownloadExtras build() {
            return new DownloadExtras(this);
        }
    }
}
