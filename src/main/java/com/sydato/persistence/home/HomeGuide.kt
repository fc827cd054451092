/*
 * Describes a guide as loaded from JSON through Gson field names and passed between Android
 * components as a Parcelable. Helpers turn its raw date strings into display text, moving them
 * into the guide's own time zone when isTimeZoneLocked is set. They also build a "city, state"
 * location string and report whether dates or a location exist. Equality and hashing depend only
 * on id. writeToParcel and the protected Parcel constructor must handle the fields in the same
 * order.
 */
package com.sydato.persistence.home

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.sydato.models.ImageSet
import com.sydato.models.Subspace
import com.sydato.util.DateUtil
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

open class HomeGuide() : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeGuide> = object : Parcelable.Creator<HomeGuide> {
            override fun createFromParcel(source: Parcel): HomeGuide {
                return HomeGuide(source)
            }

            override fun newArray(size: Int): Array<HomeGuide?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SerializedName("id") @JvmField var id = 0
    @SerializedName("owner_id") @JvmField var ownerId: Int = 0
    @SerializedName("start_date") @JvmField var startDate: String? = null
    @SerializedName("end_date") @JvmField var endDate: String? = null
    @SerializedName("icon") @JvmField var icon: ImageSet? = null
    @SerializedName("icon_raw") @JvmField var iconRaw: ImageSet? = null
    @SerializedName("cover") @JvmField var cover: ImageSet? = null
    @SerializedName("name") @JvmField var name: String? = null
    @SerializedName("login_required") var isLoginRequired = false
    @SerializedName("description_html") @JvmField var descriptionHtml: String? = null
    @SerializedName("venue") @JvmField var venue: Venue? = null
    @SerializedName("is_evergreen") @JvmField var isEvergreen = false
    @SerializedName("invite_only") var isInviteOnly = false
    @SerializedName("is_preview") @JvmField var isPreview = false
    @SerializedName("product_identifier") open var productIdentifier: String? = null
    @SerializedName("min_app_version_android") var minAppVersionAndroid = 0

    @SerializedName("spaces") @JvmField var spaces: List<Subspace>? = null
    @SerializedName("timezone") @JvmField var timezone: String? = null
    @SerializedName("bundle_zip_size_bytes") var bundleSize: Int = 0
    @SerializedName("time_zone_locked") @JvmField var isTimeZoneLocked: Boolean = false

