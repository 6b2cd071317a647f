/*
 * Composes the out-of-stock cart alert inside a constraint scope: a bin icon, a count of
 * unavailable lines, a hint to remove them and a button whose click action is built from the
 * alerts, removeCartLines and cartId. It first writes contentTracker, keeps the starting scope.b
 * and calls scope.h. It then takes four values, g to g4, from successive f calls on the child
 * scope. Each element's modifier pairs its own value with constraints built from the previous
 * element's value and res, which chains icon, alert, hint and button in that order.
 */
package com.briberel.android.ui.newcart.components

import Q.D0_2
import R0.M_2
import W.MutableState
import W.e_2
import W0.x_2
import android.content.res.Resources
import androidx.compose.runtime.Composable
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.ErrorButton
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import l1.m_2
import l1.n_2

@Composable
private fun NewItemsUnavailableContent(
    contentTracker: MutableState<Unit>,
    scope: n_2,
    onHelpersChanged: () -> Unit,
    cartLineAlerts: List<*>,
    res: Resources,
    removeCartLines: Function2<Any, Any, Any>,
    cartId: String
) {
    // The measure policy reads contentTracker, so this write makes the layout measure again after
    // recomposition.
    contentTracker.value = Unit
    val b = scope.b
    scope.h()
    // The cast throws ClassCastException if g().b is not an n_2.
    val b2 = scope.g().b as n_2
    val g = b2.f()
    val g2 = b2.f()
    val g3 = b2.f()
    val g4 = b2.f()
    val binIcon = c_2.k(R.drawable.ic_bin)
    D0_2.a(
        binIcon,
        "Delete Icon",
        androidx.compose.foundation.layout.d_2.g(m_2(g, newItemsDeleteIconConstraints()), d_2.i(2131165243))
    )
    // Each entry in cartLineAlerts is counted, so three alerts give "3 items out of stock".
    val alertText = "${cartLineAlerts.size} items out of stock"
    val alertModifier = m_2(g2, newItemsAlertConstraints(g, res))
    val alertFontSecondary = fontSecondary
    val alertFontWeight = x_2.r
    val alertFontSize = CommonMethods.fontDimensionResource(2131165244)
    val alertColor = c7.c_2.f(R.color.font_primary_dark)
    // The remove text below builds its style with the same arguments and changes only its color,
    // size and weight.
    val textStyle = M_2(alertColor, alertFontSize, alertFontWeight, null, alertFontSecondary, 0L, null, 0, 0L, null, 16777176)
    KpnText(alertText = alertText, modifier = alertModifier, maxWidth = 14, color = c7.c_2.f(R.color.font_primary_dark), style = textStyle)
    val removeModifier = m_2(g3, newItemsRemoveConstraints(g2, res))
    val removeFontSecondary = fontSecondary
    val removeFontWeight = x_2.h
    val removeFontSize = CommonMethods.fontDimensionResource(2131165196)
    val removeColor = c7.c_2.f(R.color.font_primary_light)
    val removeTextStyle = M_2(removeColor, removeFontSize, removeFontWeight, null, removeFontSecondary, 0L, null, 0, 0L, null, 16777176)
    KpnText(alertText = "Remove these items to place order", modifier = removeModifier, maxWidth = 14, color = c7.c_2.f(R.color.font_primary_light), style = removeTextStyle)
    // The button is chained below the remove text through g3.
    ErrorButton(
        modifier = m_2(g4, newItemsButtonConstraints(g3, res)),
        text = "Remove out of stock items",
        onClick = newItemsRemoveOutOfStockAction(cartLineAlerts, removeCartLines, cartId)
    )
    // Helpers changed during composition: let the layout react after it
    if (scope.b != b) {
        e_2.j(onHelpersChanged)
    }
}
