package com.briberel.android.data.model.outlet

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field, including outletId, is nullable, so an outlet may have no identifier.
 */
data class Outlet(
    @field:b_2("address")
    val address: Address?,
    @field:b_2("fssai")
    val fssai: Fssai?,
    @field:b_2("name")
    val name: String?,
    @field:b_2("outlet_id")
    val outletId: String?,
    @field:b_2("short_name")
    val shortName: String?
)