    /**
     * Two objects with the same id are equal even if every other field differs. Comparing with a
     * non-HomeGuide falls back to identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is HomeGuide) {
            this.id == other.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return id
    }

    fun getDateRangeFormatted(context: Context): String {
        // If either date is missing, the result is an empty string, not a one-sided range.
        startDate ?: return ""
        endDate ?: return ""

        var start = DateTime(startDate)
        // With the zone locked, the instant is moved into the guide's zone before the zone is
        // dropped. For example, 02:00 UTC in a zone at UTC-5 becomes 21:00 on the previous day, so
        // the shown date moves back one day.
        if (isTimeZoneLocked) {
            start = start.withZone(DateTimeZone.forID(timezone))
        }
        // toLocalDateTime keeps only the wall-clock fields, and toDate reads them in the device's
        // default zone. The formatted day therefore matches the chosen zone rather than the
        // device's.
        val startDateTime = start.toLocalDateTime()

        var end = DateTime(endDate)
        if (isTimeZoneLocked) {
            end = end.withZone(DateTimeZone.forID(timezone))
        }
        val endDateTime = end.toLocalDateTime()

        return DateUtil.formatDateRange(context, startDateTime.toDate(), endDateTime.toDate(),
                            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }

    fun getLocationString(): String {
        venue ?: return ""
        val address = venue!!.address

        // Does not check for empty parts, so an empty city yields ", state". guideHasLocation
        // tells callers whether both parts are present.
        return String.format("%s, %s", address.city, address.state)
    }

    /**
     * Retrieves the start date formatted for display, in the guide's own time zone
     * when the time zone is locked.
     */
    fun getStartDateFormatted(context: Context): String {
        // Uses the same zone handling as getDateRangeFormatted, but needs only the start date.
        startDate ?: return ""

        var date = DateTime(startDate)
        if (isTimeZoneLocked) {
            date = date.withZone(DateTimeZone.forID(timezone))
        }
        return DateUtil.formatDateTime(context, date.toLocalDateTime().toDate(),
            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }

    fun guideHasLocation(): Boolean {
        venue ?: return false
        return !TextUtils.isEmpty(venue!!.address.city) && !TextUtils.isEmpty(venue!!.address.state)
    }

    fun hasDate(): Boolean {
        // If this event is not evergreen and has a start date, we have a date
        return !isEvergreen && !TextUtils.isEmpty(startDate)
    }

    fun hasEndDate(): Boolean {
        // If this event is not evergreen and has a end date, we have an end date
        return !isEvergreen && !TextUtils.isEmpty(endDate)
    }

    override fun toString(): String {
        // trimIndent removes the shared indentation and the blank first and last lines, leaving
        // the name and the description on two lines. A null value prints as the text "null".
        return """
            $name
            $descriptionHtml
            """.trimIndent()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes must stay in the same order as the reads in the Parcel constructor. A field added
        // to one side without the other shifts every later read. Each Boolean is stored as one
        // byte, 1 or 0.
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(ownerId)
        dest.writeString(startDate)
        dest.writeString(endDate)
        // ImageSet is written with writeList, so it is handled as a List.
        dest.writeList(icon)
        dest.writeList(iconRaw)
        dest.writeList(cover)
        dest.writeByte(if (isLoginRequired) 1.toByte() else 0.toByte())
        dest.writeString(descriptionHtml)
        dest.writeParcelable(venue, flags)
        dest.writeByte(if (isEvergreen) 1.toByte() else 0.toByte())
        dest.writeByte(if (isInviteOnly) 1.toByte() else 0.toByte())
        dest.writeByte(if (isPreview) 1.toByte() else 0.toByte())
        dest.writeString(productIdentifier)
        dest.writeInt(minAppVersionAndroid)
        dest.writeTypedList(spaces)

        dest.writeString(timezone)
        dest.writeInt(bundleSize)
        dest.writeByte(if (isTimeZoneLocked) 1.toByte() else 0.toByte())
    }

    protected constructor(`in`: Parcel) : this() {
        this.id = `in`.readInt()
        this.name = `in`.readString()
        this.ownerId = `in`.readInt()
        this.startDate = `in`.readString()
        this.endDate = `in`.readString()
        // A new ImageSet is created before readList fills it, so all three image fields are
        // non-null after unparceling.
        this.icon = ImageSet()
        `in`.readList(this.icon, ImageSet::class.java.classLoader)
        this.iconRaw = ImageSet()
        `in`.readList(this.iconRaw, ImageSet::class.java.classLoader)
        this.cover = ImageSet()
        `in`.readList(this.cover, ImageSet::class.java.classLoader)
        this.isLoginRequired = `in`.readByte().toInt() != 0
        this.descriptionHtml = `in`.readString()
        this.venue = `in`.readParcelable(Venue::class.java.classLoader)
        this.isEvergreen = `in`.readByte().toInt() != 0
        this.isInviteOnly = `in`.readByte().toInt() != 0
        this.isPreview = `in`.readByte().toInt() != 0
        this.productIdentifier = `in`.readString()
        this.minAppVersionAndroid = `in`.readInt()
        // The typed list is rebuilt as a new ArrayList through Subspace.CREATOR, matching
        // writeTypedList on the write side.
        this.spaces = `in`.createTypedArrayList(Subspace.CREATOR)

        this.timezone = `in`.readString()
        this.bundleSize = `in`.readInt()
        this.isTimeZoneLocked = (`in`.readByte().toInt() != 0)
    }
}
