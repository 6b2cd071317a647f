/*
 * Zero-argument callback that opens the delivery-instruction destination through the fragment's
 * nav controller, with no arguments and no navigation options.
 */
package com.briberel.android.ui.newcart

import com.briberel.android.R
import kotlin.jvm.internal.Lambda

internal class DeliveryInstructionNavigation(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.navController.navigate(
            R.id.action_deliveryInstruction,
            null,
            null,
        )
    }
}
