/*
 * Bundles four nullable string ids: delivery group, option, promise and slot.
 */
package com.briberel.android.data.model.cartV3.slot

data class SelectSlotTimeRequest(
    val delivery_group_id: String?,
    val delivery_option: String?,
    val promise_id: String?,
    val slot_id: String?
)
