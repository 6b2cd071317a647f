package com.briberel.android.ui.newcart.components

import D.B0_2
import D.u0_2
import D.y0_2
import D.y_2
import I0.j_2
import Q.D0_2
import Q.Z_2
import R0.E_2
import W.V_2
import W.W0_2
import W.d0_2
import W.e_2
import W.f_2
import W.n_2
import W.o_2
import W.s_2
import W0.x_2
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import c7.c_2
import com.bumptech.glide.d_2
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.briberel.android.data.model.cartV3.CartV3PaymentOption
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.quickselectdialog.components.ComposeHelpers
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.common_ui.widgets.ResponsiveTextKt
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.ComposeUtilsKt
import j0.b_2
import j0.r_2
import q0.M_2
import q0.Q_2

/**
 * Pay button showing the cart total and "Place Order". A tap debounces, keeps only the default
 * payment option selected, checks the cart reservation, logs "proceed_to_checkout" and then calls
 * sendProceedToPayEvent.
 */
fun NewPayNowWidget(
    modifier: r_2,
    fetchCartResponse: W0_2<Resource<NewCartDetailsV3Response>?>,
    defaultPaymentOption: CartV3PaymentOption?,
    paymentViewModel: PaymentViewModel,
    cartViewModel: NewCartViewModel,
    sendProceedToPayEvent: () -> Unit,
    composer: o_2,
    changed: Int,
    defaultFlags: Int,
) {
    val composerImpl = composer as s_2
    composerImpl.W(751168925)
    val emptyModifier = j0.o_2.b
    // Bit 0 of defaultFlags means the caller omitted modifier, so the empty modifier is used
    // instead.
    val appliedModifier = if ((defaultFlags and 1) != 0) emptyModifier else modifier
    val context = composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context
    composerImpl.U(-1943722416)
    // Remembered across recompositions and created once with 0, so the first tap always passes the
    // debounce: now minus 0 is far above 400 ms.
    var cached = composerImpl.J()
    if (cached === n_2.a) {
        cached = e_2.Q(0L, V_2.f)
        composerImpl.e0(cached)
    }
    @Suppress("UNCHECKED_CAST")
    val lastClickTimeState = cached as d0_2<Long>
    composerImpl.r(false)
    val replaceCurrencySymbol =
        fetchCartResponse.value?.data?.payCtaAmountInfo?.replaceCurrencySymbol == true
    val rupee = if (replaceCurrencySymbol) {
        // Drops the first character, which is taken to be the currency symbol drawn separately in
        // its own font below. For example, "X499" becomes "499".
        fetchCartResponse.value?.data?.payCtaAmountInfo?.text?.substring(1) ?: ""
    } else {
        fetchCartResponse.value?.data?.payCtaAmountInfo?.text ?: ""
    }
    val decimal = fetchCartResponse.value?.data?.payCtaAmountInfo?.decimalText ?: ""
    val backgroundModifier = androidx.compose.foundation.a_2.b(
        androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.d_2.c(emptyModifier, d_2.i(composerImpl, 2131165657)),
            0.0f, d_2.i(composerImpl, 2131165793), 0.0f, 0.0f, 13
        ),
        c_2.f(composerImpl, R.color.font_on_primary), Q_2.a
    )
    val checkoutEnabled = fetchCartResponse.value?.data?.isCheckoutEnabled == true
    // Dims the button to half opacity while checkout is disabled, then appends the caller's
    // modifier.
    val buttonModifier = X4.h_2.d(backgroundModifier, if (checkoutEnabled) 1.0f else 0.5f).b(appliedModifier)
    val shape = J.f_2.a(d_2.i(composerImpl, 2131165195))
    val colors = Q.y_2.a(
        c_2.f(composerImpl, R.color.primary), c_2.f(composerImpl, R.color.font_on_primary),
        c_2.f(composerImpl, R.color.primary), c_2.f(composerImpl, R.color.font_on_primary), composerImpl, 0, 0
    )
    val enabled = fetchCartResponse.value?.data?.isCheckoutEnabled ?: false
    val padding = 2f
    val contentPadding = u0_2(10f, padding, padding, padding)
    val onPayClick: () -> Unit = payClick@{
        if (fetchCartResponse.value?.data?.isCheckoutEnabled == true) {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore taps that come within 400 ms of the previous one
            if (currentTimeMillis - readLastClickTime(lastClickTimeState) < 400L) {
                return@payClick
            }
            // Only accepted taps update the stored time. With taps at 0, 300 and 500 ms, the 300
            // ms tap is ignored and the 500 ms tap goes through.
            writeLastClickTime(lastClickTimeState, currentTimeMillis)
            paymentViewModel.showPaymentOptionsSelector.postValue(false)
            // After this loop the default option is the only listed option left in
            // selectedPaymentOption. The match is added and every other option is removed, with
            // removal matched by equality of the request object. A null default code matches only
            // options whose code is also null.
            fetchCartResponse.value?.data?.paymentModes?.paymentOptions?.forEach { paymentOption ->
                Log.d("paymentOptions", paymentOption.toString())
                if (paymentOption?.code == defaultPaymentOption?.code) {
                    paymentViewModel.selectedPaymentOption.add(
                        UpdatePaymentOptionRequest.SelectedPaymentOption(
                            paymentOption?.code,
                            paymentOption?.paymentOptionId
                        )
                    )
                } else {
                    paymentViewModel.selectedPaymentOption.remove(
                        UpdatePaymentOptionRequest.SelectedPaymentOption(
                            paymentOption?.code,
                            paymentOption?.paymentOptionId
                        )
                    )
                }
            }
            cartViewModel.checkCartReservation()
            val bundle = Bundle()
            bundle.putString("page_name", "cart_page")
            val itemsCart = fetchCartResponse.value?.data?.cartLines
                ?.map { cartLine -> cartLine?.items?.displayName }
                ?.joinToString()
            bundle.putString("items_cart", itemsCart)
            // "value" is set only when the text parses as a number. "499" gives 499.0, while
            // "1,299" fails and the key is left out. The decimal part is never included.
            val amount = rupee.toDoubleOrNull()
            if (amount != null) {
                bundle.putDouble("value", amount)
            }
            AppsEventsForAnalytics.INSTANCE.trackEvent("proceed_to_checkout", bundle)
        }
        // Runs whether or not checkout is enabled. Taps dropped by the debounce never reach this
        // line, because return@payClick leaves the whole lambda.
        sendProceedToPayEvent()
    }
    val buttonContent = e0.e_2.d(-290041459, composerImpl, buttonContent@{ _: B0_2, contentComposer: o_2, contentChanged: Int ->
        if ((contentChanged and 0x51) == 16) {
            val skipComposer = contentComposer as s_2
            if (skipComposer.z()) {
                skipComposer.O()
                return@buttonContent
            }
        }
        val verticalAlignment = b_2.y
        val horizontalArrangement = D.m_2.a
        val emptyContentModifier = j0.o_2.b
        val rowPolicy = y0_2.b(horizontalArrangement, verticalAlignment, contentComposer, 54)
        val contentImpl = contentComposer as s_2
        val rowHash = contentImpl.P
        val rowLocals = contentImpl.n()
        val rowModifier = j0.a_2.d(contentComposer, emptyContentModifier)
        val nodeConstructor = j_2.b
        val hasApplier = contentImpl.a is f_2
        if (!hasApplier) {
            e_2.K()
        }
        contentImpl.Y()
        // While inserting, a new layout node is created; otherwise the existing node is reused.
        if (contentImpl.O) {
            contentImpl.m(nodeConstructor)
        } else {
            contentImpl.h0()
        }
        val setMeasurePolicy = j_2.g
        e_2.X(setMeasurePolicy, contentComposer, rowPolicy)
        val setLocals = j_2.f
        e_2.X(setLocals, contentComposer, rowLocals)
        val setCompositeKeyHash = j_2.j
        if (contentImpl.O || contentImpl.J() != rowHash) {
            M_2.t(rowHash, contentImpl, rowHash, setCompositeKeyHash)
        }
        val setModifier = j_2.d
        e_2.X(setModifier, contentComposer, rowModifier)
        // Weights must be greater than zero. The constant 1.0 always passes this check.
        if (!(1.0f > 0.0)) {
            val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // Weight 1 lets the total column take the row's free width, which pushes "Place Order" to
        // the end.
        val columnModifier = androidx.compose.foundation.layout.a_2.m(
            LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
            0.0f, 0.0f, d_2.i(contentComposer, 2131165427), 0.0f, 11
        )
        val horizontalAlignment = b_2.L
        val columnPolicy = y_2.a(D.m_2.c, horizontalAlignment, contentComposer, 48)
        val columnHash = contentImpl.P
        val columnLocals = contentImpl.n()
        val materializedColumnModifier = j0.a_2.d(contentComposer, columnModifier)
        if (!hasApplier) {
            e_2.K()
        }
        contentImpl.Y()
        if (contentImpl.O) {
            contentImpl.m(nodeConstructor)
        } else {
            contentImpl.h0()
        }
        e_2.X(setMeasurePolicy, contentComposer, columnPolicy)
        e_2.X(setLocals, contentComposer, columnLocals)
        if (contentImpl.O || contentImpl.J() != columnHash) {
            M_2.t(columnHash, contentImpl, columnHash, setCompositeKeyHash)
        }
        e_2.X(setModifier, contentComposer, materializedColumnModifier)
        val fontSecondary = ComposeUtilsKt.getFontSecondary()
        val totalWeight = x_2.h
        val totalSpacing = k7.b_2.u(0)
        val commonMethods = CommonMethods.INSTANCE
        val totalFontSize = commonMethods.fontDimensionResource_K2XA3mU(2131165196, contentComposer, 70)
        val totalStyle = R0.M_2(
            0L, totalFontSize, totalWeight, null, fontSecondary, totalSpacing, null, 0, 0L, null,
            16777049
        )
        ResponsiveTextKt.KpnText_agDzc00(
            null, "Total", 10, c_2.f(contentComposer, R.color.font_primary_dark), null, totalStyle, 0L,
            1, contentComposer, 12583344, 81
        )
        X9.n_2.t(2131165305, contentComposer, emptyContentModifier, contentComposer)
        val amountBuilder = ComposeHelpers.startAnnotatedString(contentImpl, 1200945566, 1200946606)
        val replaceSymbol =
            fetchCartResponse.value?.data?.payCtaAmountInfo?.replaceCurrencySymbol == true
        // The symbol uses the Inter font, while the amount digits use the secondary font.
        if (replaceSymbol) {
            val symbolStyle = amountBuilder.h(
                E_2(
                    0L, 0L, null, null, null, ComposeUtilsKt.getFontInter(), null, 0L, null, null,
                    null, 0L, null, null, 65503
                )
            )
            // The finally block pops the symbol style even if appending fails, so pushes and pops
            // on the builder stay paired.
            try {
                amountBuilder.d(com.bumptech.glide.e_2.y(contentComposer, R.string.text_rupee_symbol))
            } finally {
                amountBuilder.f(symbolStyle)
            }
        }
        contentImpl.r(false)
        val rupeeStyle = amountBuilder.h(
            E_2(
                0L, 0L, null, null, null, ComposeUtilsKt.getFontSecondary(), null, 0L, null, null,
                null, 0L, null, null, 65503
            )
        )
        try {
            amountBuilder.d(rupee.toString())
        } finally {
            amountBuilder.f(rupeeStyle)
        }
        val decimalStyle = amountBuilder.h(
            E_2(
                0L, 0L, null, null, null, ComposeUtilsKt.getFontSecondary(), null, 0L, null, null,
                null, 0L, null, null, 65503
            )
        )
        // On success this style is popped by the build call below. Only the failure path pops it
        // here before rethrowing.
        try {
            if (decimal != null || decimal != "") {
                amountBuilder.d(decimal)
            }
        } catch (e: Throwable) {
            amountBuilder.f(decimalStyle)
            throw e
        }
        // Pops the decimal style and builds the amount text
        val amountText = X9.n_2.d(amountBuilder, decimalStyle, contentImpl, false)
        val amountSpacing = k7.b_2.u(0)
        val amountFont = ComposeUtilsKt.getFontSecondary()
        val amountWeight = x_2.y
        val amountFontSize = commonMethods.fontDimensionResource_K2XA3mU(2131165256, contentComposer, 70)
        val amountStyle = R0.M_2(
            0L, amountFontSize, amountWeight, null, amountFont, amountSpacing, null, 0, 0L,
            null, 16777049
        )
        ResponsiveTextKt.KpnTextResponsive_agDzc00(
            null, amountText, 15, c_2.f(contentComposer, R.color.font_primary_dark), null,
            amountStyle, 0L, 0, contentComposer, 384, 209
        )
        // Closes the column node. The two closes at the end close the "Place Order" row and then
        // the outer row, in that order.
        contentImpl.r(true)
        val placeOrderPolicy = y0_2.b(D.m_2.b, verticalAlignment, contentComposer, 54)
        val placeOrderHash = contentImpl.P
        val placeOrderLocals = contentImpl.n()
        val placeOrderModifier = j0.a_2.d(contentComposer, emptyContentModifier)
        if (!hasApplier) {
            e_2.K()
        }
        contentImpl.Y()
        if (contentImpl.O) {
            contentImpl.m(nodeConstructor)
        } else {
            contentImpl.h0()
        }
        e_2.X(setMeasurePolicy, contentComposer, placeOrderPolicy)
        e_2.X(setLocals, contentComposer, placeOrderLocals)
        if (contentImpl.O || contentImpl.J() != placeOrderHash) {
            M_2.t(placeOrderHash, contentImpl, placeOrderHash, setCompositeKeyHash)
        }
        e_2.X(setModifier, contentComposer, placeOrderModifier)
        val placeOrderColor = c_2.f(contentComposer, R.color.font_primary_dark)
        val placeOrderSpacing = k7.b_2.u(0)
        val placeOrderFont = ComposeUtilsKt.getFontSecondary()
        val placeOrderWeight = x_2.r
        val placeOrderFontSize = commonMethods.fontDimensionResource_K2XA3mU(2131165232, contentComposer, 70)
        val placeOrderStyle = R0.M_2(
            0L, placeOrderFontSize, placeOrderWeight, null, placeOrderFont, placeOrderSpacing, null, 0, 0L,
            null, 16777049
        )
        ResponsiveTextKt.KpnText_agDzc00(
            null, "Place Order", 11, placeOrderColor, d1.i(3), placeOrderStyle, 0L, 1,
            contentComposer, 432, 65
        )
        val icon = Q4.e_2.p()
        val iconTint = c_2.f(contentComposer, R.color.font_primary_dark)
        D0_2.b(
            icon, "Place Order",
            androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.layout.d_2.g(emptyContentModifier, d_2.i(contentComposer, 2131165243)),
                0.0f, 5f, 0.0f, 0.0f, 13
            ).b(VerticalAlignElement()),
            iconTint, contentComposer, 48, 0
        )
        contentImpl.r(true)
        contentImpl.r(true)
    })
    Z_2.a(
        onPayClick, buttonModifier, enabled, null, null, shape, null, colors, contentPadding,
        buttonContent, composerImpl, 905969664, 88
    )
    // Registers a restart that recomposes just this widget with the same arguments and
    // defaultFlags.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { restartComposer: o_2, _: Int ->
            NewPayNowWidget(
                appliedModifier, fetchCartResponse, defaultPaymentOption, paymentViewModel, cartViewModel,
                sendProceedToPayEvent, restartComposer, e_2.c0(changed or 1), defaultFlags
            )
        }
    }
}

private fun readLastClickTime(state: d0_2<Long>): Long {
    // Reads the remembered value as a Long via Number.
    return (state.value as Number).toLong()
}

private fun writeLastClickTime(state: d0_2<Long>, time: Long) {
    state.value = time
}
