/*
 * Renders a CMS banner as a shorter full-width card, set below preceding content by top padding,
 * showing the banner's first image. A tap forwards the target's content id and display mode to
 * onClick. In a coroutine, it then logs a "banner_clicked" event with the banner's name, position
 * and content id, plus the assigned outlet and store status from the cart view model.
 */
package com.briberel.android.ui.common_ui.cms.components.banner

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf

import com.briberel.android.R
import com.briberel.android.data.model.home.CMSBannerListResponseItem
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.storeStatus

import kotlinx.coroutines.launch

@SuppressLint("UnrememberedMutableState")
@Composable
fun BANNER_PP2(
    item: CMSBannerListResponseItem?,
    outletID: String?,
    onClick: (String, String) -> Unit,
    cartViewModel: NewCartViewModel
) {
    // The scope is remembered across recompositions and cancelled when the banner leaves
    // composition, which also stops a pending analytics call.
    val scope = rememberCoroutineScope()
    // Padding comes before height in the chain, so the top gap sits outside the card's fixed
    // height instead of shrinking the image area.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(
                    id = R.dimen.dimens_24
                )
            )
            .height(dimensionResource(id = R.dimen._88sdp))
            .clickable {
                // The whole click does nothing without a content id. A missing display mode only
                // skips onClick, so the event is still sent.
                item?.target?.contentId?.let { targetId ->
                    item.target?.displayMode?.let { targetType ->
                        onClick(targetId, targetType)
                    }
                    scope.launch {
                        // store_status is null until fetchCartResponse holds outlet info, and
                        // assigned_store is null when dataStoreHelper is null.
                        AppsEventsForAnalytics.trackEvent(
                            "banner_clicked",
                            bundleOf(
                                "banner_name" to item.bannerName,
                                "banner_position" to item.position,
                                "banner_category" to item.target.contentId,
                                "assigned_store" to cartViewModel.dataStoreHelper?.getOutletID(),
                                "store_status" to (cartViewModel.fetchCartResponse.value?.data?.outletInfo?.let { outlet ->
                                    outlet.storeStatus(
                                    )
                                })
                            )
                        )
                    }
                }
            },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.dimens_8)),
        elevation = 0.dp
    ) {
        // Shows only the first image, stretched to fill the card.
        Image(
            painter = CommonMethods.loadImage(item?.media?.images?.getOrNull(0)?.c3ImageUrl),
            contentDescription = item?.media?.images?.getOrNull(0)?.label,
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )
    }
}
