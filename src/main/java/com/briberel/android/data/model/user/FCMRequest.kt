/*
 * Request body holding one nullable value, sent under the JSON key "fcm_id" by Gson. It also
 * implements Parcelable, so it can be passed between Android components.
 */
package com.briberel.android.data.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FCMRequest(
    @SerializedName("fcm_id")
    val fcmId: String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fcmId)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FCMRequest> {
        /**
         * Reads back the single string that writeToParcel wrote, so a null fcmId comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = FCMRequest(
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<FCMRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FCMRequest> = Creator()
    }
}
