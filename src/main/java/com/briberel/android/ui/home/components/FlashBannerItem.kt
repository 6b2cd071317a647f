/*
 * Shows the flash banner item on the home list only once its resource reaches SUCCESS, pairing the
 * draw with a one-off analytics report. The report is built from customer data read through the
 * home view model's data store helper. Nothing is drawn while the status is anything else or null.
 */
package com.briberel.android.ui.home.components

import com.briberel.android.utils.logException
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.briberel.android.data.model.home.CMSFlashBannerResponse
import com.briberel.android.data.model.home.Widgets
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.cms.components.banner.FLASH_BANNER
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Flash banner LazyColumn item.
 *
 * Once the banner has loaded successfully, renders a [FLASH_BANNER] composable
 * and fires an analytics event (`home_flash_banner_view`) on first composition.
 */
class FlashBannerItem(
    private val flashBanner: State<Resource<CMSFlashBannerResponse>?>,
    private val widget: Widgets,
    private val scope: CoroutineScope,
    private val homeViewModel: HomeViewModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        if (flashBanner.value?.status == Resource.Status.SUCCESS) {
            // Keyed on Unit, this runs once while the SUCCESS branch stays composed; if the status
            // leaves SUCCESS and returns, the branch re-enters and the event fires again. The work
            // is launched on the passed scope rather than the effect's own, so leaving composition
            // does not cancel it.
            LaunchedEffect(Unit) {
                scope.launch {
                    try {
                        val bundle = Bundle().apply {
                            putString("page_name", "home_page")
                            putString("customer_id", homeViewModel.dataStoreHelper.getCustomerID())
                            putString("customer_name", homeViewModel.dataStoreHelper.getFullName())
                            putString("phone_number", homeViewModel.dataStoreHelper.getUserPhoneNumber())
                            // Missing banner data gives an empty name rather than null.
                            putString(
                                "flash_banner_name",
                                flashBanner.value?.data?.response?.flashInfoName ?: "",
                            )
                            // The flag is Yes whenever the response object exists, even with no
                            // name; since this runs only on SUCCESS, No marks a successful load
                            // without a response.
                            putString(
                                "flash_banner_flag",
                                if (flashBanner.value?.data?.response != null) "Yes" else "No",
                            )
                        }
                        AppsEventsForAnalytics.trackEvent("home_flash_banner_view", bundle)
                    } catch (e: Exception) {
                        // Any failure while building the bundle or tracking is caught here and
                        // passed to logException with this tag, so the banner still renders.
                        logException("trackeventhome", e)
                    }
                }
            }
            // Receives the State itself plus the container background, which may be null.
            FLASH_BANNER(flashBanner, widget.container?.background)
        }
    }
}
