/*
 * Holds a Gson-mapped content string and logo URL and copies them through a Parcel as two strings,
 * with CREATOR rebuilding instances through the Parcel constructor.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TitleValueProp(
    @field:SerializedName("content") val content: String?,
    @field:SerializedName("logo_url") val logoUrl: String?
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The order must match the Parcel constructor, content first and then logoUrl; writeString
    // carries null itself, so no presence flag is needed.
    parcel.writeString(content)
    parcel.writeString(logoUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<TitleValueProp> {
    override fun createFromParcel(parcel: Parcel): TitleValueProp {
      return TitleValueProp(parcel)
    }

    override fun newArray(size: Int): Array<TitleValueProp?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TitleValueProp> = Creator()
  }
}
