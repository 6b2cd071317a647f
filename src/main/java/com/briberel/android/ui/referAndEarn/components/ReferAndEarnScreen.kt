/*
 * Builds the refer-and-earn screen from a LiveData of a campaign resource and re-renders whenever
 * that LiveData emits. The campaign title, subtitle, description, coupon code, share message and
 * terms are all read from the latest emission's data, and text falls back to an empty string while
 * nothing has arrived. A bordered row shows the coupon code between a copy icon, which writes the
 * code to the clipboard, and a Share label, which opens a system chooser and then calls the
 * caller's callback. A bottom view is added below the scrolling list only when the data marks the
 * user as eligible.
 */
package com.briberel.android.ui.referAndEarn.components

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.briberel.android.R
import com.briberel.android.data.model.referral.ReferralGetCampaignsResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getRupeeAnnotatedString
import java.util.Locale

/**
 * The caller supplies the LiveData plus two callbacks: shareEvent runs after each Share tap, and
 * openApplyReferralBottomSheet is passed unchanged to OpenReferBottomSheetView. The screen keeps
 * no state of its own beyond the observed value.
 */
@Composable
fun ReferAndEarnScreen(
    userCampaignsResponse: LiveData<Resource<ReferralGetCampaignsResponse>>,
    shareEvent: () -> Unit,
    openApplyReferralBottomSheet: () -> Unit
) {

    // The clipboard manager and context are read here during composition because the click lambdas
    // below are not composable and cannot read composition locals themselves.
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // observeAsState yields null until the LiveData has a value, and the Resource's data can also
    // be null. Each read therefore uses safe calls, so a missing field shows as empty text instead
    // of failing.
    val getCampaignsResponse by userCampaignsResponse.observeAsState()

    Column(modifier = Modifier.fillMaxSize()) {

        // weight(1f) gives the list all height the Column has left after the optional bottom view.
        // That keeps the bottom view pinned at the foot of the screen while the list scrolls above
        // it.
        LazyColumn(modifier = Modifier.weight(1f).padding(dimensionResource(id = R.dimen._16sdp))) {
            item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_20))) }

            item {
                KpnText(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Refer & Earn with ExampleMart",
                    18,
                    color = colorResource(id = R.color.font_secondary_new),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_secondary_new),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.sp_18),
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontSecondary
                    )
                )
            }
            item {
                // A null title becomes an empty string before getRupeeAnnotatedString is applied,
                // so the extension always receives a non-null receiver.
                KpnText(
                    modifier = Modifier.fillMaxWidth(),
                    text = (getCampaignsResponse?.data?.content?.title ?: "").getRupeeAnnotatedString(),
                    18,
                    color = colorResource(id = R.color.font_secondary_new),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_secondary_new),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._18ssp),
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontSecondary
                    )
                )
            }
            item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_10))) }
            item {
                KpnText(
                    modifier = Modifier.fillMaxWidth(),
                    text = getCampaignsResponse?.data?.content?.subTitle ?: "",
                    14,
                    color = colorResource(id = R.color.font_primary_dark),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary
                    )
                )
            }

            item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_40))) }
            item {
                // The description is drawn with the last_orders colour and a thin weight, smaller
                // than the subtitle above it.
                KpnText(
                    modifier = Modifier.fillMaxWidth(),
                    text = getCampaignsResponse?.data?.content?.description ?: "",
                    10,
                    color = colorResource(id = R.color.last_orders),
                    style = TextStyle(
                        color = colorResource(id = R.color.last_orders),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontWeight = FontWeight.Thin,
                        fontFamily = fontSecondary
                    )
                )
            }

            item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_40))) }

            item {
                // A white card with a border and no elevation holds the copy icon, the coupon code
                // and the Share label in one row.
                Surface(
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen._8sdp)),
                    color = Color.White,
                    border = BorderStroke(
                        dimensionResource(id = R.dimen._1sdp),
                        colorResource(id = R.color.border_color)
                    ),
                    elevation = 0.dp
                ) {
                    Row(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen._8sdp),
                            vertical = dimensionResource(id = R.dimen._12sdp)
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_copy),
                            contentDescription = "Copy Referral code",
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen._14sdp))
                                .clickable {
                                    // The clipboard receives the coupon code in its stored case,
                                    // while the label beside the icon shows it uppercased. A
                                    // missing code copies an empty string.
                                    clipboardManager.setText(
                                        AnnotatedString(
                                            getCampaignsResponse?.data?.coupon?.couponCode ?: ""
                                        )
                                    )
                                    // The toast call runs after every tap on the icon, including
                                    // when the copied text is empty.
                                    CommonMethods.backgroundThreadShortToast(
                                        context,
                                        "Referral Code Copied!"
                                    )
                                }
                        )

                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))

                        // weight(1f) lets the code take the row's free width so Share sits at the
                        // right edge. Locale.US makes the uppercasing independent of the device
                        // locale; for example, a code "ref10" always shows as "REF10".
                        KpnText(
                            modifier = Modifier.weight(1f),
                            text = getCampaignsResponse?.data?.coupon?.couponCode
                                ?.uppercase(Locale.US) ?: "",
                            10,
                            color = colorResource(id = R.color.font_primary_dark),
                            style = TextStyle(
                                color = colorResource(id = R.color.font_primary_dark),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontSecondary
                            )
                        )

                        KpnText(
                            modifier = Modifier.clickable {
                                // An ACTION_SEND intent with type text/plain carries share_message
                                // as EXTRA_TEXT. createChooser wraps it with a null title, so the
                                // system supplies its default chooser heading.
                                val shareIntent = Intent()
                                shareIntent.action = Intent.ACTION_SEND
                                shareIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    getCampaignsResponse?.data?.share_message
                                )
                                shareIntent.type = "text/plain"
                                val launchIntent =
                                    Intent.createChooser(shareIntent, null)

                                // Only open the chooser when there is a message to share
                                if (!getCampaignsResponse?.data?.share_message.isNullOrEmpty()) {
                                    context.startActivity(launchIntent)
                                }
                                // shareEvent is called on every tap, whether or not the chooser
                                // was launched.
                                shareEvent()
                            },
                            text = "Share",
                            12,
                            color = colorResource(id = R.color.error),
                            style = TextStyle(
                                color = colorResource(id = R.color.error),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontSecondary
                            )
                        )
                    }
                }
            }

            item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_20))) }

            // termsConditions is passed as it is, so TermsAndConditionReferralView receives null
            // while no data has arrived.
            item { TermsAndConditionReferralView(getCampaignsResponse?.data?.termsConditions) }
        }

        // Comparing with true treats a null flag or missing data as not eligible, so the bottom
        // view only appears once the response explicitly marks the user as eligible.
        if (getCampaignsResponse?.data?.isEligibleForCampaign == true) {
            OpenReferBottomSheetView(openApplyReferralBottomSheet)
        }
    }
}
