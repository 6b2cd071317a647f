/*
 * Composes one image cell inside a constraint scope. A column placed by
 * PDPItemImageConstrainAsBias shows media[index]. A row placed by PDPItemImageConstrainAsEnd holds
 * one icon per scmInfo entry. When consumptionMark has a non-empty imageUrl, a mark image placed
 * by PDPItemImageConstrainAsSpacing is added. Each layout node is opened with the same Y(), m() or
 * h0() and setter sequence, and closed with r(true). After the content, a
 * PDPItemImageCellLayoutAction over scope, start, end and channel is passed to W.e_2.j.
 */
package com.briberel.android.ui.pdp.components

import D.C_2
import D.m_2
import D.y_2
import I0.j_2
import I0.y0_2
import U9.g_2
import W.d0_2
import W.f_2
import W.o_2
import W.s_2
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.pdp.ConsumptionMark
import com.briberel.android.data.model.pdp.SCMInfo
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.utils.CommonMethods
import j0.a_2
import j0.b_2
import kotlin.jvm.internal.Lambda
import l1.d_2
import l1.n_2
import q0.M_2
import v9.l_2

/**
 * scope, start, end and channel are only passed on to the action. index selects the media entry
 * shown, so it must be within media's bounds whenever media is non-null.
 */
class PDPItemImageCellLayoutContent(
    private val contentTracker: d0_2,
    private val compositionSource: y0_2,
    private val scope: n_2,
    private val channel: g_2,
    private val start: d0_2,
    private val end: d0_2,
    private val consumptionMark: ConsumptionMark?,
    private val media: List<ProductMediaX?>?,
    private val index: Int,
    private val scmInfo: List<SCMInfo?>?
) : Lambda<Unit>(2), (o_2, Int) -> Unit {

    /**
     * Only the low two bits of changed are tested. With changed = 6, 6 and 3 = 2, so z() is asked,
     * and if it returns true, O() is called and the whole body is skipped. With changed = 3 the
     * check is bypassed.
     */
    override fun invoke(composer: o_2, changed: Int) {
        if ((changed and 3) == 2) {
            val skippableComposer = composer as s_2
            if (skippableComposer.z()) {
                skippableComposer.O()
                return
            }
        }
        // Both writes happen before any layout is emitted. compositionSource.a only moves from
        // Unknown to Content, and any other value is left as it is.
        contentTracker.value = Unit
        if (compositionSource.a === d_2.Unknown) compositionSource.a = d_2.Content

        // Constraint Layout content
        scope.h()
        val composerImpl = composer as s_2
        composerImpl.U(1701037008)
        // Three successive f() calls give the references used for the SCM row, the image column
        // and the mark, in that order of creation.
        val refs = scope.g().b as n_2
        val scmRowRef = refs.f()
        val imageColumnRef = refs.f()
        val consumptionMarkRef = refs.f()
        // Every child modifier in this cell, including the SCM icons and the mark, starts from
        // this base value.
        val modifier = j0.o_2.b
        val imageColumnModifier = n_2.e(
            modifier,
            imageColumnRef,
            PDPItemImageConstrainAsBias
        )

        // Column holding the product image
        val verticalArrangement = m_2.c
        val horizontalAlignment = b_2.L
        val columnPolicy = y_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnModifier = a_2.d(composerImpl, imageColumnModifier)
        val nodeFactory = j_2.b
        // Computed once from composerImpl.a and reused for the row and for every SCM item. When it
        // is false, W.e_2.K() is called before each node.
        val hasApplier = composerImpl.a is f_2
        if (!hasApplier) {
            W.e_2.K()
        }
        composerImpl.Y()
        // When O is true, m(nodeFactory) creates the node, otherwise h0() is called. The setters
        // below run in both cases.
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.h0()
        }
        val policySetter = j_2.g
        W.e_2.X(policySetter, composerImpl, columnPolicy)
        val localsSetter = j_2.f
        W.e_2.X(localsSetter, composerImpl, columnLocals)
        val keyHashSetter = j_2.j
        // M_2.t runs only when O is true or J() differs from the P value captured before the node
        // was opened.
        if (composerImpl.O || composerImpl.J() != columnKeyHash) {
            M_2.t(columnKeyHash, composerImpl, columnKeyHash, keyHashSetter)
        }
        val modifierSetter = j_2.d
        W.e_2.X(modifierSetter, composerImpl, columnModifier)
        val columnScope = C_2.a
        X9.n_2.u(2131165816, composerImpl, modifier, composerImpl)

        val methods = CommonMethods.INSTANCE
        // media?.get(index) gives null for a null list or a null entry, and loadImage and the
        // label then receive null. An index outside a non-null list throws from get.
        val imageUrl = media?.get(index)?.c3ImageUrl
        val image = methods.loadImage(imageUrl, null, composerImpl, 512, 2)
        val label = media?.get(index)?.label
        A0.d_2.d(
            image,
            label,
            A0.a_2.N(
                columnScope,
                androidx.compose.foundation.layout.d_2.c(modifier, com.bumptech.glide.d_2.i(composerImpl, 2131165281))
                    .b(androidx.compose.foundation.layout.d_2.c)
            ),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            8,
            120
        )
        // Closes the column opened by Y() above. The row and each SCM item follow the same open
        // and close pattern.
        composerImpl.r(true)

        // Row of SCM icons
        val scmRowModifier = n_2.e(
            modifier,
            scmRowRef,
            PDPItemImageConstrainAsEnd
        )
        val rowPolicy = D.y0_2.b(m_2.a, b_2.x, composerImpl, 0)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.n()
        val rowModifier = a_2.d(composerImpl, scmRowModifier)
        if (!hasApplier) {
            W.e_2.K()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.h0()
        }
        W.e_2.X(policySetter, composerImpl, rowPolicy)
        W.e_2.X(localsSetter, composerImpl, rowLocals)
        if (composerImpl.O || composerImpl.J() != rowKeyHash) {
            M_2.t(rowKeyHash, composerImpl, rowKeyHash, keyHashSetter)
        }
        W.e_2.X(modifierSetter, composerImpl, rowModifier)
        composerImpl.U(1291456681)

        // A null scmInfo skips the loop and leaves the row with no children. A null entry is still
        // emitted, with a null URL and label.
        if (scmInfo != null) {
            var position = 0
            for (info in scmInfo) {
                val nextPosition = position + 1
                if (position < 0) {
                    l_2.w()
                }
                val itemPolicy = y_2.a(m_2.c, horizontalAlignment, composerImpl, 0)
                val itemKeyHash = composerImpl.P
                val itemLocals = composerImpl.n()
                val itemModifier = a_2.d(composerImpl, modifier)
                val itemNodeFactory = j_2.b
                if (!hasApplier) {
                    W.e_2.K()
                }
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.m(itemNodeFactory)
                } else {
                    composerImpl.h0()
                }
                W.e_2.X(j_2.g, composerImpl, itemPolicy)
                W.e_2.X(j_2.f, composerImpl, itemLocals)
                val itemKeyHashSetter = j_2.j
                if (composerImpl.O || composerImpl.J() != itemKeyHash) {
                    M_2.t(itemKeyHash, composerImpl, itemKeyHash, itemKeyHashSetter)
                }
                W.e_2.X(j_2.d, composerImpl, itemModifier)
                // Every icon's modifier is built from identical arguments, so only the URL and
                // label vary with info.
                val iconModifier = androidx.compose.foundation.layout.d_2.g(
                    modifier,
                    com.bumptech.glide.d_2.i(composerImpl, 2131165796)
                )
                val iconMethods = CommonMethods.INSTANCE
                val icon = iconMethods.loadImage(info?.media?.c3ImageUrl, null, composerImpl, 512, 2)
                val iconLabel = info?.media?.label
                A0.d_2.d(
                    icon,
                    iconLabel,
                    iconModifier,
                    null,
                    G0.j_2.f,
                    0.0f,
                    null,
                    composerImpl,
                    24584,
                    104
                )
                composerImpl.r(true)
                position = nextPosition
            }
        }
        // The returned Float becomes consumptionMarkSpacing, the margin for
        // PDPItemImageConstrainAsSpacing. It is computed even when no mark is shown.
        val consumptionMarkSpacing = QuickSelectComponentUtils.endGroupsAndGetDimension(
            composerImpl,
            false,
            true,
            2131165231,
            composerImpl
        )

        // Consumption mark, shown only when it has an image
        composerImpl.U(1717496722)
        val markImageUrl = consumptionMark?.imageUrl
        val empty = W.n_2.a
        // A null or zero-length imageUrl skips the mark entirely, and consumptionMarkRef is then
        // given to no child.
        if (markImageUrl != null && markImageUrl.length != 0) {
            val markMethods = CommonMethods.INSTANCE
            val markImage = markMethods.loadImage(consumptionMark?.imageUrl, null, composerImpl, 512, 2)
            val markLabel = consumptionMark?.label
            val markContentScale = G0.j_2.c
            val markModifier = androidx.compose.foundation.layout.d_2.g(
                modifier,
                com.bumptech.glide.d_2.i(composerImpl, 2131165317)
            )
            composerImpl.U(1717513205)
            // A new PDPItemImageConstrainAsSpacing is built and stored with e0 only when
            // d(consumptionMarkSpacing) returns true or J() returns the W.n_2.a instance.
            // Otherwise the instance from J() is reused. The U call above and r(false) below
            // enclose just this lookup.
            val spacingChanged = composerImpl.d(consumptionMarkSpacing)
            var markConstraints = composerImpl.J()
            if (spacingChanged || markConstraints === empty) {
                markConstraints = PDPItemImageConstrainAsSpacing(consumptionMarkSpacing)
                composerImpl.e0(markConstraints)
            }
            // J() returns an untyped value, so the stored block is cast back to a function over
            // l1.f_2 before it reaches n_2.e.
            val constrainBlock = markConstraints as (l1.f_2) -> Unit
            composerImpl.r(false)
            A0.d_2.d(
                markImage,
                markLabel,
                n_2.e(markModifier, consumptionMarkRef, constrainBlock),
                null,
                markContentScale,
                0.0f,
                null,
                composerImpl,
                24584,
                104
            )
        }
        composerImpl.r(false)
        composerImpl.r(false)

        // Hand the new constraints over once the content has been composed
        val instancesChanged = composerImpl.i(scope) or composerImpl.i(channel)
        var sideEffect = composerImpl.J()
        if (instancesChanged || sideEffect === empty) {
            sideEffect = PDPItemImageCellLayoutAction(
                scope,
                start,
                end,
                channel
            )
            composerImpl.e0(sideEffect)
        }
        // On every run that is not skipped, the action, new or reused, is passed with the composer
        // to W.e_2.j.
        W.e_2.j(
            sideEffect as () -> Unit,
            composerImpl
        )
    }
}
