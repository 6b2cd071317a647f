/*
 * Holds an eta string and a title string that Gson fills from JSON, and makes them Parcelable.
 * writeToParcel emits eta and then title, and the parcel constructor reads them back in that order
 * through CREATOR. Keeping the two sequences in step is the only rule the parcel format has.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryEtaDetail(

        @field:SerializedName("eta")
        val eta: String?,

        @field:SerializedName("title")
        val title: String?) : Parcelable {
        /**
         * Reads eta before title; a null written string reads back as null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(eta)
                parcel.writeString(title)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android locates this object by name to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<DeliveryEtaDetail> {
                override fun createFromParcel(parcel: Parcel): DeliveryEtaDetail {
                        return DeliveryEtaDetail(parcel)
                }

                override fun newArray(size: Int): Array<DeliveryEtaDetail?> {
                        return arrayOfNulls(size)
                }
        }

}
