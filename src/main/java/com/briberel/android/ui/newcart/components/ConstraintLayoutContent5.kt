/*
 * Renders one redeemable payment option inside a constraint layout scope: an icon, a row of title
 * labels, a row of description labels, a row of amount labels and a selection checkbox, each
 * placed through its own layout reference. The parent calls the two-argument invoke with a
 * composer, and it resets the scope, creates the references, emits each section in order and wires
 * constraint blocks that point at sibling references such as txtAmount and button. The title,
 * description and amount rows appear only when the matching labels list on paymentOption is
 * non-null, and labels with null or empty text are left out. The scope's helpersHashCode is read
 * before the reset and compared at the end, and onHelpersChanged is queued as a side effect only
 * when the two values differ.
 */
package com.briberel.android.ui.newcart.components

import A0.ImageKt
import D.Arrangement
import D.RowKt
import H9.ComponentRenderer
import H9.ConstraintBlock
import H9.Function0
import H9.Function2
import I0.NodeProperties
import W.Applier
import W.Composer
import W.ComposerDefaults
import W.ComposerImpl
import W.ComposerKt
import W.MutableState
import X9.ConstraintModifiers
import androidx.compose.foundation.layout.SizeModifiers
import com.bumptech.glide.Dimensions
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.cart.components.RedeemablePaymentsKt
import com.briberel.android.ui.common_ui.widgets.CommonDynamicTextKt
import com.briberel.android.utils.CommonMethods
import j0.Alignments
import j0.EmptyModifier
import j0.ModifierMaterializer
import kotlin.jvm.internal.Lambda
import l1.ChainHelpers
import l1.ConstrainAsModifier
import l1.ConstraintLayoutScope
import l1.LayoutReference
import q0.ComposeLayoutUtils

/**
 * Holds what the content needs on every pass: the scope whose references and chains are rebuilt,
 * the payment option whose labels fill the rows, margin4DP used by the description and amount
 * constraints, and isSelectedDelegate, which supplies the checkbox state and is passed with
 * updatePaymentMethods into the checkbox callback.
 */
