/*
 * Renders a CMS banner as a full-width, fixed-height card showing the banner's first image, and
 * turns a tap into navigation plus an analytics event. On a click, the banner's target content id
 * and display mode go to the caller's onClick. A coroutine then logs "banner_clicked" with banner
 * fields and store details read from the cart view model.
 */
package com.briberel.android.ui.common_ui.cms.components.banner

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
fun BANNER_PP1(
    item: CMSBannerListResponseItem?,
    outletID: String?,
    onClick: (String, String) -> Unit,
    cartViewModel: NewCartViewModel
) {
    // The scope is tied to this composition, so an analytics call still running when the banner
    // leaves the screen is cancelled.
    val scope = rememberCoroutineScope()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen._140sdp))
            .clickable {
                // Taps do nothing when the item, target or content id is null. With a content id
                // but no display mode, onClick is skipped, yet the event below is still logged.
                item?.target?.contentId?.let { targetId ->
                    item.target?.displayMode?.let { targetType ->
                        onClick(targetId, targetType)
                    }
                    scope.launch {
                        // store_status stays null until the cart response holding outlet info has
                        // loaded, and assigned_store is null when the view model has no data store
                        // helper.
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
        // Only the first image is drawn, stretched to the card bounds.
        Image(
            painter = CommonMethods.loadImage(item?.media?.images?.getOrNull(0)?.c3ImageUrl),
            contentDescription = item?.media?.images?.getOrNull(0)?.label,
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )
    }
}
