/*
 * Models a delivery OTP with a title, a description, the code itself and an optional IconDetailsOS
 * block. Every field defaults to null, so Gson or callers may leave any of them out. The three
 * strings are parceled by position. The nested object is guarded by an int presence flag that the
 * creator reads before deciding whether to build it.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryOtpDetail(
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("otp") var otp: String? = null,
    @SerializedName("icon_details") var iconDetails: IconDetailsOS? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(otp)
        // A flag of 1 comes before the icon data, and a lone 0 means null. createFromParcel reads
        // this int before it calls IconDetailsOS.CREATOR.
        if (iconDetails != null) {
            parcel.writeInt(1)
            // iconDetails is a var, so Kotlin cannot smart-cast it after the null check, and the
            // safe call is needed to compile.
            iconDetails?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryOtpDetail> {
            override fun createFromParcel(parcel: Parcel) = DeliveryOtpDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else IconDetailsOS.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<DeliveryOtpDetail>(size)
        }
    }
}
