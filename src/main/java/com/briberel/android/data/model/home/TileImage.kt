/*
 * Holds a Gson-mapped list of ProductMediaX entries and flattens it to and from a Parcel.
 * writeToParcel and readMediaList must walk the same sequence of flag, count and nested records,
 * so changing one side means changing the other.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName

@Keep
data class TileImage(
    @field:SerializedName("url") val url: ArrayList<ProductMediaX?>?
) : Parcelable {
  constructor(parcel: Parcel) : this(
     readMediaList(parcel)
  )

  // Nullable values are written with a leading 0/1 presence flag.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (url == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // An empty list writes 1 then 0, so it reads back as an empty list, not null.
      parcel.writeInt(url.size)
      for (media in url) {
        if (media == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          media.writeToParcel(parcel, flags)
        }
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<TileImage> {
    override fun createFromParcel(parcel: Parcel): TileImage {
      return TileImage(parcel)
    }

    override fun newArray(size: Int): Array<TileImage?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TileImage> = Creator()

    private fun readMediaList(parcel: Parcel): ArrayList<ProductMediaX?>? {
      if (parcel.readInt() == 0) {
        return null
      }
      val size = parcel.readInt()
      val list = ArrayList<ProductMediaX?>(size)
      repeat(size) {
        // For [a, null] the parcel holds 1, 2, 1, a's fields, 0, so each per-item flag is read
        // before any nested record.
        list.add(if (parcel.readInt() == 0) null else ProductMediaX.CREATOR.createFromParcel(parcel))
      }
      return list
    }
  }
}
