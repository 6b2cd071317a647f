package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KPNRadioBtn
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

// A clickable slot card laid out with a constraint layout; its colors, text
// and radio depend on the selected and enabled state.
@Composable
fun NewSlotItem1(
    slotId: String?,
    deliveryInstruction: String?,
    isSelected: Boolean?,
    enable: Boolean?,
    onClick:(slotId:String?)->Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.medium_small))
            .wrapContentHeight()
            .clickable {
                // Taps are forwarded only when slotId is non-null, enable is exactly true and
                // isSelected is exactly false, so a null flag blocks the click and tapping the
                // already selected slot does nothing.
                if (slotId != null && enable == true && isSelected == false) {
                    onClick(slotId)
                }
            }
    ) {
        val (text, radio, card) = createRefs()

        // Disabled takes precedence over selection for both fill and border, and a null isSelected
        // is styled like an unselected slot.
        Surface(
            modifier = Modifier
                .height(dimensionResource(id = 2131165463))
                .constrainAs(card) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The card stretches between the parent edges to form the full background. The
                    // text and radio are constrained to the same parent and come later, so they
                    // draw over it.
                    width = Dimension.fillToConstraints
                },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.very_large)),
            color = if (enable == false) colorResource(id = R.color.border_color_card) else if (isSelected == true) colorResource(id = R.color.secondary_transparent) else if(isSelected==false) colorResource(id = R.color.surface) else colorResource(id = R.color.surface),
            border = if (enable == false) BorderStroke(
                1.dp,
                colorResource(id = R.color.border_color_card)
            ) else if (isSelected == true) BorderStroke(
                1.dp,
                colorResource(id = R.color.primary)
            ) else BorderStroke(
                1.dp,
                colorResource(id = R.color.primary_on_surface)
            ),
            elevation = 0.dp
        ) { }

        // A null deliveryInstruction shows as empty text.
        KpnText(
            modifier = Modifier
                .constrainAs(text) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(horizontal = dimensionResource(id = R.dimen.generic_padding)),
            text = deliveryInstruction ?: "",
            fontSize = 11,
            fontColor = colorResource(id = if (isSelected == true) R.color.font_primary_dark else R.color.font_primary_light),
            style = TextStyle(
                color = colorResource(id = if (isSelected == true) R.color.font_primary_dark else R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.small_2_xa),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = 1
        )
        // The radio is composed only for a selected slot; otherwise the radio reference stays
        // unused and nothing is drawn at the end.
        if (isSelected==true) {
            KPNRadioBtn(isSelected == true,
                onClick = { },
                modifier=Modifier.constrainAs(radio) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                })
        }
    }
}
