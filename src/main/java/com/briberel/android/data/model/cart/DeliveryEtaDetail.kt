/*
 * Carries a delivery estimate's title and description text, filled from JSON by Gson and passed
 * between Android components as a Parcelable; writeToParcel and Creator must agree on field order.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryEtaDetail(
    @SerializedName("description") val eta: String?,
    @SerializedName("title") val title: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Either string may be null; writeString records that, so readString in Creator gives
            // the null back.
            writeString(eta)
            writeString(title)
        }
    }

    class Creator : Parcelable.Creator<DeliveryEtaDetail> {
        override fun createFromParcel(parcel: Parcel): DeliveryEtaDetail {
            return DeliveryEtaDetail(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DeliveryEtaDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEtaDetail> = Creator()
    }
}
