/*
 * Holds a Gson-mapped label and text colour pair and copies it through a Parcel as two strings.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Title(
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("text_color") val textColor: String?
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The Parcel constructor reads strings in this exact order, label then textColor, so swapping
    // either side would cross the two values.
    parcel.writeString(label)
    parcel.writeString(textColor)
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Title> {
    override fun createFromParcel(parcel: Parcel): Title {
      return Title(parcel)
    }

    override fun newArray(size: Int): Array<Title?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Title> = Creator()
  }
}
