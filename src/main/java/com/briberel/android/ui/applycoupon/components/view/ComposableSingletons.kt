/*
 * Draws a fixed coupon offer row with Jetpack Compose, using hard-coded offer text. The row lambda
 * places a discount icon, a title, a subtitle and a bordered button in a ConstraintLayout. The
 * button's content is the label lambda in the same object.
 */
package com.briberel.android.ui.applycoupon.components.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Both lambdas are mutable internal vars. The row lambda reads lambda_1 each time it composes, so
 * assigning a new lambda_1 changes the button content in later compositions.
 */
object `ComposableSingletons$CouponViewKt` {
    internal var lambda_1: @Composable () -> Unit = {
        Text(
            text = " Apply ",
            modifier = Modifier.padding(dimensionResource(R.dimen._4sdp)),
            color = colorResource(R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(R.dimen._8ssp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontSecondary
        )
    }

    // Coupon row: discount icon, offer title and subtitle, and the "Apply" button on the right.
    internal var lambda_2: @Composable () -> Unit = {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen._10sdp))
        ) {
            // Each of the four references is bound once by constrainAs below. The title and
            // subtitle link to applyText before its Surface is declared, which ConstraintLayout
            // allows.
            val (icon, title, subtitle, applyText) = createRefs()
            Image(
                painter = painterResource(R.drawable.ic_discount),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon) {
                        // The icon is the anchor: it is fixed to the top-start corner, and the
                        // title hangs off its end and top.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .size(dimensionResource(R.dimen._33sdp))
            )
            Text(
                text = "Get 40% OFF up to ₹80",
                modifier = Modifier.constrainAs(title) {
                    // The title spans the gap between the icon's end and the button's start.
                    // fillToConstraints makes its width exactly that gap, so the text cannot
                    // extend under the button.
                    start.linkTo(icon.end)
                    end.linkTo(applyText.start)
                    top.linkTo(icon.top)
                    width = Dimension.fillToConstraints
                },
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSecondary
            )
            Text(
                text = "Save ₹80 with this code",
                modifier = Modifier.constrainAs(subtitle) {
                    // The subtitle starts at the title's start rather than the icon's end, so both
                    // lines share one left edge. It sits directly under the title.
                    start.linkTo(title.start)
                    end.linkTo(applyText.start)
                    top.linkTo(title.bottom)
                    width = Dimension.fillToConstraints
                },
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSecondary
            )
            // The button is pinned top-end independently of the text. It has a 0.2dp border in the
            // primary color, and its content is lambda_1.
            Surface(
                modifier = Modifier.constrainAs(applyText) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                shape = RoundedCornerShape(dimensionResource(R.dimen._5sdp)),
                color = colorResource(R.color.primary_button_new),
                border = BorderStroke(0.2.dp, colorResource(R.color.primary)),
                content = lambda_1
            )
        }
    }
}
