/*
 * Holds a price per unit of measure as parsed from JSON by Gson and turns the raw amount into
 * display strings. The private priceValue getter divides centAmount by fraction, and every
 * formatting member builds on it, so they all share its fallback to 0.0. Equality, hashing and
 * parceling cover the same four constructor fields. writeToParcel and Creator must handle those
 * fields in the same order.
 */
package com.briberel.android.data.model.common

import com.briberel.android.utils.logException

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.text.NumberFormat
import java.util.Locale

import com.google.gson.annotations.SerializedName

@Keep
data class UnitOfMeasurementPrice(
    @SerializedName("cent_amount")
    val centAmount: Double?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("fraction")
    val fraction: Int,
    @SerializedName("unit")
    val unit: String?
) : Parcelable {

    /**
     * Divides centAmount by fraction, formats the result with US grouping and at most three
     * decimals, then strips the commas and parses it back; e.g. 123456.0 / 100 gives "1,234.56"
     * and then 1234.56. Any exception in this path, including one caused by a null amount, is
     * logged and the result stays 0.0.
     */
    private val priceValue: Double
        get() {
            var price = 0.0
            try {
                val numberFormat = NumberFormat.getNumberInstance(Locale.US)
                val actualPrice = numberFormat.format((centAmount?.div(fraction)))
                price = actualPrice.replace(",", "").toDouble()
            } catch (e: Exception) {
                logException("Error",e)
            }
            return price
        }
    /**
     * Whole amounts drop their decimals and others show two, so 50.0 becomes "50" and 12.5 becomes
     * "12.50".
     */
    val actualPrice
        get() = if (priceValue % 1 == 0.0) {
            String.format(Locale.US, "%.0f", priceValue)
        } else {
            String.format(Locale.US, "%.2f", priceValue)
        }

    /**
     * Adds deliveryCharges to the computed price before applying the same whole-or-two-decimals
     * rule; e.g. 12.5 plus 2.5 gives "15".
     */
    fun getActualPrice(deliveryCharges: Double): String {
        val finalPrice = priceValue + deliveryCharges
        return if (finalPrice % 1 == 0.0) {
            String.format(Locale.US, "%.0f", finalPrice)
        } else {
            String.format(Locale.US, "%.2f", finalPrice)
        }
    }

    /**
     * Always rounds to a whole-number string, so 12.6 gives "13".
     */
    val priceWithoutDecimalPoint
        get() = String.format(Locale.US, "%.0f", priceValue)

    override fun toString(): kotlin.String {
        return "UnitOfMeasurementPrice(centAmount=${this.centAmount}, " +
                "currency=${this.currency}, " +
                "fraction=${this.fraction}, " +
                "unit=${this.unit})"
    }

    /**
     * A leading 0 or 1 marks whether centAmount is present. Creator.createFromParcel reads the
     * same sequence, so the fields must stay in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.centAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.centAmount)
        }

        dest.writeString(this.currency)
        dest.writeInt(this.fraction)
        dest.writeString(this.unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (!(other is UnitOfMeasurementPrice)) {
            return false
        } else {
            val price: UnitOfMeasurementPrice = other
            return if (this.centAmount != price.centAmount) {
                false
            } else if (this.currency != price.currency) {
                false
            } else if (this.fraction != price.fraction) {
                false
            } else {
                this.unit == price.unit
            }
        }
    }

    /**
     * Adds each field's hash, or 0 for null, and multiplies by 31, which keeps it consistent with
     * equals. For example, all nullable fields null and fraction 100 give (0 + 100) * 31 = 3100.
     */
    override fun hashCode(): Int {
        var result: Int = (if (this.centAmount == null) 0 else this.centAmount.hashCode()) * 31
        var fieldHash = if (this.currency == null) 0 else this.currency.hashCode()
        result = (result + fieldHash) * 31 + this.fraction
        result *= 31
        fieldHash = result + (if (this.unit == null) 0 else this.unit.hashCode())
        return fieldHash
    }

    class Creator : Parcelable.Creator<UnitOfMeasurementPrice> {
        override fun createFromParcel(parcel: Parcel): UnitOfMeasurementPrice =
            UnitOfMeasurementPrice(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<UnitOfMeasurementPrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitOfMeasurementPrice> = Creator()
    }
}
