/*
 * Renders one bold note string from resources as a Compose Text. It uses medium padding, the dark
 * primary font colour, a 12ssp size and the shared secondary font family.
 */
package com.briberel.android.ui.orderCancelConfirm.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun OrderCancelConfirmNote() {
    val noteText = stringResource(id = R.string.cancel_confirm_note_text)
    val fontSecondary = fontSecondary
    // Text's fontSize takes a TextUnit, so the _12ssp dimension is read through
    // CommonMethods.fontDimensionResource rather than dimensionResource, which yields Dp.
    val fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp)
    val textColor = colorResource(id = R.color.font_primary_dark)
    val mPaddingMedium = dimensionResource(id = R.dimen.padding_medium)

    Text(
        text = noteText,
        modifier = Modifier.padding(mPaddingMedium),
        color = textColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = fontSecondary
    )
}
