/*
 * Draws the payment method widget inside a row and wires its selector tap to a dialog-opening
 * action. The row scope is kept so that the RowScope-only weight modifier can be applied when this
 * is invoked from an animated visibility block. The payment modes, the view model and the disable
 * flag are passed on unchanged.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3PaymentModes
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import kotlinx.coroutines.CoroutineScope

class PaymentWidgetContent(
    private val rowScope: RowScope,
    private val paymentModes: CartV3PaymentModes?,
    private val cartViewModel: NewCartViewModel,
    private val disable: Boolean?,
    private val openPaymentDialog: () -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        NewPaymentMethodWidget(
            modifier = with(rowScope) {
                Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.spacing_8dp))
                    .weight(0.2f)
            },
            paymentOptions = paymentModes?.paymentOptions,
            toggleMethodSelector = PaymentWidgetOpenDialogAction(
                disable,
                openPaymentDialog,
                scope,
                cartViewModel,
                paymentModes,
            ),
            cartViewModel = cartViewModel
        )
    }
}
