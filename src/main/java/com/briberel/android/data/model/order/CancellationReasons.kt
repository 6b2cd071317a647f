/*
 * Pairs a key with a label that Gson fills from JSON, with both properties mutable and defaulting
 * to null so an instance can be built with no arguments. It is Parcelable: writeToParcel emits key
 * and then lable, and the parcel constructor reads them back in that same order through CREATOR.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancellationReasons(

        @field:SerializedName("key")
        var key: String? = null,

        @field:SerializedName("label")
        var lable: String? = null) : Parcelable {
        /**
         * Reading order must match writeToParcel; a null written string reads back as null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeString(lable)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android finds this object by the name CREATOR to rebuild instances and arrays.
         */
        companion object CREATOR : Parcelable.Creator<CancellationReasons> {
                override fun createFromParcel(parcel: Parcel): CancellationReasons {
                        return CancellationReasons(parcel)
                }

                override fun newArray(size: Int): Array<CancellationReasons?> {
                        return arrayOfNulls(size)
                }
        }

}
