/*
 * An address record that Gson fills from JSON, using the keys given in the @SerializedName
 * annotations, and that also copies itself by hand through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel form a matched pair. They walk the fields in the same fixed order, so a
 * Parcel written by one can only be read by the other if both sides keep that order in step.
 * Nullable flags, the city id and the nested City, GeoInfo, Country, State and PhoneNumber values
 * are each preceded by a presence int. Nested values are written and read through their own types'
 * Parcelable code. toString builds a one-line display form from the street lines, landmark, city,
 * post code and state.
 */
package com.briberel.android.data.model.address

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
data class Addresses(
    @SerializedName("address_id")
    val addressId: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("is_selected")
    val isSelected: Boolean?,
    @SerializedName("name")
    val addressPersonName: String?,
    @SerializedName("landmark")
    val landmark: String?,
    @SerializedName("is_default_shipping_address")
    val isDefaultShippingAddress: Boolean?,
    @SerializedName("is_default_billing_address")
    val isDefaultBillingAddress: Boolean?,
    @SerializedName("address_line1")
    val addressLine1: String?,
    @SerializedName("address_line2")
    val addressLine2: String?,
    @SerializedName("address_line3")
    val addressLine3: String?,
    @SerializedName("city")
    val city: City?,
    @SerializedName("geo_info")
    val geoInfo: GeoInfo?,
    @SerializedName("country")
    val country: Country?,
    @SerializedName("state")
    val state: State?,
    @SerializedName("post_code")
    val postCode: String?,
    @SerializedName("full_address")
    val fullAddress: String?,
    @SerializedName("phone_number")
    val phoneNumber: PhoneNumber?,
    @SerializedName("outlet_id")
    var outletId: String? = null,
    @SerializedName("city_id")
    var cityId: Int? = null,
    @SerializedName("recycle_cache")
    var recycleCache: Boolean? = null,
    @SerializedName("is_serviceable")
    val isServiceable: Boolean?,
    @SerializedName("zone_short_code")
    val zoneShortCode: String?
) : Parcelable {

    /**
     * The landmark segment appears only when landmark is neither null nor empty. Any other null
     * part still prints as the text "null" through the string template. For example, line1 "12
     * Main St", line2 null, city name "Pune", post code "411001" and state name "MH" give "12 Main
     * St, null, Pune 411001, MH".
     */
    override fun toString(): String {
        return if (landmark.isNullOrEmpty().not()) {
            "$addressLine1, $addressLine2, $landmark, ${city?.name} $postCode, ${state?.name}"
        } else {
            "$addressLine1, $addressLine2, ${city?.name} $postCode, ${state?.name}"
        }
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field by field. Adding,
     * removing or reordering a field on one side only shifts every later read onto the wrong
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(type)
        // Presence encoding: null writes a single 0, while a value writes 1 followed by 1 or 0 for
        // true or false. The reader therefore knows whether a second int follows.
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        parcel.writeString(addressPersonName)
        parcel.writeString(landmark)
        if (isDefaultShippingAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefaultShippingAddress) 1 else 0)
        }
        if (isDefaultBillingAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefaultBillingAddress) 1 else 0)
        }
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        // A nested object gets a presence int, then its own writeToParcel output. The reader hands
        // the Parcel to that type's CREATOR at the same position.
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (geoInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geoInfo.writeToParcel(parcel, flags)
        }
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            state.writeToParcel(parcel, flags)
        }
        parcel.writeString(postCode)
        parcel.writeString(fullAddress)
        if (phoneNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phoneNumber.writeToParcel(parcel, flags)
        }
        parcel.writeString(outletId)
        // cityId and recycleCache are var properties, so Kotlin cannot smart-cast them after the
        // null check. That is why this branch uses !! and the next one compares with == true.
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityId!!)
        }
        if (recycleCache == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (recycleCache == true) 1 else 0)
        }
        if (isServiceable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isServiceable) 1 else 0)
        }
        // zoneShortCode is written last, as a plain nullable string with no presence int.
        parcel.writeString(zoneShortCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Addresses> {
            // Kotlin evaluates named arguments in the order they are written. These arguments are
            // listed in write order, so each readInt or readString consumes the next value in
            // sequence. When a presence int reads 0, no value int is read, which keeps later
            // fields aligned.
            override fun createFromParcel(parcel: Parcel): Addresses {
                return Addresses(
                    addressId = parcel.readString(),
                    type = parcel.readString(),
                    isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    addressPersonName = parcel.readString(),
                    landmark = parcel.readString(),
                    isDefaultShippingAddress = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isDefaultBillingAddress = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    addressLine1 = parcel.readString(),
                    addressLine2 = parcel.readString(),
                    addressLine3 = parcel.readString(),
                    city = if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
                    geoInfo = if (parcel.readInt() == 0) null else GeoInfo.CREATOR.createFromParcel(parcel),
                    country = if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                    state = if (parcel.readInt() == 0) null else State.CREATOR.createFromParcel(parcel),
                    postCode = parcel.readString(),
                    fullAddress = parcel.readString(),
                    phoneNumber = if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(
                        parcel
                    ),
                    outletId = parcel.readString(),
                    cityId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    recycleCache = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isServiceable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    zoneShortCode = parcel.readString()
                )
            }

            // Gives the Parcelable framework an empty array of the requested size for bulk reads.
            override fun newArray(size: Int): Array<Addresses?> {
                return arrayOfNulls(size)
            }

        }
    }

}
