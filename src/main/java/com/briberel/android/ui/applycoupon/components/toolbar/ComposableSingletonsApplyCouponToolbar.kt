/*
 * Provides three composable lambdas for the apply-coupon toolbar: the back icon, the hint for the
 * code field and the label of the apply button. Because each is a val on an object, each lambda is
 * created once, and every read returns the same instance. The two text lambdas use KpnText with
 * the same secondary font and size resource, and differ only in text, color and weight. Every
 * color and dimension is looked up from Android resources each time a lambda is invoked inside a
 * composition, so the results follow the current theme and configuration.
 */
package com.briberel.android.ui.applycoupon.components.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * The object is initialized on first access, so all three lambdas are built when any one of them
 * is first read. They can run only inside a composition, because colorResource, dimensionResource
 * and painterResource read the current composition locals. They are internal, so code outside this
 * module cannot reach them.
 */
object ComposableSingletonsApplyCouponToolbar {

    // Back navigation icon of the coupon toolbar
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_back),
            "Go Back",
            Modifier.size(
                dimensionResource(R.dimen.padding_radius_small)
            ),
            colorResource(R.color.font_primary_dark)
        )
    }

    // Hint shown in the coupon code field
    internal val `lambda-2`: @Composable () -> Unit = {
        KpnText(
            text = "Enter the code here",
            fontSize = 10,
            color = colorResource(R.color.font_primary_light),
            textAlign = TextAlign.Start,
            style =
            TextStyle(
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                letterSpacing = 0.0.em
            ),
            maxLines = 1
        )
    }

    // Label of the apply button
    internal val `lambda-3`: @Composable () -> Unit = {
        KpnText(
            text = " Apply ",
            fontSize = 10,
            color = colorResource(R.color.font_primary_dark),
            textAlign = TextAlign.Start,
            style =
            TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.0.em
            ),
            maxLines = 1
        )
    }
}
