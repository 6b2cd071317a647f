/*
 * Maps a delivery-instruction option to its label text; a null option or label gives the string
 * "null".
 */
package com.briberel.android.ui.newcart

import com.briberel.android.data.model.cartV3.CartV3DeliveryInstructionsOption

val DeliveryInstructionLabel: (CartV3DeliveryInstructionsOption?) -> CharSequence = { it -> it?.label.toString() }
