/*
 * Composes one cart line in a constraint-based layout: a product image, a one-line display name, a
 * pack name, a row of price labels and a column with two quantity texts, each placed through a
 * reference taken from referenceScope. The generic invoke unwraps its arguments into the typed
 * invoke. The typed invoke writes contentTracker, moves compositionSource from Unknown to Content,
 * and calls scope.h() before scope.g() hands out the references. Text constraint lambdas are
 * cached in the composer and rebuilt only when the references or dimensions they capture change.
 * Last, a ConstraintLayoutChannelUpdate built from scope, start, end and channel is passed to
 * W.e_2.j; when it runs, it either sends a measure request to channel or stores it in start and
 * end.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import D.m_2
import D.y_2
import H9.e_2
import I0.j_2
import I0.y0_2
import Q.N2_2
import R0.E_2
import U9.g_2
import W.d0_2
import W.f_2
import W.o_2
import W.s_2
import W0.x_2
import c7.c_2
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3Alerts
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.CartUiHelpers
import com.briberel.android.ui.cart.components.CartLineItemViewKt
import com.briberel.android.ui.common_ui.widgets.CommonDynamicTextKt
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.ComposeUtilsKt
import j0.b_2
import l1.O_2
import l1.d_2
import l1.n_2
import q0.M_2
import u9.A_2

/**
 * item is the only source of shown data. scope, start, end and channel are only passed on to
 * ConstraintLayoutChannelUpdate at the end, apart from the reference calls on scope.
 */
