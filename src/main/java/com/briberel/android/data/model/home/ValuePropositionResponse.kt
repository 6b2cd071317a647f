/*
 * Wraps the optional ValuePropositionData found under the JSON key "data" and passes it through a
 * Parcel behind a single 0 or 1 presence flag. The nested layout is left to ValuePropositionData's
 * own writer and CREATOR.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValuePropositionResponse(
    @field:SerializedName("data") val valuePropositionData: ValuePropositionData?
) : Parcelable {
  constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) null else ValuePropositionData.CREATOR.createFromParcel(parcel)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null payload writes only 0, so the Parcel constructor skips ValuePropositionData.CREATOR
    // in that case and reads nothing further.
    if (valuePropositionData == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      valuePropositionData.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<ValuePropositionResponse> {
    override fun createFromParcel(parcel: Parcel): ValuePropositionResponse {
      return ValuePropositionResponse(parcel)
    }

    override fun newArray(size: Int): Array<ValuePropositionResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ValuePropositionResponse> = Creator()
  }
}
