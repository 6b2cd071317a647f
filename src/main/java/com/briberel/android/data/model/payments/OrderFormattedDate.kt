/*
 * Plain Gson model holding an order's date and time as separate, mutable strings.
 */
package com.briberel.android.data.model.payments

import com.google.gson.annotations.SerializedName

data class OrderFormattedDate(@SerializedName("date") var date: String?,
                              @SerializedName("time") var time: String?)
