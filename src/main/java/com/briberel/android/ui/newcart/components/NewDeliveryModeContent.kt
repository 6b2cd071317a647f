/*
 * Emits the Compose UI for one delivery method by driving the composer directly. It skips when the
 * inputs are unchanged, lets the measurer prepare its elements, then emits an optional icon, a row
 * of title labels, an optional radio image and a row of description labels. Each row is a layout
 * node that is created on first composition and reused afterwards, with its measure policy,
 * composition locals, key hash and modifier written into it. Every label is drawn by
 * DynamicTextForCart, with its font size, text mode and background picked from the label's
 * currency flag and style. The radio image's modifier chain carries a
 * NewDeliveryModeRadioClickAction built from the delivery method, the view model and the slot
 * callback.
 */
package com.briberel.android.ui.newcart.components

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import constraintlayout.Measurer
import foundation.Arrangement
import foundation.ColumnMeasurePolicyFactory
import image.ImageKt
import kotlin.jvm.internal.Lambda
import layoututil.ComposeLayoutUtils
import node.ComposeUiNodeOps
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerKt
import ui.AlignmentConstants
import ui.ModifierCompanion
import ui.ModifierMaterializer

/**
 * A two-argument lambda over a Composer and change flags, so it can stand wherever content of that
 * shape is expected; the four constructor values are read only inside invoke.
 */