class ConstraintLayoutContent5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val paymentOption: CartV3RedeemablePaymentOption?,
    private val margin4DP: Float,
    private val isSelectedDelegate: MutableState<Boolean>,
    private val updatePaymentMethods: ComponentRenderer
) : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {

    /**
     * Untyped entry point: p1 must be a Composer and p2 any Number, whose int value is the flags
     * word. Other argument types fail the casts with ClassCastException, and the method returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(p1: Composer, p2: Int) {
        // The skip check applies only when the low two bits of p2 are exactly 2. For example, p2 =
        // 6 gives 6 and 3 = 2. A composer that is then skipping jumps to the end of this group,
        // and nothing below runs, including the final side effect.
        if (p2 and 3 == 2) {
            val skipComposer = p1 as ComposerImpl
            if (skipComposer.isSkipping()) {
                skipComposer.skipToGroupEnd()
                return
            }
        }

        // Assigned on every pass that is not skipped, before any layout content is emitted.
        contentTracker.value = Unit
        // Captured before reset so that the final check compares the helper state left by the
        // previous pass with the state this pass builds.
        val currentState = scope.helpersHashCode
        scope.reset()
        val layoutScope = scope
        val composer = p1 as ComposerImpl
        // Opens the outer group that the last composer.end(false) closes. Every group below is
        // opened and closed inside it, so each start and end must stay paired.
        composer.startReplaceGroup(1794337381)

        // References are taken after reset in a fixed sequence: five of them, then advance, then
        // button and one more. The createRef calls therefore happen in the same order on every
        // pass.
        val refs = layoutScope.createRefs()
        val refScope = refs.owner as ConstraintLayoutScope
        val icon = refScope.createRef()
        val title = refScope.createRef()
        val iconDescription = refScope.createRef()
        val txtAmount = refScope.createRef()
        val dspsAmount = refScope.createRef()
        refs.advance()
        val button = refScope.createRef()
        refScope.createRef()

        // The URL is null whenever paymentOption, its title or its iconDetails is null, and
        // loadImage receives that value as it is.
        val painter = CommonMethods.loadImage(paymentOption?.title?.iconDetails?.iconUrl, null, composer, 512, 2)
        composer.startReplaceGroup(-911954119)
        // Memoized constraint block: a new block is built only when title differs from the value
        // seen on the last pass or when nothing is remembered yet. Otherwise the stored block is
        // reused. The title, amount and checkbox blocks follow the same pattern.
        val iconChanged = composer.changed(title)
        var iconBlock = composer.rememberedValue()
        val empty = ComposerDefaults.Empty
        if (iconChanged || iconBlock === empty) {
            iconBlock = `NewCartV3ViewKt$NewRedeemablePaymentItem1$1$1$1$1$1`(title)
            composer.updateRememberedValue(iconBlock)
        }
        composer.end(false)
        // The image gets its size from a dimension resource and its placement from the remembered
        // block attached to the icon reference.
        ImageKt.Image(
            painter,
            "icon",
            SizeModifiers.size(
                ConstraintModifiers.constrainAs(composer, false, icon, iconBlock as ConstraintBlock),
                Dimensions.dimension(composer, 2131165267)
            ),
            null,
            null,
            0.0f,
            null,
            composer,
            56,
            120
        )
        // Chains title and iconDescription horizontally in the layout scope.
        ChainHelpers.createHorizontalChain(layoutScope, arrayOf<LayoutReference>(title, iconDescription))
        // spacing is both a key for the remembered title block and a value captured by it.
        val spacing = Dimensions.dimension(composer, 2131165860)
        Dimensions.dimension(composer, 2131165793)

        composer.startReplaceGroup(-911935003)
        val titleLabels = paymentOption?.title?.labels
        val emptyModifier = EmptyModifier.Instance
        val top = Alignments.Top
        val applier = composer.applier
        // A null title labels list emits no row. The enclosing group is still opened and closed,
        // so group positions match in either case.
        if (titleLabels != null) {
            composer.startReplaceGroup(-911933995)
            // Uses the non-short-circuit or so that all three changed calls run on every pass.
            // Each call reads and stores a slot, and if an earlier changed key skipped the later
            // calls, the slots for those later keys would shift.
            val titleChanged = composer.changed(icon) or composer.changed(txtAmount) or composer.changed(spacing)
            var titleBlock = composer.rememberedValue()
            if (titleChanged || titleBlock === empty) {
                titleBlock = `NewCartV3ViewKt$NewRedeemablePaymentItem1$1$1$1$2$1`(icon, txtAmount, spacing)
                composer.updateRememberedValue(titleBlock)
            }
            composer.end(false)
            val titleModifier = ConstraintModifiers.constrainAs(composer, false, title, titleBlock as ConstraintBlock)
            // Emits the row node that holds the title labels
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, top, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, titleModifier)
            val factory = NodeProperties.Constructor
            // The row node needs an Applier. Any other applier is reported through invalidApplier,
            // and the method then throws.
            if (applier !is Applier) {
                ComposerKt.invalidApplier()
                throw NullPointerException()
            }
            // On first insertion a new layout node is created from NodeProperties.Constructor. On
            // later passes the existing node is reused, and the updates below rewrite its measure
            // policy, composition locals and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.applyUpdate(NodeProperties.SetMeasurePolicy, composer, rowPolicy)
            ComposerKt.applyUpdate(NodeProperties.SetCompositionLocalMap, composer, localMap)
            val setKeyHash = NodeProperties.SetCompositeKeyHash
            // The key hash is written only when inserting or when the remembered value differs
            // from the current compoundKeyHash, so an unchanged hash causes no write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeLayoutUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposerKt.applyUpdate(NodeProperties.SetModifier, composer, materialized)
            // Re-reads the list through paymentOption instead of titleLabels. Both come from the
            // same property chain.
            val rowLabels = paymentOption?.title?.labels
            composer.startReplaceGroup(-241804698)
            if (rowLabels != null) {
                for (label in rowLabels) {
                    // Each label gets its own group even when its text is null or empty, so the
                    // group layout depends on the number of labels, not on how many are shown.
                    composer.startReplaceGroup(-241803298)
                    // A label is shown only if its text is non-null and non-empty. For example,
                    // three labels where one has text, one has null text and one has empty text
                    // produce a single text.
                    if (label?.text != null && label?.text != "") {
                        val decimalText = label?.decimalText
                        val text = label?.text.toString()
                        val replaceCurrencySymbol = label?.replaceCurrencySymbol
                        val fontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165208, composer, 70)
                        val textColor = label?.style?.textColor
                        val textStyle = label?.style?.textStyle
                        val textWeight = label?.style?.textWeight
                        // When the label's style carries a background color, a new
                        // CartV3BackgroundColor is built from the two hex values that
                        // backgroundColorsOf returns for the label. Either hex is null if that
                        // call returns null.
                        val styleBackground = if (label?.style?.cartV3BackgroundColor != null) {
                            val color0Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color0Hex
                            val color1Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color1Hex
                            CartV3BackgroundColor("", CartV3BackgroundColors(color0Hex, color1Hex))
                        } else {
                            null
                        }
                        // The style combines the label's own text color, weight and text style
                        // with the rebuilt background. The same background is also passed to the
                        // text as a separate argument.
                        val style = CartV3Style(textColor, textWeight, textStyle, styleBackground)
                        val background = if (label?.style?.cartV3BackgroundColor != null) {
                            val color0Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color0Hex
                            val color1Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color1Hex
                            CartV3BackgroundColor("", CartV3BackgroundColors(color0Hex, color1Hex))
                        } else {
                            null
                        }
                        // Each visible label becomes one dynamic text in the row, using the font
                        // size from fontDimensionResource together with the label's decimalText
                        // and replaceCurrencySymbol.
                        CommonDynamicTextKt.DynamicTextForCart_L6H5PEY(
                            emptyModifier, text, decimalText, null, replaceCurrencySymbol, fontSize, style,
                            background, Dimensions.dimension(composer, 2131165305), Int.MAX_VALUE, 11, composer,
                            805309446, 6, 0
                        )
                    }
                    composer.end(false)
                }
            }
            composer.end(false)
            // end(true) closes the row node opened by startReusableNode. The end(false) just
            // before it closes the label-loop group.
            composer.end(true)
        }
        composer.end(false)

        composer.startReplaceGroup(-911741944)
        val descriptionLabels = paymentOption?.description?.labels
        // Emits the same kind of row as the title section, but without a remember group around the
        // constraint block.
        if (descriptionLabels != null) {
            val margin = margin4DP
            val option = paymentOption
            // The description block is built anew on every pass instead of being remembered. It
            // captures title, txtAmount, margin4DP and the option, and it is wrapped directly in a
            // ConstrainAsModifier for iconDescription.
            val descriptionBlock = `NewCartV3ViewKt$NewRedeemablePaymentItem1$1$1$1$4`(title, txtAmount, margin, option)
            val descriptionModifier = ConstrainAsModifier(iconDescription, descriptionBlock)
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, top, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, descriptionModifier)
            val factory = NodeProperties.Constructor
            if (applier !is Applier) {
                ComposerKt.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.applyUpdate(NodeProperties.SetMeasurePolicy, composer, rowPolicy)
            ComposerKt.applyUpdate(NodeProperties.SetCompositionLocalMap, composer, localMap)
            val setKeyHash = NodeProperties.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeLayoutUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposerKt.applyUpdate(NodeProperties.SetModifier, composer, materialized)
            val rowLabels = paymentOption?.description?.labels
            composer.startReplaceGroup(-241630394)
            if (rowLabels != null) {
                for (label in rowLabels) {
                    composer.startReplaceGroup(-241628994)
                    if (label?.text != null && label?.text != "") {
                        val decimalText = label?.decimalText
                        val text = label?.text.toString()
                        val replaceCurrencySymbol = label?.replaceCurrencySymbol
                        val fontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165208, composer, 70)
                        val textColor = label?.style?.textColor
                        val textStyle = label?.style?.textStyle
                        val textWeight = label?.style?.textWeight
                        val styleBackground = if (label?.style?.cartV3BackgroundColor != null) {
                            val color0Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color0Hex
                            val color1Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color1Hex
                            CartV3BackgroundColor("", CartV3BackgroundColors(color0Hex, color1Hex))
                        } else {
                            null
                        }
                        val style = CartV3Style(textColor, textWeight, textStyle, styleBackground)
                        val background = if (label?.style?.cartV3BackgroundColor != null) {
                            val color0Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color0Hex
                            val color1Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color1Hex
                            CartV3BackgroundColor("", CartV3BackgroundColors(color0Hex, color1Hex))
                        } else {
                            null
                        }
                        CommonDynamicTextKt.DynamicTextForCart_L6H5PEY(
                            emptyModifier, text, decimalText, null, replaceCurrencySymbol, fontSize, style,
                            background, Dimensions.dimension(composer, 2131165305), Int.MAX_VALUE, 11, composer,
                            805309446, 6, 0
                        )
                    }
                    composer.end(false)
                }
            }
            composer.end(false)
            composer.end(true)
        }
        composer.end(false)

        Dimensions.dimension(composer, 2131165184)
        // Chains txtAmount and dspsAmount horizontally, in the same way as the title chain above.
        ChainHelpers.createHorizontalChain(layoutScope, arrayOf<LayoutReference>(txtAmount, dspsAmount))
        composer.startReplaceGroup(-911530149)
        val amountLabels = paymentOption?.amount?.labels
        if (amountLabels != null) {
            composer.startReplaceGroup(-911528365)
            // Keys the amount block on button and margin4DP. If margin4DP changes between passes,
            // a new block that captures the new margin replaces the remembered one.
            val amountChanged = composer.changed(button) or composer.changed(margin4DP)
            var amountBlock = composer.rememberedValue()
            if (amountChanged || amountBlock === empty) {
                val margin = margin4DP
                amountBlock = `NewCartV3ViewKt$NewRedeemablePaymentItem1$1$1$1$6$1`(button, margin)
                composer.updateRememberedValue(amountBlock)
            }
            composer.end(false)
            val amountModifier = ConstraintModifiers.constrainAs(composer, false, txtAmount, amountBlock as ConstraintBlock)
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, top, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, amountModifier)
            val factory = NodeProperties.Constructor
            if (applier !is Applier) {
                ComposerKt.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerKt.applyUpdate(NodeProperties.SetMeasurePolicy, composer, rowPolicy)
            ComposerKt.applyUpdate(NodeProperties.SetCompositionLocalMap, composer, localMap)
            val setKeyHash = NodeProperties.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeLayoutUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposerKt.applyUpdate(NodeProperties.SetModifier, composer, materialized)
            composer.startReplaceGroup(-241427186)
            // The !! operators follow from the amountLabels null check above. Labels with null or
            // empty text are skipped, and no per-label group is
            // opened.
            for (label in paymentOption!!.amount!!.labels!!) {
                if (label?.text == null || label?.text == "") continue
                val decimalText = label?.decimalText
                val text = label?.text.toString()
                val replaceCurrencySymbol = label?.replaceCurrencySymbol
                val fontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165208, composer, 70)
                val textColor = label?.style?.textColor
                val textStyle = label?.style?.textStyle
                val textWeight = label?.style?.textWeight
                val styleBackground = if (label?.style?.cartV3BackgroundColor != null) {
                    val color0Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color0Hex
                    val color1Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color1Hex
                    CartV3BackgroundColor("", CartV3BackgroundColors(color0Hex, color1Hex))
                } else {
                    null
                }
                val style = CartV3Style(textColor, textWeight, textStyle, styleBackground)
                val background = if (label?.style?.cartV3BackgroundColor != null) {
                    val color0Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color0Hex
                    val color1Hex = QuickSelectComponentUtils.backgroundColorsOf(label)?.color1Hex
                    CartV3BackgroundColor("", CartV3BackgroundColors(color0Hex, color1Hex))
                } else {
                    null
                }
                CommonDynamicTextKt.DynamicTextForCart_L6H5PEY(
                    emptyModifier, text, decimalText, null, replaceCurrencySymbol, fontSize, style, background,
                    Dimensions.dimension(composer, 2131165305), Int.MAX_VALUE, 11, composer, 805309446, 6, 0
                )
            }
            composer.end(false)
            composer.end(true)
        }
        composer.end(false)

        // selected is read once per pass through the accessor that takes isSelectedDelegate, and
        // it is handed to the checkbox.
        val selected = NewCartV3ViewKt.`NewRedeemablePaymentItem1$lambda$11`(isSelectedDelegate)
        composer.startReplaceGroup(-911398344)
        val checkboxChanged = composer.changed(txtAmount)
        var checkboxBlock = composer.rememberedValue()
        // The checkbox constraint block is keyed only on txtAmount, the one reference it captures.
        if (checkboxChanged || checkboxBlock === empty) {
            checkboxBlock = `NewCartV3ViewKt$NewRedeemablePaymentItem1$1$1$1$8$1`(txtAmount)
            composer.updateRememberedValue(checkboxBlock)
        }
        val checkboxModifier = ConstraintModifiers.constrainAs(composer, false, button, checkboxBlock as ConstraintBlock)
        // The change callback is built fresh on every pass and captures updatePaymentMethods, the
        // option and isSelectedDelegate.
        RedeemablePaymentsKt.RedeemableCheckbox(
            checkboxModifier,
            selected,
            `NewCartV3ViewKt$NewRedeemablePaymentItem1$1$1$1$9`(updatePaymentMethods, paymentOption, isSelectedDelegate),
            composer,
            0,
            0
        )
        // Closes the checkbox group after the checkbox is emitted, so the checkbox call falls
        // inside that group.
        composer.end(false)

        // Closes the outer group opened before the references were created.
        composer.end(false)
        // Notify when the set of helpers changed during this composition
        if (scope.helpersHashCode != currentState) {
            // sideEffect runs onHelpersChanged after this composition is applied, not at this
            // point. When the hash is unchanged, nothing is scheduled.
            ComposerKt.sideEffect(onHelpersChanged, composer)
        }
    }
}
