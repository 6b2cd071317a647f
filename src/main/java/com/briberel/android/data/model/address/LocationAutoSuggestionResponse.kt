/*
 * Wraps a list of Data suggestions and a source string from JSON and copies both through a Parcel.
 * Both sides handle the list before source.
 */
package com.briberel.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationAutoSuggestionResponse(
    @SerializedName("data")
    val response: List<Data?>?,
    @SerializedName("source")
    val source: String?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (null == response) out.writeInt(0)
        else {
            // presence marker, then size, then each element with its own null marker
            out.writeInt(1)
            out.writeInt(response.size)
            for (data in response) {
                if (null == data) out.writeInt(0)
                else {
                    out.writeInt(1)
                    data.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(source)
    }

    class Creator : Parcelable.Creator<LocationAutoSuggestionResponse> {
        override fun createFromParcel(parcel: Parcel): LocationAutoSuggestionResponse {
            // The list stays null when the first marker is 0, so a missing list and an empty list
            // come back differently: an empty list writes marker 1 and size 0.
            var list: ArrayList<Data?>? = null
            if (0 != parcel.readInt()) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // Each Data reads its own nested markers from the shared Parcel position, so
                    // any order mismatch inside Data would corrupt every later element and the
                    // source string.
                    list.add(if (0 == parcel.readInt()) null else Data.CREATOR.createFromParcel(parcel))
                }
            }
            return LocationAutoSuggestionResponse(
                list,
                parcel.readString()
            )
        }

        override fun newArray(exactSize: Int): Array<LocationAutoSuggestionResponse?> = arrayOfNulls(exactSize)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocationAutoSuggestionResponse> = Creator()
    }
}
