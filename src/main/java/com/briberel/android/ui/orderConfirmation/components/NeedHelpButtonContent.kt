/*
 * Holds a button label and, through a composable RowScope extension invoke, shows it as one bold
 * line in the secondary font, sized from a dimension resource.
 */
package com.briberel.android.ui.orderConfirmation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

internal class NeedHelpButtonContent(private val buttonText: String) {
    @Composable
    operator fun RowScope.invoke() {
        val fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp)
        // Explicit zero spacing replaces any letter spacing from the default style.
        val textStyle = TextStyle(letterSpacing = 0.sp)
        Text(
            buttonText, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = fontSecondary,
            maxLines = 1, style = textStyle
        )
    }
}
