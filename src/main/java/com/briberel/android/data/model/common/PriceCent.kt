/*
 * Holds a price as a raw amount plus a fraction divisor and turns it into display strings. The
 * Parcelable part uses 0 or 1 presence flags for the nullable Double and Int, in a fixed order
 * shared by the constructor and writeToParcel. priceValue computes centAmount / fraction, and
 * actualPrice, getActualPrice and priceWithoutDecimalPoint all format that value using Locale.US.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.text.NumberFormat
import java.util.Locale
import com.briberel.android.utils.logException
import com.google.gson.annotations.SerializedName

@Keep
data class PriceCent(
    @SerializedName("cent_amount")
    val centAmount: Double?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("fraction")
    val fraction: Int?,
) : Parcelable {
    /**
     * Order must mirror writeToParcel: flag, Double, currency, flag, Int. centAmount is read as a
     * Double here, unlike the Int amount in PercentOff.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (centAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(centAmount)
        }
        parcel.writeString(currency)
        if (fraction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fraction)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceCent> {
        override fun createFromParcel(parcel: Parcel): PriceCent {
            return PriceCent(parcel)
        }

        override fun newArray(size: Int): Array<PriceCent?> {
            return arrayOfNulls(size)
        }
    }

    // Amount divided by fraction; 0.0 when either is missing or the result can't be parsed
    val priceValue: Double
        get() {
            return try {
                // For example, 1234567.0 / 100 gives 12345.67, which is formatted as "12,345.67"
                // and then stripped of its comma to parse back as 12345.67. A null fraction or
                // amount passes null to format, which throws and falls into the catch. A fraction
                // of 0 yields Infinity, which cannot be parsed back and also ends at 0.0. The
                // number format keeps at most three decimals.
                NumberFormat.getNumberInstance(Locale.US).format(fraction?.let { centAmount?.div(it) })
                    .replace(",", "").toDouble()
            } catch (error: Exception) {
                logException("Error", error)
                0.0
            }
        }

    /**
     * Adds the delivery charge before formatting, so 120.0 + 30.0 gives "150", while 123.45 + 5.0
     * gives "128.45".
     */
    fun getActualPrice(deliveryCharges: Double): String =
        (priceValue + deliveryCharges).let { price ->
            if (price % 1 == 0.0) {
                String.format(Locale.US, "%.0f", price)
            } else {
                String.format(Locale.US, "%.2f", price)
            }
        }

    /**
     * Same formatting as getActualPrice with no delivery charge added; a failed priceValue shows
     * as "0".
     */
    val actualPrice: String
        get() = priceValue.let { price ->
            if (price % 1 == 0.0) {
                String.format(Locale.US, "%.0f", price)
            } else {
                String.format(Locale.US, "%.2f", price)
            }
        }

    /**
     * Always rounds to a whole number, half up: 123.45 gives "123" and 123.5 gives "124".
     */
    val priceWithoutDecimalPoint: String
        get() = priceValue.let { price ->
            String.format(Locale.US, "%.0f", price)
        }
}
