/*
 * Models an add-address request. Gson maps each property to the snake_case JSON key in its
 * annotation, and @Keep keeps the class through code shrinking. The same object can also be passed
 * in a Parcel. A parcel holds only a positional stream of values with no field names. So
 * writeToParcel and createFromParcel must handle the fields in exactly the same order, or every
 * later field is read wrongly.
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
data class AddAddressRequest(
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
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
    @SerializedName("phone_number")
    val phoneNumber: PhoneNumber?,
    @SerializedName("update_preference")
    val updatePreference: Boolean?
    ) : Parcelable {

    // Nullable non-string values are preceded by a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so string fields need no presence
        // flag.
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(landmark)
        if(isDefaultShippingAddress != null){
            parcel.writeInt(1)
            // A Boolean takes two ints when present: true is written as 1,1 and false as 1,0,
            // while null is a single 0.
            parcel.writeInt(if (isDefaultShippingAddress) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        if(isDefaultBillingAddress != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isDefaultBillingAddress) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        if( city != null){
            parcel.writeInt(1)
            // The nested object writes its own fields right after the flag. City.CREATOR in
            // createFromParcel must read them back at this same position.
            city.writeToParcel(parcel, flags)
        }else{
            parcel.writeInt(0)
        }
        if( geoInfo != null){
            parcel.writeInt(1)
            geoInfo.writeToParcel(parcel, flags)
        }else{
            parcel.writeInt(0)
        }
        if( country != null){
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }else{
            parcel.writeInt(0)
        }
        if( state != null){
            parcel.writeInt(1)
            state.writeToParcel(parcel, flags)
        }else{
            parcel.writeInt(0)
        }
        // postCode sits between state and phoneNumber. Moving it on only one side shifts every
        // read that follows.
        parcel.writeString(postCode)
        if( phoneNumber != null){
            parcel.writeInt(1)
            phoneNumber.writeToParcel(parcel, flags)
        }else{
            parcel.writeInt(0)
        }
        if(updatePreference != null){
            parcel.writeInt(1)
            parcel.writeInt(if (updatePreference) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable reconstruction looks for a creator by that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<AddAddressRequest> {
        override fun createFromParcel(parcel: Parcel): AddAddressRequest {
            // Arguments are positional and follow the write order. Each flagged read first takes
            // the presence int. It reads the value only when that int is nonzero, so a null field
            // takes up one int.
            return AddAddressRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GeoInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else State.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<AddAddressRequest?> {
            return arrayOfNulls(size)
        }
    }
}
