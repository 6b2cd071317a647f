/*
 * Holds one address record that Gson fills from snake_case JSON keys and that can be passed
 * between Android components as a Parcel. writeToParcel and Creator.createFromParcel must handle
 * the fields in exactly the same order. Each nullable Boolean and each nested object is preceded
 * by an int flag: 0 means null and 1 means a value follows. Strings rely on Parcel's own null
 * handling. The platform rebuilds instances through the companion's CREATOR, which hands each
 * Parcel to a Creator.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.City
import com.briberel.android.data.model.common.Country
import com.briberel.android.data.model.common.GeoInfo
import com.briberel.android.data.model.common.PhoneNumber
import com.briberel.android.data.model.common.State
import com.google.gson.annotations.SerializedName

@Keep
data class OutletAddress(
    @field:SerializedName("address_id") val addressId: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("is_selected") val isSelected: Boolean?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("landmark") val landmark: String?,
    @field:SerializedName("is_default_shipping_address") val isDefaultShippingAddress: Boolean?,
    @field:SerializedName("is_default_billing_address") val isDefaultBillingAddress: Boolean?,
    @field:SerializedName("address_line1") val addressLine1: String?,
    @field:SerializedName("address_line2") val addressLine2: String?,
    @field:SerializedName("address_line3") val addressLine3: String?,
    @field:SerializedName("city") val city: City?,
    @field:SerializedName("geo_info") val geoInfo: GeoInfo?,
    @field:SerializedName("country") val country: Country?,
    @field:SerializedName("state") val state: State?,
    @field:SerializedName("post_code") val postCode: String?,
    @field:SerializedName("phone_number") val phoneNumber: PhoneNumber?
): Parcelable {
    /**
     * The write order here is the wire layout, so a new or moved field must be placed at the same
     * position in createFromParcel, or every later read gets the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(type)
        // Example: isSelected = false writes 1 then 0, and null writes a single 0, so the reader
        // takes one or two ints depending on the first.
        if (isSelected == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (isSelected) 1 else 0) }
        parcel.writeString(name)
        parcel.writeString(landmark)
        if (isDefaultShippingAddress == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (isDefaultShippingAddress) 1 else 0) }
        if (isDefaultBillingAddress == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (isDefaultBillingAddress) 1 else 0) }
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        // Each nested object writes its own fields after the presence flag, so its layout must
        // match what its own CREATOR reads back.
        if (city == null) parcel.writeInt(0) else { parcel.writeInt(1); city.writeToParcel(parcel, flags) }
        if (geoInfo == null) parcel.writeInt(0) else { parcel.writeInt(1); geoInfo.writeToParcel(parcel, flags) }
        if (country == null) parcel.writeInt(0) else { parcel.writeInt(1); country.writeToParcel(parcel, flags) }
        if (state == null) parcel.writeInt(0) else { parcel.writeInt(1); state.writeToParcel(parcel, flags) }
        parcel.writeString(postCode)
        if (phoneNumber == null) parcel.writeInt(0) else { parcel.writeInt(1); phoneNumber.writeToParcel(parcel, flags) }
    }

    /**
     * 0 means none of the written contents needs special handling, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads values back in the order writeToParcel wrote them; each presence flag decides whether
     * the next value is read or null is used.
     */
    class Creator : Parcelable.Creator<OutletAddress> {
        override fun createFromParcel(parcel: Parcel): OutletAddress {
            return OutletAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) City.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) GeoInfo.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) Country.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) State.CREATOR.createFromParcel(parcel) else null },
                parcel.readString(),
                parcel.readInt().let { if (it != 0) PhoneNumber.CREATOR.createFromParcel(parcel) else null }
            )
        }

        /**
         * Arrays start filled with null so the framework can fill in each element.
         */
        override fun newArray(size: Int): Array<OutletAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutletAddress> = Creator()
    }
}
