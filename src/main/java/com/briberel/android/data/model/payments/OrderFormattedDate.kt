package com.briberel.android.data.model.payments

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable, unlike the surrounding models, and both fields are mutable.
 */
data class OrderFormattedDate(@b_2("date") var date: String?,
                              @b_2("time") var time: String?)
