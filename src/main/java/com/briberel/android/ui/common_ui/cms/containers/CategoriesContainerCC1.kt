package com.briberel.android.ui.common_ui.cms.containers

import D.y0_2
import D.y_2
import G0.h0_2
import I0.j_2
import W.D0_2
import W.e_2
import W.n_2
import W.o_2
import W.s_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import com.briberel.android.data.model.home.Background
import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.ui.address.quickselectdialog.components.ComponentUtils
import j0.a_2
import j0.b_2
import j0.r_2
import o6.c_2
import q0.M_2

fun CategoriesContainerCC1(
    modifier: r_2?,
    numColumns: Int,
    cmsDataList: List<CMSCategoriesResponseItem>?,
    component: (CMSCategoriesResponseItem, o_2, Int) -> Unit,
    isDiffFirstRow: Boolean,
    colsFirstRow: Int,
    background: Background?,
    composer: o_2?,
    changed: Int,
    defaultBits: Int
) {
    val composerImpl = composer as s_2
    composerImpl.W(-905207054)
    val emptyModifier = j0.o_2.b
    // Set bits in defaultBits make the matching parameter fall back to its default value
    val resolvedModifier = if ((defaultBits and 1) != 0) emptyModifier else modifier!!
    // Example: defaultBits 0x22 gives one column and a first row of zero items, whatever
    // numColumns and colsFirstRow hold.
    val columns = if ((defaultBits and 2) != 0) 1 else numColumns
    val firstRowColumns = if ((defaultBits and 0x20) != 0) 0 else colsFirstRow

    val columnPolicy = y_2.a(D.m_2.c, b_2.L, composerImpl, 0)
    val columnKeyHash = composerImpl.P
    val columnLocals = composerImpl.n()
    val columnModifier = a_2.d(composerImpl, resolvedModifier)
    val nodeFactory = j_2.b
    val hasApplier = composerImpl.a is W.f_2
    if (!hasApplier) {
        e_2.K()
    }
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.m(nodeFactory)
    } else {
        composerImpl.h0()
    }
    val setPolicy = j_2.g
    e_2.X(setPolicy, composerImpl, columnPolicy)
    val setLocals = j_2.f
    e_2.X(setLocals, composerImpl, columnLocals)
    val setKeyHash = j_2.j
    if (composerImpl.O || composerImpl.J() != columnKeyHash) {
        M_2.t(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    val setModifier = j_2.d
    e_2.X(setModifier, composerImpl, columnModifier)
    composerImpl.U(827699376)
    // A null list puts no rows or grid inside the column, but the column itself is still emitted.
    if (cmsDataList != null) {
        composerImpl.U(827699733)
        // The first row shows firstRowColumns items side by side with equal weights
        if (isDiffFirstRow) {
            val rowModifier = androidx.compose.foundation.layout.a_2.k(
                d_2.a,
                com.bumptech.glide.d_2.i(composerImpl, 2131165195),
                0.0f,
                2
            )
            val rowPolicy = y0_2.b(
                D.m_2.g(com.bumptech.glide.d_2.i(composerImpl, 2131165195)),
                b_2.x,
                composerImpl,
                0
            )
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val rowMaterialized = a_2.d(composerImpl, rowModifier)
            if (!hasApplier) {
                e_2.K()
            }
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.h0()
            }
            e_2.X(setPolicy, composerImpl, rowPolicy)
            e_2.X(setLocals, composerImpl, rowLocals)
            if (composerImpl.O || composerImpl.J() != rowKeyHash) {
                M_2.t(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            e_2.X(setModifier, composerImpl, rowMaterialized)
            composerImpl.U(-594327049)
            var index = 0
            // A zero or negative firstRowColumns leaves the first row empty.
            while (index < firstRowColumns) {
                if (!(1.0f > 0.0)) {
                    val message = ComponentUtils.buildMessage(
                        "invalid weight ",
                        1.0f,
                        "; must be greater than zero"
                    )
                    throw IllegalArgumentException(message.toString())
                }
                val weightElement = LayoutWeightElement(
                    weight = c_2.g(1.0f, Float.MAX_VALUE),
                    fill = true
                )
                val cellPolicy = D.s_2.e(b_2.a, false)
                val cellKeyHash = composerImpl.P
                val cellLocals = composerImpl.n()
                val cellModifier = a_2.d(composerImpl, weightElement)
                val cellFactory = j_2.b
                if (!hasApplier) {
                    e_2.K()
                }
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.m(cellFactory)
                } else {
                    composerImpl.h0()
                }
                e_2.X(j_2.g, composerImpl, cellPolicy)
                e_2.X(j_2.f, composerImpl, cellLocals)
                val cellSetKeyHash = j_2.j
                if (composerImpl.O || composerImpl.J() != cellKeyHash) {
                    M_2.t(cellKeyHash, composerImpl, cellKeyHash, cellSetKeyHash)
                }
                e_2.X(j_2.d, composerImpl, cellModifier)
                // Reads items by position, so cmsDataList needs at least firstRowColumns items
                // whenever isDiffFirstRow is true, or this throws IndexOutOfBoundsException.
                component.invoke(cmsDataList[index], composerImpl, ((changed shr 6) and 0x70) or 8)
                composerImpl.r(true)
                index++
            }
            D.e_2.b(
                composerImpl, d_2.c(
                    emptyModifier,
                    ComponentUtils.closeAndGetDimension(composerImpl, false, true, 2131165267, composerImpl)
                )
            )
        }
        composerImpl.r(false)

        val startPadding = com.bumptech.glide.d_2.i(composerImpl, 2131165195)
        val bottomPadding = com.bumptech.glide.d_2.i(composerImpl, 2131165195)
        val gridModifier = androidx.compose.foundation.layout.a_2.m(
            emptyModifier,
            startPadding,
            0.0f,
            com.bumptech.glide.d_2.i(composerImpl, 2131165195),
            bottomPadding,
            2
        )
        // The grid uses the resolved column count, so a defaulted numColumns yields a
        // single-column grid.
        val columnCells = g4.h_2(columns)
        val horizontalArrangement = D.m_2.a
        val lineSpacing = D.m_2.g(com.bumptech.glide.d_2.i(composerImpl, 2131165267))
        val itemSpacing = D.m_2.g(com.bumptech.glide.d_2.i(composerImpl, 2131165195))
        composerImpl.V(-278392569)
        val measureHelper = Ca.e_2.p(columnCells, itemSpacing, composerImpl)
        composerImpl.V(-640399265)
        val cellsChanged = composerImpl.g(columnCells)
        var rememberedFlag = composerImpl.J()
        if (cellsChanged || rememberedFlag == n_2.a) {
            rememberedFlag = true
            composerImpl.e0(rememberedFlag)
        }
        val booleanValue = rememberedFlag as Boolean
        composerImpl.r(false)
        val gridPolicy = Ca.e_2.q(measureHelper, booleanValue, itemSpacing, lineSpacing, composerImpl)
        composerImpl.V(-1323940314)
        val gridKeyHash = composerImpl.P
        val gridLocals = composerImpl.n()
        val gridFactory = j_2.b
        val gridMaterializer = h0_2.k(gridModifier)
        if (!hasApplier) {
            e_2.K()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(gridFactory)
        } else {
            composerImpl.h0()
        }
        e_2.X(j_2.g, composerImpl, gridPolicy)
        e_2.X(j_2.f, composerImpl, gridLocals)
        val gridSetKeyHash = j_2.j
        if (composerImpl.O || composerImpl.J() != gridKeyHash) {
            M_2.t(gridKeyHash, composerImpl, gridKeyHash, gridSetKeyHash)
        }
        A0.a_2.G(0, gridMaterializer, D0_2(composerImpl), composerImpl, 2058660585)
        composerImpl.U(-594292775)
        // Items already shown in the separate first row are skipped here
        for (item in v9.k_2.G(cmsDataList, if (isDiffFirstRow) firstRowColumns else 0)) {
            // Example: with 10 items, isDiffFirstRow true and firstRowColumns 3, items 0 to 2 go
            // to the first row and items 3 to 9 fill the grid. With isDiffFirstRow false, all 10
            // go to the grid.
            component.invoke(item, composerImpl, ((changed shr 6) and 0x70) or 8)
        }
        A0.a_2.H(composerImpl, false, false, true, false)
        composerImpl.r(false)
    }

    val scope = X9.n_2.e(composerImpl, false, true)
    if (scope != null) {
        // The restart passes the already resolved values together with the same defaultBits, so
        // each defaulted parameter resolves to the same value again.
        scope.d = { recomposeComposer, _ ->
            CategoriesContainerCC1(
                resolvedModifier,
                columns,
                cmsDataList,
                component,
                isDiffFirstRow,
                firstRowColumns,
                background,
                recomposeComposer,
                e_2.c0(changed or 1),
                defaultBits
            )
        }
    }
}
