/*
 * Groups an outlet's id, names, address and fssai details as Gson reads them; every field is
 * nullable, and unlike Address it is not Parcelable.
 */
package com.briberel.android.data.model.outlet

import com.google.gson.annotations.SerializedName

data class Outlet(
    @field:SerializedName("address")
    val address: Address?,
    @field:SerializedName("fssai")
    val fssai: Fssai?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("outlet_id")
    val outletId: String?,
    @field:SerializedName("short_name")
    val shortName: String?
)
