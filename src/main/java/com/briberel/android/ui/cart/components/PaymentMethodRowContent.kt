/*
 * Animated visibility content that fills a row with PaymentMethodWidget. It keeps the row scope,
 * cart total, option list, the view model and two state holders: one for the default option and
 * one for whether the options selector is shown. The widget's action is a
 * TogglePaymentOptionsSelectorAction built on each invoke, which flips the selector flag through
 * the view model.
 */
package com.briberel.android.ui.cart.components

import animation.AnimatedVisibilityScope
import com.briberel.android.data.model.cartV2.PaymentOption
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import layout.RowScope
import runtime.CmsResponse
import runtime.Composer
import runtime.MutableState
import ui.ModifierCompanion

internal class PaymentMethodRowContent(
    thisRow: RowScope,
    total: PriceCent,
    paymentOptions: List<PaymentOption>,
    defaultPaymentOption: MutableState<PaymentOption?>,
    paymentViewModel: PaymentViewModel,
    showPaymentOptionsSelector: CmsResponse<Boolean>
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    private val thisRow = thisRow

    private val total = total

    private val paymentOptions = paymentOptions

    /**
     * This holds the state object rather than its value, and it is read through
     * readDefaultPaymentOption on every invoke, so each composition gets the current default
     * option.
     */
    private val defaultPaymentOptionDelegate = defaultPaymentOption

    private val paymentViewModel = paymentViewModel

    private val showPaymentOptionsSelectorDelegate = showPaymentOptionsSelector

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The weight of 1f with fill set to true makes the widget take up the row width left over
        // after its siblings.
        PaymentMethodWidget(
            thisRow.weight(
                ModifierCompanion.INSTANCE,
                1f,
                true
            ),
            total,
            paymentOptions,
            readDefaultPaymentOption(defaultPaymentOptionDelegate),
            TogglePaymentOptionsSelectorAction(
                paymentViewModel,
                showPaymentOptionsSelectorDelegate
            ),
            composer,
            4608,
            0
        )

    }
}
