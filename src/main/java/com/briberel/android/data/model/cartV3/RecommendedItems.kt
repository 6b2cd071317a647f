/*
 * Holds an optional title and an optional list of recommended items, any of which may be null, and
 * copies them to and from a Parcel. writeToParcel and Creator.createFromParcel must keep the same
 * order: the title flag and title, then the list flag, the size, and each element with its own
 * flag.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendedItems(
    @field:SerializedName("title")
    val title: CartV3Title?,

    @field:SerializedName("items")
    val items: List<ItemRecommended?>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedItems> = Creator()
    }

    class Creator : Parcelable.Creator<RecommendedItems> {
        public override fun createFromParcel(parcel: Parcel): RecommendedItems {
            // Reads in the order writeToParcel writes; a 0 flag gives null and reads nothing more
            // for that field.
            return RecommendedItems(
                if (parcel.readInt() != 0) CartV3Title.CREATOR.createFromParcel(parcel) else
                    null,
                if (parcel.readInt() != 0) parcel.readInt().let { size ->
                    ArrayList<ItemRecommended?>(size).apply {
                        repeat(size) {
                            // For example, the list [a, null] is read as 1, 2, 1, a's data, 0.
                            add(if (parcel.readInt() != 0)
                                ItemRecommended.CREATOR.createFromParcel(parcel)
                            else null)}}} else null
            )
        }

        override fun newArray(size: Int): Array<RecommendedItems?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Any change to this order must be made in createFromParcel too, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (items == null) {
            dest.writeInt(0)
        } else {
            // presence flag, then the list size, then each element with its own null flag
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEachIndexed { _, item ->
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }
}
