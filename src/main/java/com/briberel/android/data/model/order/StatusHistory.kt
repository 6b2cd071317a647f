/*
 * Holds a formatted date and time, a nullable completion flag and a nullable OrderStatus, mapped
 * from JSON by Gson. writeToParcel and createFromParcel walk the fields in one shared order, so
 * any added field must go in the same place on both sides.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusHistory(
    @SerializedName("formatted_date")
    var formattedDate: String?,
    @SerializedName("formatted_time")
    var formattedTime: String?,
    @SerializedName("is_completed")
    var isCompleted: Boolean?,
    @SerializedName("status")
    var status: OrderStatus?
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(formattedDate)
        parcel.writeString(formattedTime)
        // Copied to a local because the property is a var, which blocks the smart cast; false
        // writes 1 then 0, and null writes only 0.
        val isCompleted = this.isCompleted
        // Nullable values are prefixed with a presence flag
        if (isCompleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCompleted) 1 else 0)
        }
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<StatusHistory> {
        override fun createFromParcel(parcel: Parcel): StatusHistory {
            // A 0 flag yields null and reads nothing further; otherwise the next int is the
            // boolean, or OrderStatus reads its own fields.
            return StatusHistory(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) OrderStatus.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<StatusHistory?> {
            return arrayOfNulls(size)
        }
    }
}
