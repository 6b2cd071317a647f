/*
 * Draws one cart line (itemInlined) in a constraint layout: the product image, name, pack name,
 * tax-inclusive price, an MRP that appears only when it is above that price, and a column showing
 * the alert quantity over the ordered quantity. Each element gets a reference from scope. Each
 * element's constraint block is kept from the last pass and rebuilt only when one of its inputs
 * reports a change. Before drawing, it writes contentTracker, and ConstraintLayoutMeasurePolicy
 * reads a contentTracker at the start of each measure. It ends by registering a
 * ConstraintLayoutSideEffect built from scope, start, end and channel.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import D.y_2
import H9.e_2
import I0.y0_2
import Q.N2_2
import R0.E_2
import R0.M_2
import U9.g_2
import W.d0_2
import W.f_2
import W.o_2
import W.s_2
import W0.x_2
import c7.c_2
import com.briberel.android.R
import com.briberel.android.data.model.cart.Alerts
import com.briberel.android.data.model.cartV2.CartLine
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.cart.components.CartLineItemViewKt
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.ComposeUtilsKt
import d1.j_2
import j0.b_2
import kotlin.jvm.internal.Lambda
import l1.d_2
import l1.m_2
import l1.n_2
import u9.A_2

/**
 * itemInlined supplies every piece of displayed data, and scope hands out the element references.
 * start and end are only passed on to the side effect; channel is passed on too and is one of the
 * side effect's change keys.
 */
