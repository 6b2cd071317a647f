/*
 * Holds one cart alert parsed by Gson and moves it through an Android Parcel. writeToParcel and
 * Creator.createFromParcel read and write the same five fields in the same order. The nested
 * Quantity is preceded by an int flag, 0 for null and 1 for present, before its own data.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Alerts(

    @SerializedName("alert_type")
    var alertType: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("quantity")
    var quantity: Quantity?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("title")
    var title: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(alertType)
        writeString(status)
        // Copying the var quantity to a local lets the null check smart-cast it, because a mutable
        // property cannot be smart-cast after the check.
        val alertQuantity = this@Alerts.quantity
        if (alertQuantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            alertQuantity.writeToParcel(this, flags)
        }
        writeString(message)
        writeString(title)
    }

    class Creator : Parcelable.Creator<Alerts> {
        override fun createFromParcel(source: Parcel): Alerts = Alerts(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else Quantity.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<Alerts?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alerts> = Creator()
    }
}
