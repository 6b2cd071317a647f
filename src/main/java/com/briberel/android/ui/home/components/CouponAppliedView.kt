/*
 * Shows a rounded, sliding banner with the coupon campaign message whenever the referral view
 * model's snackbar flag is true, and hides it again on its own. Two LiveData values drive it: the
 * flag controls visibility and the apply-coupon response supplies the text. Hiding is done by
 * posting false back to the same flag three seconds after it changes, so the caller only needs to
 * post true to show the banner.
 */
package com.briberel.android.ui.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.referral.viewmodel.ReferralViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.delay

@Composable
fun CouponAppliedView(referralViewModel: ReferralViewModel) {
    // Read only for its message text; while it is null the banner still shows, with empty text.
    val referralResponse by referralViewModel.applyCouponResponse.observeAsState()
    val showSnackbar by referralViewModel.showSnackbar.observeAsState()
    // Keyed on the flag, so the effect restarts on every change: a fresh true within the three
    // seconds cancels the old wait and starts a new full countdown.
    LaunchedEffect(showSnackbar) {
        delay(3000)
        // postValue is used, so the flag changes on the main thread, which then reruns this effect
        // with false and hides the banner.
        referralViewModel.showSnackbar.postValue(false)
    }
    // A null flag, as before the first value arrives, counts as hidden.
    AnimatedVisibility(
        visible = showSnackbar ?: false,
        enter = slideInVertically(initialOffsetY = { it / 2 }),
        exit = slideOutVertically(targetOffsetY = { it / 2 })
    ) {
        Surface(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.size_3xl),
                end = dimensionResource(id = R.dimen.size_3xl),
                bottom = dimensionResource(id = R.dimen.size_m)
            ),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_3xl)),
            elevation = dimensionResource(id = R.dimen.size_xs),
            color = colorResource(id = R.color.font_secondary_new)
        ) {
            Row(
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.size_3xl))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A small circular badge holding the voucher icon, centred by the Box inside it.
                Surface(
                    modifier = Modifier.size(dimensionResource(id = R.dimen.padding_small)),
                    shape = CircleShape,
                    color = colorResource(id = R.color.surface)
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_voucher),
                            contentDescription = null,
                            modifier = Modifier.size(dimensionResource(id = R.dimen._23sdp))
                        )
                    }
                }

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_3xl)))


                // Falls back to an empty string if the response, its data or the message is null;
                // one line only, so long messages are cut short.
                KpnText(
                    text = referralResponse?.data?.campaignsMessage ?: "",
                    fontSize = 11,
                    color = colorResource(id = R.color.font_on_primary),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_on_primary),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.size_s),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1,
                )
            }
        }
    }
}
