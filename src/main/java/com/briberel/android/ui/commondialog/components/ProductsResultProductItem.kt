/*
 * Renders one list item: a padded layout node holding the product title and a nested node with a
 * B0_2 control wired to onConfirmClick, followed by a Z_2.c call in the border_color_light_new
 * colour. Both nodes are emitted by hand in the same order. Each is opened with Y(), created or
 * reused, given its measure policy, locals, key hash and modifier, and then filled with its
 * children.
 */
package com.briberel.android.ui.commondialog.components

import D.m_2
import D.y0_2
import E.c_2
import I0.j_2
import Q.B0_2
import Q.Z_2
import W.e_2
import W.f_2
import W.o_2
import W.s_2
import com.briberel.android.R
import kotlin.jvm.internal.Lambda
import q0.M_2

internal class ProductsResultProductItem(
    private val productTitle: String?,
    private val onConfirmClick: () -> Unit,
) : Lambda<Unit>(3),
    (c_2, o_2, Int) -> Unit {
    override operator fun invoke(
        `$this$item`: c_2,
        composer: o_2,
        i: Int,
    ) {
        // O() is called only when i masked with 81 equals 16 and z() is true; i = 16 can skip,
        // while i = 17 composes because 17 and 81 = 17.
        if ((i and 81) != 16 || !(composer as s_2).z()) {
            val arrangement = m_2.g
            val emptyModifier = j0.o_2.b
            // fillElement is shared by the padded outer modifier and by the Z_2.c call made after
            // both nodes close.
            val fillElement = androidx.compose.foundation.layout.d_2.a
            val paddedModifier =
                androidx.compose.foundation.layout.a_2.k(
                    fillElement,
                    com.bumptech.glide.d_2.i(composer, 2131165793),
                    0.0f,
                    2,
                )
            val horizontalAlignment = j0.b_2.x
            val measurePolicy = y0_2.b(arrangement, horizontalAlignment, composer, 6)
            val composerImpl = composer as s_2

            // Emit the outer layout node and apply its measure policy, locals and modifier
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materializedModifier = j0.a_2.d(composer, paddedModifier)
            val nodeFactory = j_2.b
            // This is computed once and reused for the inner node; when a is not an f_2, e_2.K()
            // runs and a NullPointerException stops composition.
            val hasNodeApplier = composerImpl.a is f_2<*>
            if (!hasNodeApplier) {
                e_2.K()
                throw NullPointerException()
            }
            composerImpl.Y()
            // When O is true a new node is made from nodeFactory through m; otherwise h0() is
            // called.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.h0()
            }
            val setMeasurePolicy = j_2.g
            e_2.X(setMeasurePolicy, composer, measurePolicy)
            val setLocalMap = j_2.f
            e_2.X(setLocalMap, composer, localMap)
            val setKeyHash = j_2.j
            // The key hash is written only for a new node or when J() no longer matches it.
            if (composerImpl.O || composerImpl.J() != keyHash) {
                M_2.t(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = j_2.d
            e_2.X(setModifier, composer, materializedModifier)
            // A null productTitle is shown as an empty string.
            ProductTitleWidget(productTitle ?: "", composer, 0)

            // Emit the inner layout node holding the button
            val innerMeasurePolicy = y0_2.b(m_2.a, horizontalAlignment, composer, 0)
            val innerKeyHash = composerImpl.P
            val innerLocalMap = composerImpl.n()
            val innerModifier = j0.a_2.d(composer, emptyModifier)
            if (!hasNodeApplier) {
                e_2.K()
                throw NullPointerException()
            }
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.h0()
            }
            e_2.X(setMeasurePolicy, composer, innerMeasurePolicy)
            e_2.X(setLocalMap, composer, innerLocalMap)
            if (composerImpl.O || composerImpl.J() != innerKeyHash) {
                M_2.t(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            e_2.X(setModifier, composer, innerModifier)
            B0_2.a(
                onConfirmClick,
                null,
                false,
                null,
                `ComposableSingletons$ProductVariantViewKt`.INSTANCE.`getLambda_1$app_prodRelease`(),
                composer,
                24576,
                14,
            )
            // The first r(true) closes the inner node and the second closes the outer one; because
            // Z_2.c comes after both, it is a child of neither.
            composerImpl.r(true)
            composerImpl.r(true)
            Z_2.c(
                fillElement,
                c7.c_2.f(composer, R.color.border_color_light_new),
                0.0f,
                0.0f,
                composer,
                6,
                12,
            )
        } else {
            (composer as s_2).O()
        }
    }
}