class ConstraintLayoutContent(
    private val contentTracker: d0_2<Any?>,
    private val compositionSource: y0_2,
    private val scope: n_2,
    private val channel: g_2,
    private val start: d0_2<Any?>,
    private val end: d0_2<Any?>,
    private val itemInlined: CartLine
) : Lambda<Any?>(2), e_2 {
    /**
     * The untyped entry point unboxes the composer and the flag number, runs the typed invoke, and
     * returns A_2.a.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as o_2, (changed as Number).toInt())
        return A_2.a
    }

    fun invoke(composer: o_2, changed: Int) {
        // Only when the low two bits of changed equal 2 is composerImpl.z() consulted. For
        // example, changed = 2 gives 2 and 3 = 2, so z() decides; changed = 3 gives 3, so the row
        // is always drawn.
        if ((changed and 3) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        contentTracker.value = A_2.a
        // Moves the source from Unknown to Content once; any other value is left as it is on later
        // passes.
        if (compositionSource.a == d_2.Unknown) {
            compositionSource.a = d_2.Content
        }

        scope.h()
        val composerImpl = composer as s_2
        composerImpl.U(633052390)
        // References come out in a fixed order: component1 is the image, component2 the name,
        // component3 the pack name, component4 the price, component5 the MRP, and quantityRef the
        // quantity column taken after refs.x().
        val refs = scope.g()
        val refScope = refs.b as n_2
        val component1 = refScope.f()
        val component2 = refScope.f()
        val component3 = refScope.f()
        val component4 = refScope.f()
        val component5 = refScope.f()
        refs.x()
        val quantityRef = refScope.f()

        // The image is constrained by ProductUnavailableImageLayoutBlock and gets the whole items
        // object, which may be null.
        CartLineItemViewKt.CartLineProductImageView(
            m_2(component1, ProductUnavailableImageLayoutBlock),
            itemInlined.items, composerImpl, 64, 0
        )
        com.bumptech.glide.d_2.i(composerImpl, 2131165860)
        val imageSpacing = com.bumptech.glide.d_2.i(composerImpl, 2131165195)
        val itemSpacing = com.bumptech.glide.d_2.i(composerImpl, 2131165671)

        // Product name
        val displayName = itemInlined.items?.displayName.orEmpty()
        val nameFont = ComposeUtilsKt.getFontSecondary()
        val nameWeight = x_2.r
        val nameFontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165220, composerImpl, 70)
        val nameColor = c_2.f(composerImpl, R.color.font_primary_dark)
        composerImpl.U(297544849)
        // The name block depends on the image reference, the quantity reference and both spacings.
        // If any of them reports a change, or the stored value is still the empty marker, a new
        // ProductNameLayoutBlock is built and stored with e0, so later passes reuse it.
        val nameChanged = composerImpl.g(component1) or composerImpl.d(imageSpacing) or
                composerImpl.g(quantityRef) or composerImpl.d(itemSpacing)
        var nameConstraints = composerImpl.J()
        // This same marker is checked by all four constraint caches and by the side-effect cache
        // below.
        val emptyValue = W.n_2.a
        if (nameChanged || nameConstraints == emptyValue) {
            nameConstraints = ProductNameLayoutBlock(component1, imageSpacing, quantityRef, itemSpacing)
            composerImpl.e0(nameConstraints)
        }
        N2_2.b(
            displayName, X9.n_2.o(composerImpl, false, component2, nameConstraints as H9.c_2), nameColor,
            nameFontSize, null, nameWeight, nameFont, 0L, null, null, 0L, 2, false, 1, 0, null, null,
            composerImpl, 196608, 3120, 120720
        )

        // Pack name
        val packName = itemInlined.items?.packName.orEmpty()
        val packFont = ComposeUtilsKt.getFontSecondary()
        val packWeight = x_2.e
        val packFontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165196, composerImpl, 70)
        val packColor = c_2.f(composerImpl, R.color.font_primary_light)
        composerImpl.U(297565495)
        // The pack name is placed only relative to the name and the quantity column, so only those
        // two references invalidate its cached block.
        val packChanged = composerImpl.g(component2) or composerImpl.g(quantityRef)
        var packConstraints = composerImpl.J()
        if (packChanged || packConstraints == emptyValue) {
            packConstraints = PackNameLayoutBlock(component2, quantityRef)
            composerImpl.e0(packConstraints)
        }
        N2_2.b(
            packName, X9.n_2.o(composerImpl, false, component3, packConstraints as H9.c_2), packColor,
            packFontSize, null, packWeight, packFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composerImpl, 196608, 0, 130960
        )

        // Each lookup takes the first price entry whose type matches exactly. It yields null when
        // prices is null or when nothing matches, and the null then carries through to the text
        // below.
        val outletPriceInclTax = itemInlined.prices?.firstOrNull { it?.type == "PRICE_INCL_TAX" }
        val outletMrpPrice = itemInlined.prices?.firstOrNull { it?.type == "MRP" }
        val priceMargin = com.bumptech.glide.d_2.i(composerImpl, 2131165427)

        // Selling price with the rupee symbol
        val priceText = QuickSelectComponentUtils.startAnnotatedString(composerImpl, 297582859, 297584033)
        val rupeeFont = ComposeUtilsKt.getFontInter()
        val rupeeStyle = priceText.h(
            E_2(0L, 0L, null, null, null, rupeeFont, null, 0L, null, null, null, 0L, null, null, 65503)
        )
        // The rupee symbol is appended under a style that only sets the Inter font, and that style
        // is popped in finally even if the append fails.
        try {
            priceText.d(com.bumptech.glide.e_2.y(composerImpl, R.string.text_rupee_symbol))
        } finally {
            priceText.f(rupeeStyle)
        }
        composerImpl.r(false)
        val priceStyle = priceText.h(
            E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
        )
        try {
            // The selling amount is actualPrice of the tax-inclusive entry's totalPrice. Its style
            // handle is passed to X9.n_2.d together with the builder.
            priceText.c(outletPriceInclTax?.totalPrice?.actualPrice)
        } catch (e: Throwable) {
            priceText.f(priceStyle)
            throw e
        }
        val priceString = X9.n_2.d(priceText, priceStyle, composerImpl, false)
        val priceFont = ComposeUtilsKt.getFontSecondary()
        val priceWeight = x_2.r
        val priceFontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165220, composerImpl, 70)
        val priceColor = c_2.f(composerImpl, R.color.font_primary_dark)
        composerImpl.U(297603767)
        // The price is positioned from the name, the pack name and priceMargin, so a change in any
        // of the three rebuilds PriceLayoutBlock.
        val priceChanged = composerImpl.g(component2) or composerImpl.g(component3) or composerImpl.d(priceMargin)
        var priceConstraints = composerImpl.J()
        if (priceChanged || priceConstraints == emptyValue) {
            priceConstraints = PriceLayoutBlock(component2, component3, priceMargin)
            composerImpl.e0(priceConstraints)
        }
        N2_2.c(
            priceString, X9.n_2.o(composerImpl, false, component4, priceConstraints as H9.c_2), priceColor,
            priceFontSize, null, priceWeight, priceFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
            composerImpl, 196608, 0, 262032
        )

        // MRP, only filled in when it is above the selling price
        val mrpText = QuickSelectComponentUtils.startAnnotatedString(composerImpl, 297610523, 297611838)
        // A missing price counts as 0.0. For example, MRP 120.0 against 99.0 fills the text with
        // the rupee symbol and 120's actualPrice. An MRP equal to the price, or a missing MRP,
        // leaves the text empty while the element is still laid out.
        val priceValueMrp = outletMrpPrice?.totalPrice?.priceValue ?: 0.0
        val priceValueInclTax = outletPriceInclTax?.totalPrice?.priceValue ?: 0.0
        if (priceValueMrp > priceValueInclTax) {
            val mrpRupeeFont = ComposeUtilsKt.getFontInter()
            val mrpRupeeStyle = mrpText.h(
                E_2(0L, 0L, null, null, null, mrpRupeeFont, null, 0L, null, null, null, 0L, null, null, 65503)
            )
            try {
                mrpText.d(com.bumptech.glide.e_2.y(composerImpl, R.string.text_rupee_symbol))
            } finally {
                mrpText.f(mrpRupeeStyle)
            }
            val mrpStyle = mrpText.h(
                E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
            )
            try {
                mrpText.c(outletMrpPrice?.totalPrice?.actualPrice)
            } finally {
                mrpText.f(mrpStyle)
            }
        }
        composerImpl.r(false)
        val mrpString = mrpText.i()
        composerImpl.r(false)
        val mrpFont = ComposeUtilsKt.getFontSecondary()
        val mrpWeight = x_2.e
        val mrpFontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165196, composerImpl, 70)
        val mrpColor = c_2.f(composerImpl, R.color.font_primary_light)
        composerImpl.U(297637957)
        // The MRP sits under the price reference with itemSpacing between them, so only those two
        // inputs rebuild MrpPriceLayoutBlock.
        val mrpChanged = composerImpl.g(component4) or composerImpl.d(itemSpacing)
        var mrpConstraints = composerImpl.J()
        if (mrpChanged || mrpConstraints == emptyValue) {
            mrpConstraints = MrpPriceLayoutBlock(component4, itemSpacing)
            composerImpl.e0(mrpConstraints)
        }
        val mrpModifier = X9.n_2.o(composerImpl, false, component5, mrpConstraints as H9.c_2)
        // The same decoration value is applied to the MRP text here and to the ordered-quantity
        // text further down.
        val priceDecoration = j_2.d
        N2_2.c(
            mrpString, mrpModifier, mrpColor, mrpFontSize, null, mrpWeight, mrpFont, 0L, null, null, 0L, 0, false, 0,
            0, null, null, M_2(0L, 0L, null, null, null, 0L, priceDecoration, 0, 0L, null, 16773119), composerImpl,
            196608, 12582912, 130960
        )

        // Column holding the alert quantity and the ordered quantity
        val quantityModifier = m_2(quantityRef, ProductUnavailableActionLayoutBlock)
        val columnMeasurePolicy = y_2.a(D.m_2.c, b_2.L, composerImpl, 0)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val columnModifier = j0.a_2.d(composerImpl, quantityModifier)
        val nodeConstructor = I0.j_2.b
        if (composerImpl.a !is f_2<*>) {
            W.e_2.K()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        W.e_2.X(I0.j_2.g, composerImpl, columnMeasurePolicy)
        W.e_2.X(I0.j_2.f, composerImpl, localMap)
        val setCompositeKeyHash = I0.j_2.j
        // The compound key is written when composerImpl.O is set, or when the stored value read by
        // J() differs from compoundKeyHash.
        if (composerImpl.O || composerImpl.J() != compoundKeyHash) {
            q0.M_2.t(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        W.e_2.X(I0.j_2.d, composerImpl, columnModifier)
        composerImpl.U(163980928)
        // Alert text joins the count in font_primary_dark with " items" in font_primary_light. For
        // example, an alert quantity of 3 reads "3 items".
        val alertText = R0.d_2()
        val alertCountColor = c_2.f(composerImpl, R.color.font_primary_dark)
        val alertCountStyle = alertText.h(
            E_2(alertCountColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
        )
        try {
            // The number comes from the Alerts value that v9.k_2.K returns for cartLineAlerts.
            // When cartLineAlerts is null, the number is null.
            val cartLineAlerts = itemInlined.cartLineAlerts
            val quantityNumber = if (cartLineAlerts != null) {
                (v9.k_2.K(cartLineAlerts) as Alerts?)?.quantity?.quantityNumber
            } else {
                null
            }
            alertText.d(quantityNumber.toString())
        } finally {
            alertText.f(alertCountStyle)
        }
        val alertLabelColor = c_2.f(composerImpl, R.color.font_primary_light)
        val alertLabelStyle = alertText.h(
            E_2(alertLabelColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
        )
        try {
            alertText.d(" items")
        } catch (e: Throwable) {
            alertText.f(alertLabelStyle)
            throw e
        }
        val alertString = X9.n_2.d(alertText, alertLabelStyle, composerImpl, false)
        N2_2.c(
            alertString, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
            composerImpl, 0, 0, 262142
        )
        val quantityText = QuickSelectComponentUtils.startAnnotatedString(composerImpl, 163995952, 163997267)
        // Outer decoration style wraps both the count and the label, so the whole ordered-quantity
        // text shares priceDecoration. For example, quantity 5 reads "5 items".
        val quantityDecorationStyle = quantityText.h(
            E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, priceDecoration, null, 61439)
        )
        try {
            val quantityCountColor = c_2.f(composerImpl, R.color.font_primary_dark)
            val quantityCountStyle = quantityText.h(
                E_2(quantityCountColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
            )
            try {
                quantityText.d(itemInlined.quantity?.quantityNumber.toString())
            } finally {
                quantityText.f(quantityCountStyle)
            }
            val quantityLabelColor = c_2.f(composerImpl, R.color.font_primary_light)
            val quantityLabelStyle = quantityText.h(
                E_2(quantityLabelColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
            )
            try {
                quantityText.d(" items")
            } finally {
                quantityText.f(quantityLabelStyle)
            }
        } finally {
            quantityText.f(quantityDecorationStyle)
        }
        composerImpl.r(false)
        val quantityString = quantityText.i()
        composerImpl.r(false)
        N2_2.c(
            quantityString, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
            composerImpl, 0, 0, 262142
        )
        // Closes the column node group first, then the outer group.
        composerImpl.r(true)
        composerImpl.r(false)
        // Only scope and channel are change keys here, so a new start or end alone does not
        // rebuild ConstraintLayoutSideEffect.
        val effectChanged = composerImpl.i(scope) or composerImpl.i(channel)
        var sideEffect = composerImpl.J()
        if (effectChanged || sideEffect == emptyValue) {
            sideEffect = ConstraintLayoutSideEffect(scope, start, end, channel)
            composerImpl.e0(sideEffect)
        }
        W.e_2.j(sideEffect as H9.a_2, composerImpl)
    }
}
