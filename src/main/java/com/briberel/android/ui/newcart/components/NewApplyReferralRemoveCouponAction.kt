/*
 * Shows the bin icon as a clickable image that runs the caller's onRemoveCoupon lambda on every
 * tap; it holds no state, so removing the coupon is up to the caller.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.briberel.android.R

@Composable
fun NewApplyReferralRemoveCouponAction(onRemoveCoupon: () -> Unit) {
    Image(
        modifier = Modifier
            .clickable {
                onRemoveCoupon() // Execute the lambda when clicked
            },
        painter = painterResource(id = R.drawable.ic_bin),
        contentDescription = "Remove Coupon"
    )
}
