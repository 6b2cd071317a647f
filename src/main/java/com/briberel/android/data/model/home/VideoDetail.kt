/*
 * Holds a Gson-mapped video thumbnail URL and video URL and copies them through a Parcel as two
 * strings; ValuePropositionData rebuilds each list entry through this CREATOR.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoDetail(
    @field:SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @field:SerializedName("url") val url: String?
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // These are written as thumbnailUrl then url, the order the Parcel constructor reads them, and
    // null strings survive because writeString encodes them.
    parcel.writeString(thumbnailUrl)
    parcel.writeString(url)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<VideoDetail> {
    override fun createFromParcel(parcel: Parcel): VideoDetail {
      return VideoDetail(parcel)
    }

    override fun newArray(size: Int): Array<VideoDetail?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VideoDetail> = Creator()
  }
}
