/*
 * Holds the content of a delivery-confirmation button as one composable lambda kept in an object,
 * so a single instance is built and shared by every caller. The lambda has a RowScope receiver,
 * which matches Row-scoped slots such as a Material Button's content, but it stacks its two labels
 * in a Column.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods

/**
 * Its only member is the lambda below, created once when the object is first accessed.
 */
object ComposableSingletonsOrderDeliveryConfirmationScreen {

    // Button content: the "not delivered" label above the call hint
    internal val deliveryConfirmationLambda: @Composable RowScope.() -> Unit = {
        Column {
            // Heading line: the colour argument and the TextStyle both use R.color.error, and the
            // font size is read from the font_size_14 dimension through
            // CommonMethods.fontDimensionResource.
            KpnText(
                Modifier.padding(),
                "Not Delivered?",
                14,
                colorResource(R.color.error),
                style = TextStyle(
                    color = colorResource(R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_14),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // The Column places its children in order, so this hint sits below the heading; its
            // Medium weight and font_size_12 dimension make it smaller than the heading.
            KpnText(
                Modifier.padding(),
                "Call delivery partner",
                10,
                colorResource(R.color.error),
                style = TextStyle(
                    color = colorResource(R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
