/*
 * Maps a Gson value-proposition payload made of a background, lists of BrandValue and VideoDetail
 * entries, a description and a TitleValueProp, and flattens it to and from a Parcel. writeToParcel
 * emits the five fields in declaration order, and the Parcel constructor reads them back in that
 * same order, using readBrandValues and readVideoDetails for the two lists. Reordering either side
 * throws off every later field.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class ValuePropositionData(
    @field:SerializedName("background") val background: BackgroundValueProp?,
    @field:SerializedName("brand_values") val brandValues: List<BrandValue?>?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("title") val title: TitleValueProp?,
    @field:SerializedName("video_details") val videoDetails: List<VideoDetail?>?
) : Parcelable {
  /**
   * Nested single objects are read only when their presence flag is non-zero, matching the 0 or 1
   * that writeToParcel writes.
   */
  constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) null else BackgroundValueProp.CREATOR.createFromParcel(parcel),
      readBrandValues(parcel),
      parcel.readString(),
      if (parcel.readInt() == 0) null else TitleValueProp.CREATOR.createFromParcel(parcel),
      readVideoDetails(parcel)
  )

  // Nullable values are written with a leading 0/1 presence flag.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (background == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      background.writeToParcel(parcel, flags)
    }
    if (brandValues == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The count lets readBrandValues loop exactly that many times, and each element then carries
      // its own flag, so [x, null] writes 1, 2, 1, x's fields, 0.
      parcel.writeInt(brandValues.size)
      for (value in brandValues) {
        if (value == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          value.writeToParcel(parcel, flags)
        }
      }
    }
    // description needs no flag because writeString records null itself.
    parcel.writeString(description)
    if (title == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      title.writeToParcel(parcel, flags)
    }
    if (videoDetails == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(videoDetails.size)
      for (detail in videoDetails) {
        if (detail == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          detail.writeToParcel(parcel, flags)
        }
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<ValuePropositionData> {
    override fun createFromParcel(parcel: Parcel): ValuePropositionData {
      return ValuePropositionData(parcel)
    }

    override fun newArray(size: Int): Array<ValuePropositionData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ValuePropositionData> = Creator()

    private fun readBrandValues(parcel: Parcel): ArrayList<BrandValue?>? {
      if (parcel.readInt() == 0) {
        return null
      }
      val size = parcel.readInt()
      val list = ArrayList<BrandValue?>(size)
      repeat(size) {
        // Elements are rebuilt through the parcelize creator for BrandValue, while writeToParcel
        // calls value.writeToParcel, so BrandValue's writer and that creator must agree on the
        // field layout.
        list.add(if (parcel.readInt() == 0) null else parcelableCreator<BrandValue>().createFromParcel(parcel))
      }
      return list
    }

    private fun readVideoDetails(parcel: Parcel): ArrayList<VideoDetail?>? {
      if (parcel.readInt() == 0) {
        return null
      }
      // This mirrors readBrandValues but uses VideoDetail.CREATOR, which reads thumbnailUrl and
      // then url.
      val size = parcel.readInt()
      val list = ArrayList<VideoDetail?>(size)
      repeat(size) {
        list.add(if (parcel.readInt() == 0) null else VideoDetail.CREATOR.createFromParcel(parcel))
      }
      return list
    }
  }
}