class NewDeliveryModeContent(
    private val measurer: Measurer,
    private val deliverMode: CartV3DeliveryMethod?,
    private val cartViewModel: NewCartViewModel,
    private val onSlotClick: () -> Unit
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            // Even when the flags report no change, the body still runs unless the composer is
            // actually in skipping mode.
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Runs before any child is emitted, so whatever the measurer sets up with the composer is
        // in place before the content that follows.
        measurer.createDesignElements(composer, 0)
        val composerImpl = composer as ComposerImpl
        // Two groups open here; the inner one wraps only the optional icon and is closed right
        // after it, so the icon appearing or vanishing does not shift the keys of later content.
        composerImpl.startReplaceGroup(-1498842427)
        composerImpl.startReplaceGroup(1891302562)
        val modifierCompanion = ModifierCompanion.INSTANCE
        // The icon is drawn only when the delivery method, its title and its icon details all
        // exist; a null icon URL becomes an empty string rather than skipping the image.
        if (deliverMode?.title?.iconDetails != null) {
            val iconUrl = deliverMode.title.iconDetails.iconUrl
            ImageKt.Image(
                CommonMethods.loadImage(iconUrl ?: "", null, composerImpl, 512, 2),
                "express delivery",
                androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.ui.layout.a_2.c(modifierCompanion, "deliveryIcon"),
                    d_2.i(composerImpl, 2131165267)
                ),
                null,
                null,
                0.0f,
                null,
                composerImpl,
                56,
                120
            )
        }
        // Closes only the icon group; the outer group opened just before it stays open.
        composerImpl.end(false)

        // Title row
        val titleModifier = androidx.compose.ui.layout.a_2.c(modifierCompanion, "deliveryTitle")
        // This vertical alignment is reused below for the sub text row.
        val centerVertically = AlignmentConstants.centerVertically
        val titleMeasurePolicy =
            ColumnMeasurePolicyFactory.create(Arrangement.start, centerVertically, composerImpl, 54)
        val titleKeyHash = composerImpl.compoundKeyHash
        val titleLocalMap = composerImpl.currentCompositionLocalMap()
        val titleMaterialized = ModifierMaterializer.materialize(composerImpl, titleModifier)
        val titleNodeFactory = ComposeUiNodeOps.nodeFactory
        // Checked once here and reused for the sub text node, since both nodes are emitted through
        // the same composer.
        val hasValidApplier = composerImpl.applier is Applier
        if (!hasValidApplier) {
            ComposerKt.invalidApplier()
        }
        composerImpl.startReusableNode()
        // On first composition a new node is created from the factory; on later compositions the
        // node already at this slot is reused, and only the updates below are applied to it.
        if (composerImpl.inserting) {
            composerImpl.createNode(titleNodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposerKt.updateNode(ComposeUiNodeOps.setMeasurePolicy, composerImpl, titleMeasurePolicy)
        ComposerKt.updateNode(ComposeUiNodeOps.setCompositionLocalMap, composerImpl, titleLocalMap)
        val titleSetKeyHash = ComposeUiNodeOps.setCompositeKeyHash
        // The key hash is written on insertion or when the remembered value differs from the
        // current compound key, so an unchanged node skips this write.
        if (composerImpl.inserting || composerImpl.rememberedValue() != titleKeyHash) {
            ComposeLayoutUtils.applyCompositeKeyHash(titleKeyHash, composerImpl, titleKeyHash, titleSetKeyHash)
        }
        ComposerKt.updateNode(ComposeUiNodeOps.setModifier, composerImpl, titleMaterialized)
        val titleLabels = deliverMode?.title?.labels
        composerImpl.startReplaceGroup(2061336428)
        // A null label list leaves the title row empty; otherwise one text is drawn per entry, in
        // list order, including null entries, which fall through every null-safe access.
        if (titleLabels != null) {
            titleLabels.forEachIndexed { _, label ->
                val textMode = if (label?.replaceCurrencySymbol == true) 12 else 11
                val text = label?.text.toString()
                val decimalText = label?.decimalText
                val replaceCurrencySymbol = label?.replaceCurrencySymbol
                // Each branch opens its own group with a distinct key, so flipping the currency
                // flag between compositions swaps groups instead of reusing the other branch's
                // slots.
                val fontSize = if (label?.replaceCurrencySymbol == true) {
                    composerImpl.startReplaceGroup(252219607)
                    CommonMethods.fontDimensionResource(2131165220, composerImpl, 70)
                        .also {
                            composerImpl.end(false)
                        }
                } else {
                    composerImpl.startReplaceGroup(252359479)
                    CommonMethods.fontDimensionResource(2131165208, composerImpl, 70)
                        .also {
                            composerImpl.end(false)
                        }
                }
                val textColor = label?.style?.textColor
                val textStyle = label?.style?.textStyle
                val textWeight = label?.style?.textWeight
                // Built only when the label style carries a background; the two colour hex values
                // come from separate calls to getCartBackgroundColors, and the first field is set
                // to an empty string.
                val styleBackground = if (label?.style?.cartV3BackgroundColor != null) {
                    CartV3BackgroundColor(
                        "",
                        CartV3BackgroundColors(
                            QuickSelectComponentUtils.getCartBackgroundColors(label)?.color0Hex,
                            QuickSelectComponentUtils.getCartBackgroundColors(label)?.color1Hex
                        )
                    )
                } else {
                    null
                }
                val style = CartV3Style(textColor, textWeight, textStyle, styleBackground)
                // Built the same way as the style background, giving a second, separate object for
                // DynamicTextForCart's own background argument.
                val background = if (label?.style?.cartV3BackgroundColor != null) {
                    CartV3BackgroundColor(
                        "",
                        CartV3BackgroundColors(
                            QuickSelectComponentUtils.getCartBackgroundColors(label)?.color0Hex,
                            QuickSelectComponentUtils.getCartBackgroundColors(label)?.color1Hex
                        )
                    )
                } else {
                    null
                }
                DynamicTextForCart(
                    modifierCompanion,
                    text,
                    decimalText,
                    null,
                    replaceCurrencySymbol,
                    fontSize,
                    style,
                    background,
                    d_2.i(composerImpl, 2131165305),
                    0,
                    textMode,
                    composerImpl,
                    3078,
                    0,
                    512
                )
            }
        }
        // Closes the label group; the following end(true) closes the title node started by
        // startReusableNode.
        composerImpl.end(false)
        composerImpl.end(true)

        // Radio button, shown only when slots are not displayed
        composerImpl.startReplaceGroup(1891473907)
        // The radio image appears only when displaySlots is exactly false, so a null delivery
        // method or a null displaySlots shows nothing; inside this branch deliverMode is known to
        // be non-null.
        if (deliverMode?.displaySlots == false) {
            // isSelected true picks the checked drawable; false or null picks the default one,
            // each inside its own keyed group.
            val painter = if (deliverMode.isSelected == true) {
                composerImpl.startReplaceGroup(-1493783290)
                c_2.k(R.drawable.ic_radio_circle_check, composerImpl, 6)
                    .also {
                        composerImpl.end(false)
                    }
            } else {
                composerImpl.startReplaceGroup(-1493660220)
                c_2.k(R.drawable.ic_radio_circle_default, composerImpl, 6)
                    .also {
                        composerImpl.end(false)
                    }
            }
            // A new NewDeliveryModeRadioClickAction is created on each pass through this branch
            // and holds the same delivery method, view model and onSlotClick this content was
            // built with.
            ImageKt.Image(
                painter,
                "express delivery",
                androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.ui.layout.a_2.c(
                        androidx.compose.foundation.a_2.d(
                            modifierCompanion,
                            false,
                            null,
                            NewDeliveryModeRadioClickAction(
                                deliverMode,
                                cartViewModel,
                                onSlotClick
                            ),
                            7
                        ),
                        "radioButton"
                    ),
                    d_2.i(composerImpl, 2131165267)
                ),
                null,
                null,
                0.0f,
                null,
                composerImpl,
                56,
                120
            )
        }
        composerImpl.end(false)

        // Sub text row
        val subTextModifier = androidx.compose.ui.layout.a_2.c(modifierCompanion, "subText")
        val subTextMeasurePolicy =
            ColumnMeasurePolicyFactory.create(Arrangement.start, centerVertically, composerImpl, 54)
        val subTextKeyHash = composerImpl.compoundKeyHash
        val subTextLocalMap = composerImpl.currentCompositionLocalMap()
        val subTextMaterialized = ModifierMaterializer.materialize(composerImpl, subTextModifier)
        val subTextNodeFactory = ComposeUiNodeOps.nodeFactory
        // Reuses the result of the applier check made for the title node.
        if (!hasValidApplier) {
            ComposerKt.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(subTextNodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposerKt.updateNode(ComposeUiNodeOps.setMeasurePolicy, composerImpl, subTextMeasurePolicy)
        ComposerKt.updateNode(ComposeUiNodeOps.setCompositionLocalMap, composerImpl, subTextLocalMap)
        val subTextSetKeyHash = ComposeUiNodeOps.setCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != subTextKeyHash) {
            ComposeLayoutUtils.applyCompositeKeyHash(subTextKeyHash, composerImpl, subTextKeyHash, subTextSetKeyHash)
        }
        ComposerKt.updateNode(ComposeUiNodeOps.setModifier, composerImpl, subTextMaterialized)
        // Each description label is styled exactly as a title label; only the group keys differ,
        // which keeps the slots of the two loops apart.
        val descriptionLabels = deliverMode?.description?.labels
        composerImpl.startReplaceGroup(2061545481)
        if (descriptionLabels != null) {
            descriptionLabels.forEachIndexed { _, label ->
                val textMode = if (label?.replaceCurrencySymbol == true) 12 else 11
                val text = label?.text.toString()
                val decimalText = label?.decimalText
                val replaceCurrencySymbol = label?.replaceCurrencySymbol
                val fontSize = if (label?.replaceCurrencySymbol == true) {
                    composerImpl.startReplaceGroup(258697367)
                    CommonMethods.fontDimensionResource(2131165220, composerImpl, 70)
                        .also {
                            composerImpl.end(false)
                        }
                } else {
                    composerImpl.startReplaceGroup(258837239)
                    CommonMethods.fontDimensionResource(2131165208, composerImpl, 70)
                        .also {
                            composerImpl.end(false)
                        }
                }
                val textColor = label?.style?.textColor
                val textStyle = label?.style?.textStyle
                val textWeight = label?.style?.textWeight
                val styleBackground = if (label?.style?.cartV3BackgroundColor != null) {
                    CartV3BackgroundColor(
                        "",
                        CartV3BackgroundColors(
                            QuickSelectComponentUtils.getCartBackgroundColors(label)?.color0Hex,
                            QuickSelectComponentUtils.getCartBackgroundColors(label)?.color1Hex
                        )
                    )
                } else {
                    null
                }
                val style = CartV3Style(textColor, textWeight, textStyle, styleBackground)
                val background = if (label?.style?.cartV3BackgroundColor != null) {
                    CartV3BackgroundColor(
                        "",
                        CartV3BackgroundColors(
                            QuickSelectComponentUtils.getCartBackgroundColors(label)?.color0Hex,
                            QuickSelectComponentUtils.getCartBackgroundColors(label)?.color1Hex
                        )
                    )
                } else {
                    null
                }
                DynamicTextForCart(
                    modifierCompanion,
                    text,
                    decimalText,
                    null,
                    replaceCurrencySymbol,
                    fontSize,
                    style,
                    background,
                    d_2.i(composerImpl, 2131165305),
                    0,
                    textMode,
                    composerImpl,
                    3078,
                    0,
                    512
                )
            }
        }
        // Called while the description group and the sub text node are still open, so whatever it
        // does with the composer takes effect inside them.
        QuickSelectComponentUtils.applyBooleanFlags(composerImpl, false, true, false)
    }
}
