package com.briberel.android.ui.plp.fragment

import androidx.compose.runtime.Composer
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.ui.plp.components.ViewCartButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Compose content of the view-cart button shown for a cart response.
internal class PLPFragmentCartContent(
    private val response: CartResponse,
    private val fragment: PLPFragment,
    private val isDeliveryFree: Boolean?,
    private val alerts: Ref.ObjectRef<List<Any?>?>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags mark the inputs as unchanged and the composer allows skipping,
        // the earlier content is kept.
        if ((changed and 0x0000000b) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Units, amounts and alerts are read each time this composes. A null alerts list is
            // passed as empty.
            ViewCartButton(
                units = response.totalUnits,
                price = fragment.cartViewModel.totalAmount.value,
                onClick = {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.navController.navigate(R.id.action_global_newCartFragment)
                    }
                },
                isDeliveryFree = isDeliveryFree,
                isAddProduct = false,
                savedAmount = fragment.cartViewModel.savedAmount.value,
                alerts = alerts.element ?: emptyList(),
                cartId = fragment.cartViewModel.cartId,
                deliveryChargesInfo = response.deliveryChargesInfo
            )
        }
    }
}
