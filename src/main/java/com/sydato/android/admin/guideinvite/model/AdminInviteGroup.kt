package com.sydato.android.admin.guideinvite.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An attendee group of a guide that an admin can invite people into. Passed between the invite
 * screens as a Parcelable.
 */
data class AdminInviteGroup(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdminInviteGroup> {
        override fun createFromParcel(parcel: Parcel): AdminInviteGroup =
            AdminInviteGroup(parcel.readInt(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<AdminInviteGroup?> = arrayOfNulls(size)
    }
}
