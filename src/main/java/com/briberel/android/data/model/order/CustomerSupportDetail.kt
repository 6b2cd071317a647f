/*
 * Wraps an optional PhoneNumber, read by Gson from phone_number, and makes it Parcelable. Since
 * the nested value may be null, writeToParcel first writes an int flag, and the parcel constructor
 * reads that flag before deciding whether to hand the rest of the parcel to PhoneNumber.CREATOR.
 * The flag and the nested data must stay in this order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerSupportDetail(

    @field:SerializedName("phone_number")
    val phoneNumber: PhoneNumber?
) : Parcelable {
    // A leading int flag marks whether the nested value is present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Writes 0 when phoneNumber is null, or writes 1 followed by the phone number's own fields;
     * the constructor needs this flag to know whether any nested data follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (phoneNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phoneNumber.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this object to rebuild instances through the flag-reading constructor.
     */
    companion object CREATOR : Parcelable.Creator<CustomerSupportDetail> {
        override fun createFromParcel(parcel: Parcel): CustomerSupportDetail {
            return CustomerSupportDetail(parcel)
        }

        override fun newArray(size: Int): Array<CustomerSupportDetail?> {
            return arrayOfNulls(size)
        }
    }

}