class ConstraintLayoutContent(
    private val contentTracker: d0_2,
    private val compositionSource: y0_2,
    private val scope: n_2,
    private val channel: g_2,
    private val start: d0_2,
    private val end: d0_2,
    private val item: CartV3CartLine,
) : e_2 {
    /**
     * Emits every child in a fixed order: image, display name, pack name, price row, quantity
     * column, then the channel update. Each U(...) opens a group that a later r(false) closes, and
     * each node begun with Y() is closed by r(true), so new content must keep these brackets
     * paired.
     */
    fun invoke(composer: o_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 3) == 2) {
            val skippingComposer = composer as s_2
            // A changed value with low bits 2 (for example 2 or 6) only asks z(); only when z() is
            // true does O() run and the method return. Values such as 1 or 3 always fall through
            // and compose.
            if (skippingComposer.z()) {
                skippingComposer.O()
                return
            }
        }
        // Runs on every pass that is not skipped. compositionSource only moves from Unknown to
        // Content here and is never reset.
        contentTracker.setValue(A_2.a)
        if (compositionSource.a == d_2.Unknown) {
            compositionSource.a = d_2.Content
        }
        scope.h()
        val composerImpl = composer as s_2
        composerImpl.U(431338409)
        val references = scope.g()
        val referenceScope = references.b as n_2
        // Each f() call yields a new reference, so the order of these calls fixes which reference
        // each variable holds; references.x() is called before quantityRef is taken.
        val imageRef = referenceScope.f()
        val displayNameRef = referenceScope.f()
        val packNameRef = referenceScope.f()
        val priceRef = referenceScope.f()
        referenceScope.f()
        references.x()
        val quantityRef = referenceScope.f()
        val items = item.items
        val modifier = j0.o_2.b

        CartLineItemViewKt.NewCartLineProductImageView(
            n_2.e(modifier, imageRef, `ProductUnavailableBottomSheetKt$NewCartLineItemView$1$1$1`.INSTANCE),
            items,
            composerImpl,
            64,
            0,
        )

        com.bumptech.glide.d_2.i(composerImpl, 2131165860)
        val itemStartByDimen = com.bumptech.glide.d_2.i(composerImpl, 2131165195)
        val itemEndByDimen = com.bumptech.glide.d_2.i(composerImpl, 2131165671)

        // Becomes an empty string when items or its display name is null.
        val displayName = item.items?.getDisplayName().orEmpty()
        val displayNameFontFamily = ComposeUtilsKt.getFontSecondary()
        val displayNameFontWeight = x_2.r
        val displayNameFontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165220, composerImpl, 70)
        val displayNameColor = c_2.f(composerImpl, R.color.font_primary_dark)
        composerImpl.U(-124607445)
        // Kotlin's Boolean or does not short-circuit, so all four g/d checks run on every pass.
        // The lambda is rebuilt when any of them reports a change or the stored value is still the
        // W.n_2.a marker, as on the first pass, and it is then stored with e0.
        val displayNameInputsChanged = composerImpl.g(imageRef) or composerImpl.d(itemStartByDimen) or
            composerImpl.g(quantityRef) or composerImpl.d(itemEndByDimen)
        var displayNameConstraints = composerImpl.J()
        val empty = W.n_2.a
        if (displayNameInputsChanged || displayNameConstraints === empty) {
            displayNameConstraints = `ProductUnavailableBottomSheetKt$NewCartLineItemView$1$1$2$1`(
                imageRef,
                itemStartByDimen,
                quantityRef,
                itemEndByDimen,
            )
            composerImpl.e0(displayNameConstraints)
        }
        composerImpl.r(false)
        // maxLines 1 with softWrap false keeps the name on one line, and its position comes from
        // displayNameConstraints bound to displayNameRef.
        N2_2.b(
            /* text = */displayName,

            /* modifier = */n_2.e(modifier, displayNameRef, displayNameConstraints as H9.c_2),

            /* color = */displayNameColor,

            /* fontSize = */displayNameFontSize,

            /* fontStyle = */null,

            /* fontWeight = */displayNameFontWeight,

            /* fontFamily = */displayNameFontFamily,

            /* letterSpacing = */0L,

            /* textDecoration = */null,

            /* textAlign = */null,

            /* lineHeight = */0L,

            /* overflow = */2,

            /* softWrap = */false,

            /* maxLines = */1,

            /* minLines = */0,

            /* onTextLayout = */null,

            /* style = */null,

            /* composer = */composerImpl,

            /* $changed = */196608,

            /* $changed1 = */3120,

            /* $default = */120720,
        )

        // Empty when items or its pack name is null.
        val packName = item.items?.getPackName().orEmpty()
        val packNameFontFamily = ComposeUtilsKt.getFontSecondary()
        val packNameFontWeight = x_2.e
        val packNameFontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165196, composerImpl, 70)
        val packNameColor = c_2.f(composerImpl, R.color.font_primary_light)
        composerImpl.U(-124586799)
        // Pack name constraints capture only displayNameRef and quantityRef, so no dimension takes
        // part in their cache check.
        val packNameInputsChanged = composerImpl.g(displayNameRef) or composerImpl.g(quantityRef)
        var packNameConstraints = composerImpl.J()
        if (packNameInputsChanged || packNameConstraints === empty) {
            packNameConstraints = `ProductUnavailableBottomSheetKt$NewCartLineItemView$1$1$3$1`(displayNameRef, quantityRef)
            composerImpl.e0(packNameConstraints)
        }
        composerImpl.r(false)
        N2_2.b(
            /* text = */packName,

            /* modifier = */n_2.e(modifier, packNameRef, packNameConstraints as H9.c_2),

            /* color = */packNameColor,

            /* fontSize = */packNameFontSize,

            /* fontStyle = */null,

            /* fontWeight = */packNameFontWeight,

            /* fontFamily = */packNameFontFamily,

            /* letterSpacing = */0L,

            /* textDecoration = */null,

            /* textAlign = */null,

            /* lineHeight = */0L,

            /* overflow = */0,

            /* softWrap = */false,

            /* maxLines = */0,

            /* minLines = */0,

            /* onTextLayout = */null,

            /* style = */null,

            /* composer = */composerImpl,

            /* $changed = */196608,

            /* $changed1 = */0,

            /* $default = */130960,
        )

        val itemBottomByDimen = com.bumptech.glide.d_2.i(composerImpl, 2131165427)
        val fullWidthModifier = androidx.compose.foundation.layout.d_2.o(modifier)
        composerImpl.U(-124570735)
        // The price row's constraints depend on both text references and on itemBottomByDimen, so
        // a change to any of them rebuilds the lambda.
        val priceInputsChanged = composerImpl.g(displayNameRef) or composerImpl.g(packNameRef) or
            composerImpl.d(itemBottomByDimen)
        var priceConstraints = composerImpl.J()
        if (priceInputsChanged || priceConstraints === empty) {
            priceConstraints = `ProductUnavailableBottomSheetKt$NewCartLineItemView$1$1$4$1`(
                displayNameRef,
                packNameRef,
                itemBottomByDimen,
            )
            composerImpl.e0(priceConstraints)
        }
        composerImpl.r(false)

        // Row with the price labels
        val rowModifier = androidx.compose.foundation.layout.a_2.k(
            n_2.e(fullWidthModifier, priceRef, priceConstraints as H9.c_2),
            0.0f,
            3,
            1,
        )
        // The node set up from here through the modifier write follows one order: check the
        // applier, call Y(), create the node with m(...) when O is true or reuse it with h0(),
        // then write the measure policy, the locals, the composite key hash and the modifier.
        val rowMeasurePolicy = D.y0_2.b(m_2.a, b_2.x, composerImpl, 0)
        val rowCompositeKey = composerImpl.P
        val rowLocals = composerImpl.n()
        val rowMaterializedModifier = j0.a_2.d(composerImpl, rowModifier)
        val rowConstructor = j_2.b
        // Computed once and reused for the column below; when the applier is not an f_2, W.e_2.K()
        // is called before the node is started.
        val hasValidApplier = composerImpl.a is f_2
        if (!hasValidApplier) {
            W.e_2.K()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(rowConstructor)
        } else {
            composerImpl.h0()
        }
        W.e_2.X(j_2.g, composerImpl, rowMeasurePolicy)
        W.e_2.X(j_2.f, composerImpl, rowLocals)
        val rowSetCompositeKeyHash = j_2.j
        // M_2.t writes the composite key hash only for a new node or when the value read by J()
        // differs from rowCompositeKey.
        if (composerImpl.O || composerImpl.J() != rowCompositeKey) {
            M_2.t(rowCompositeKey, composerImpl, rowCompositeKey, rowSetCompositeKeyHash)
        }
        W.e_2.X(j_2.d, composerImpl, rowMaterializedModifier)

        // When amount or its labels are null, the loop is skipped and the row node is still
        // emitted, empty.
        val labels = item.amount?.getLabels()
        composerImpl.U(1995205669)
        if (labels != null) {
            for (label in labels) {
                val decimalText = label?.getDecimalText()
                // A null label, or a null text, becomes the literal string "null" through
                // toString, while decimalText, replaceCurrencySymbol and the style values stay
                // null.
                val text = label?.getText().toString()
                val replaceCurrencySymbol = label?.getReplaceCurrencySymbol()
                val fontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165208, composerImpl, 70)
                val textColor = label?.getStyle()?.getTextColor()
                val textStyle = label?.getStyle()?.getTextStyle()
                val textWeight = label?.getStyle()?.getTextWeight()
                // Built only when the label's style has a CartV3BackgroundColor, with an empty
                // string as first argument and both hex colors taken from
                // CartUiHelpers.labelBackgroundColors, which is called once per color.
                // backgroundColor below is built the same way as a separate object.
                val styleBackgroundColor = when {
                    label?.getStyle()?.getCartV3BackgroundColor() != null -> CartV3BackgroundColor(
                        "",
                        CartV3BackgroundColors(
                            CartUiHelpers.labelBackgroundColors(label)?.getColor0Hex(),
                            CartUiHelpers.labelBackgroundColors(label)?.getColor1Hex(),
                        ),
                    )

                    else -> null
                }
                // The arguments go in as color, weight, style and background, which is not the
                // order in which the getters above are read.
                val fontStyle = CartV3Style(textColor, textWeight, textStyle, styleBackgroundColor)
                val backgroundColor = when {
                    label?.getStyle()?.getCartV3BackgroundColor() != null -> CartV3BackgroundColor(
                        "",
                        CartV3BackgroundColors(
                            CartUiHelpers.labelBackgroundColors(label)?.getColor0Hex(),
                            CartUiHelpers.labelBackgroundColors(label)?.getColor1Hex(),
                        ),
                    )

                    else -> null
                }
                // Looked up again for every label, inside the loop.
                val bottomPadding = com.bumptech.glide.d_2.i(composerImpl, 2131165305)
                CommonDynamicTextKt.DynamicTextForCart_L6H5PEY(
                    modifier,
                    text,
                    decimalText,
                    null,
                    replaceCurrencySymbol,
                    fontSize,
                    fontStyle,
                    backgroundColor,
                    bottomPadding,
                    0,
                    11,
                    composerImpl,
                    3078,
                    6,
                    512,
                )
            }
        }
        // r(false) closes the label loop's group and r(true) closes the row node.
        composerImpl.r(false)
        composerImpl.r(true)

        // Column with the quantity texts
        val columnModifier = l1.m_2(quantityRef, `ProductUnavailableBottomSheetKt$NewCartLineItemView$1$1$6`.INSTANCE)
        val columnMeasurePolicy = y_2.a(m_2.c, b_2.L, composerImpl, 0)
        val columnCompositeKey = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnMaterializedModifier = j0.a_2.d(composerImpl, columnModifier)
        val columnConstructor = j_2.b
        if (!hasValidApplier) {
            W.e_2.K()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(columnConstructor)
        } else {
            composerImpl.h0()
        }
        W.e_2.X(j_2.g, composerImpl, columnMeasurePolicy)
        W.e_2.X(j_2.f, composerImpl, columnLocals)
        val columnSetCompositeKeyHash = j_2.j
        if (composerImpl.O || composerImpl.J() != columnCompositeKey) {
            M_2.t(columnCompositeKey, composerImpl, columnCompositeKey, columnSetCompositeKeyHash)
        }
        W.e_2.X(j_2.d, composerImpl, columnMaterializedModifier)

        composerImpl.U(1995382160)
        // Builds "N items", where N comes from cartLineAlerts after v9.k_2.K converts it to
        // CartV3Alerts. A null anywhere along that chain yields "null items". Each h(...) result
        // is handed back to f(...) once the text for that style has been added.
        val alertQuantityText = R0.d_2()
        val alertQuantityColor = c_2.f(composerImpl, R.color.primary)
        val alertQuantityStyle = alertQuantityText.h(
            E_2(alertQuantityColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
        )
        try {
            val quantityNumber = item.cartLineAlerts
                ?.let { v9.k_2.K(it) as CartV3Alerts? }
                ?.getQuantity()
                ?.getQuantityNumber()
            alertQuantityText.d(quantityNumber.toString())
        } finally {
            alertQuantityText.f(alertQuantityStyle)
        }
        val alertItemsColor = c_2.f(composerImpl, R.color.font_primary_light)
        val alertItemsStyle = alertQuantityText.h(
            E_2(alertItemsColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
        )
        // Here f(alertItemsStyle) runs only when d throws; on success, alertItemsStyle goes to
        // X9.n_2.d together with the builder.
        try {
            alertQuantityText.d(" items")
        } catch (e: Throwable) {
            alertQuantityText.f(alertItemsStyle)
            throw e
        }
        N2_2.c(
            /* text = */X9.n_2.d(alertQuantityText, alertItemsStyle, composerImpl, false),

            /* modifier = */null,

            /* color = */0L,

            /* fontSize = */0L,

            /* fontStyle = */null,

            /* fontWeight = */null,

            /* fontFamily = */null,

            /* letterSpacing = */0L,

            /* textDecoration = */null,

            /* textAlign = */null,

            /* lineHeight = */0L,

            /* overflow = */0,

            /* softWrap = */false,

            /* maxLines = */0,

            /* minLines = */0,

            /* inlineContent = */null,

            /* onTextLayout = */null,

            /* style = */null,

            /* composer = */composerImpl,

            /* $changed = */0,

            /* $changed1 = */0,

            /* $default = */262142,
        )

        // The underline style is opened first and closed last, with the colour styles nested
        // inside it, so both segments are underlined. For quantity 3 this reads "3 items", with
        // "3" in the primary colour and " items" in the light font colour. A null quantity yields
        // "null items".
        val itemQuantityText = CartUiHelpers.newAnnotatedStringBuilder(composerImpl, 1995396864, 1995398179)
        val underline = d1.j_2.d
        val underlineStyle = itemQuantityText.h(
            E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61439),
        )
        try {
            val quantityColor = c_2.f(composerImpl, R.color.primary)
            val quantityStyle = itemQuantityText.h(
                E_2(quantityColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
            )
            try {
                itemQuantityText.d((item.quantity?.getQuantityNumber()).toString())
            } finally {
                itemQuantityText.f(quantityStyle)
            }
            val itemsColor = c_2.f(composerImpl, R.color.font_primary_light)
            val itemsStyle = itemQuantityText.h(
                E_2(itemsColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
            )
            try {
                itemQuantityText.d(" items")
            } finally {
                itemQuantityText.f(itemsStyle)
            }
        } finally {
            itemQuantityText.f(underlineStyle)
        }
        composerImpl.r(false)
        // Called only after every style opened on the builder has been closed by the finally
        // blocks above.
        val itemQuantityAnnotated = itemQuantityText.i()
        composerImpl.r(false)
        N2_2.c(
            /* text = */itemQuantityAnnotated,

            /* modifier = */null,

            /* color = */0L,

            /* fontSize = */0L,

            /* fontStyle = */null,

            /* fontWeight = */null,

            /* fontFamily = */null,

            /* letterSpacing = */0L,

            /* textDecoration = */null,

            /* textAlign = */null,

            /* lineHeight = */0L,

            /* overflow = */0,

            /* softWrap = */false,

            /* maxLines = */0,

            /* minLines = */0,

            /* inlineContent = */null,

            /* onTextLayout = */null,

            /* style = */null,

            /* composer = */composerImpl,

            /* $changed = */0,

            /* $changed1 = */0,

            /* $default = */262142,
        )
        // r(true) closes the quantity column node, and r(false) closes the group still open from
        // the start of invoke.
        composerImpl.r(true)
        composerImpl.r(false)

        // The update is cached only on scope and channel. It reads start and end each time it
        // runs, so changes to them need no rebuild.
        val channelInputsChanged = composerImpl.i(scope) or composerImpl.i(channel)
        var channelUpdate = composerImpl.J()
        if (channelInputsChanged || channelUpdate === empty) {
            channelUpdate = ConstraintLayoutChannelUpdate(scope, start, end, channel)
            composerImpl.e0(channelUpdate)
        }
        W.e_2.j(channelUpdate as H9.a_2, composerImpl)
    }

    /**
     * Casts composer to o_2 and changed to Number, so any other argument type throws
     * ClassCastException, and returns A_2.a.
     */
    override fun invoke(composer: Any?, changed: Any?): Any {
        invoke(composer as o_2, (changed as Number).toInt())
        return A_2.a
    }
}

/**
 * Given scope.a.M_3() wrapped in O_2, it sends that value to channel when start and end both hold
 * values, and otherwise writes it into start and copies start into end.
 */
class ConstraintLayoutChannelUpdate(
    private val scope: n_2,
    private val start: d0_2,
    private val end: d0_2,
    private val channel: g_2,
) : H9.a_2 {
    override fun invoke() {
        val measureRequest = O_2(scope.a.M_3())
        // Send to the channel once start and end are known, otherwise record it as both
        if (start.getValue() != null && end.getValue() != null) {
            channel.k(measureRequest)
        } else {
            // If start already holds a value but end is null, start is overwritten and end
            // receives that same new request.
            start.setValue(measureRequest)
            end.setValue(start.getValue())
        }
    }
}
