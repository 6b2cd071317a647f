/*
 * Holds optional additional info details and a header title, and moves them across Android Parcels
 * by hand. writeToParcel writes each field as a 0/1 presence flag followed by its data, and
 * Creator.createFromParcel reads that same sequence back in the same order, so the two methods
 * must change together.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.briberel.android.data.model.order.AdditionalInfoDetail
import com.briberel.android.data.model.order.AdditionalInfoHeaderTitle
import com.google.gson.annotations.SerializedName

data class AdditionalInfo(
    @field:SerializedName("additional_info_details") val additionalInfoDetails: List<AdditionalInfoDetail>?,
    @field:SerializedName("additional_info_header_title") val additionalInfoHeaderTitle: AdditionalInfoHeaderTitle?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two details and a null header title write 1, 2, the two detail records, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (additionalInfoDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many detail records to take before it reaches the
            // title flag.
            dest.writeInt(additionalInfoDetails.size)
            val iterator = additionalInfoDetails.iterator()

            while (iterator.hasNext()) {
                val detail = iterator.next()

                detail.writeToParcel(dest, flags)
            }
        }

        if (additionalInfoHeaderTitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalInfoHeaderTitle.writeToParcel(dest, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AdditionalInfo> {
        /**
         * A null parcel throws NullPointerException at the !! before anything is read. An empty
         * list round-trips as flag 1 followed by count 0.
         */
        override fun createFromParcel(parcel: Parcel?): AdditionalInfo {
            return AdditionalInfo(
                if (parcel!!.readInt() == 0) null else ArrayList<AdditionalInfoDetail>()
                    .apply {
                        repeat(parcel.readInt()) {
                            this.add(AdditionalInfoDetail.CREATOR.createFromParcel(parcel))
                        }
                    },
                if (parcel.readInt() == 0) null else AdditionalInfoHeaderTitle.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
