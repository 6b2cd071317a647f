/*
 * Holds six composable lambdas for the transfer-to-account screen. Five render form field labels,
 * and one renders the primary save button. Each lambda is a property of a Kotlin object, so the
 * lambda instance is created once and reused on every composition. The resource lookups inside
 * each body still run every time it is invoked. The five label lambdas share one style and differ
 * only in their text, so a style change must be repeated in all five.
 */
package com.briberel.android.ui.transferToAccount.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Cached composable lambdas used by the transfer-to-account layout:
 * the field labels and the save button.
 */
public object `ComposableSingletons$TransferToAccountLayoutKt` {

    /**
     * The hint colour is passed twice, inside the TextStyle and as the separate color argument.
     * The font size is also given twice, as the integer 12 and as a dimension-resource size. Both
     * copies of each need changing together to stay consistent.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        KpnText(
            text = "Account Holders Name",
            fontSize = 12,
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165219),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            ),
            color = colorResource(R.color.font_hint)
        )
    }

    /**
     * Same styling as the holder-name label; only the text differs.
     */
    internal val lambda_2: @Composable () -> Unit = @Composable {
        KpnText(
            text = "Enter Account Number",
            fontSize = 12,
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165219),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            ),
            color = colorResource(R.color.font_hint)
        )
    }

    /**
     * Same styling; its text asks for the account number a second time.
     */
    internal val lambda_3: @Composable () -> Unit = @Composable {
        KpnText(
            text = "Re-Enter Account Number",
            fontSize = 12,
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165219),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            ),
            color = colorResource(R.color.font_hint)
        )
    }

    /**
     * Same label styling, with the IFSC text.
     */
    internal val lambda_4: @Composable () -> Unit = @Composable {
        KpnText(
            text = "IFSC Code",
            fontSize = 12,
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165219),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            ),
            color = colorResource(R.color.font_hint)
        )
    }

    /**
     * Last of the five label lambdas, with the same styling.
     */
    internal val lambda_5: @Composable () -> Unit = @Composable {
        KpnText(
            text = "Bank Name",
            fontSize = 12,
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(2131165219),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            ),
            color = colorResource(R.color.font_hint)
        )
    }

    /**
     * The vertical padding reads the same dimension resource id that the labels use for their font
     * size, so changing that resource alters both.
     */
    internal val lambda_6: @Composable () -> Unit = @Composable {
        PrimaryButton(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = 2131165267),
                vertical = dimensionResource(id = 2131165219)
            ),
            text = "Save Details & Continue",
            onClick = {}
        )
    }
}
