package com.briberel.android.ui.newcart.components

import android.util.Log
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3Alerts
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.ShoppingCartEmptyWidget
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import kotlinx.coroutines.launch

@Keep
@Composable
fun NewCartV3View(
    cartViewModel: NewCartViewModel,
    getShoppingAction: () -> Unit,
    onButtonClick: (String, String) -> Unit,
    onSlotClick: () -> Unit,
    onReferralClick: () -> Unit,
    onDeliveryInstructionClick: (String?) -> Unit,
    onUpdateSpecialInstructions: (String?) -> Unit,
    updatePaymentMethods: (String, String, StoreInfoModel?) -> Unit,
    openDeliveryIntructionBottomsheet: () -> Unit,
    openTermsPolicyBottomsheet: () -> Unit,
    priceInfoClick: (MaxItemLimitModel) -> Unit,
    onRemoveCoupon: () -> Unit,
    isFromReOrder:Boolean?,
    addOnClick: (String, String) -> Unit,
    onPdpClick: (CartCardV3) -> Unit

) {

    val fetchCartResponse = cartViewModel.fetchCartDetailsResponse.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the host and its queued snackbars survive recomposition.
    val snackState = remember { SnackbarHostState() }

    // Runs in its own coroutine so the effect is not held up while the snackbar is showing.
    val showMaxLimit: (String, String) -> Unit = { message, title ->
        coroutineScope.launch {
            showMaxLimitSnackbar(snackState, title, message)
        }
    }

    var alertMessage by remember { mutableStateOf("") }
    var alertTitle by remember { mutableStateOf("") }

    val response = fetchCartResponse.value?.data

    if (fetchCartResponse.value?.status == Resource.Status.SUCCESS) {
        // Keyed on the response object, so alerts are evaluated and shown once per new cart result
        // rather than on every recomposition.
        LaunchedEffect(response) {

            var alertsList: List<CartV3Alerts?>? = emptyList()
            if (!fetchCartResponse.value?.data?.cartAlert.isNullOrEmpty()) {
                val status =
                    fetchCartResponse.value?.data?.cartAlert?.firstOrNull()?.status
                // If the first cart-level alert is SLOT_NOT_AVAILABLE, all cart-level alerts are
                // dropped, which lets the line-level check below run instead.
                if (status != "SLOT_NOT_AVAILABLE" &&
                    fetchCartResponse.value?.data?.cartAlert != null
                ) alertsList = fetchCartResponse.value?.data?.cartAlert
                else alertsList = emptyList()
            }

            // Line-level alerts are only consulted when a current cart line is set and no
            // cart-level alert survived, so cart-level alerts take precedence.
            if (!cartViewModel.currentCartLine.isNullOrBlank() && alertsList?.isEmpty() == true) {
                // Any exception during the search falls back to an empty list, which means no
                // snackbar is shown.
                alertsList = try {
                    // First line of the current cart line id whose first alert is a stock or purchase limit issue
                    val matchingCart: CartV3CartLine? = fetchCartResponse.value?.data?.cartLines?.firstOrNull {
                        if (cartViewModel.currentCartLine != it?.cartLineId || it?.cartLineAlerts.isNullOrEmpty()) {
                            return@firstOrNull false
                        }
                        if (it?.cartLineAlerts?.firstOrNull()?.status == "STOCK_NOT_AVAILABLE" &&
                            it?.cartLineAlerts?.firstOrNull()?.status == "ITEM_NOT_AVAILABLE"
                        ) return@firstOrNull false
                        // Only these two statuses, as the line's first alert, make a line match;
                        // any other status yields an empty list.
                        it?.cartLineAlerts?.firstOrNull()?.status == "INSUFFICIENT_STOCK" ||
                            it?.cartLineAlerts?.firstOrNull()?.status == "PURCHASE_CONSTRAINT_MISMATCH"
                    }
                    if (matchingCart != null) {
                        // The matched line's full alert list is kept, but only its first entry is
                        // read below.
                        matchingCart.cartLineAlerts ?: emptyList()
                    } else emptyList()
                } catch (e: Exception) {
                    Log.e("dint find cart line", e.message.toString())
                    emptyList()
                }
                Log.e("cart", alertsList.toString())
            }

            // Page and cart id are set first, outside the try, so they stay in the bundle even if
            // reading the store fields throws.
            val eventTracking = bundleOf("page_name" to "cart_page", "cart_id" to cartViewModel.cartId)
            try {
                eventTracking.putString(
                    "assigned_store",
                    cartViewModel.fetchCartDetailsResponse.value?.data?.outletId
                )
                eventTracking.putString(
                    "store_status",
                    CommonMethods.getStoreStatus(
                        cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline
                            ?: false
                    )
                )
            } catch (_: Exception) {
            }
            // Message and title come from the first alert only; a missing list, alert or field
            // becomes an empty string.
            try {
                eventTracking.putString("error_status", alertsList?.firstOrNull()?.alertType)
                alertMessage = alertsList?.firstOrNull()?.message ?: ""
            } catch (e: Exception) {
                alertMessage = ""
            }
            try {
                eventTracking.putString("error_status", alertsList?.firstOrNull()?.alertType)
                alertTitle = alertsList?.firstOrNull()?.title ?: ""
            } catch (_: Exception) {
                alertTitle = ""
            }
            // With an empty alert list, both values are empty, so no snackbar and no alert
            // tracking event is sent.
            if (alertMessage.isNotBlank() || alertTitle.isNotBlank()) {
                showMaxLimit(alertTitle, alertMessage)
                coroutineScope.launch {
                    showCartAlertSnackbar(eventTracking)
                }
            }
        }
    }

    Box {
        val data = fetchCartResponse.value?.data
        val cartLines = data?.cartLines

        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // This also covers loading and error states, because they have no data or no lines.
            if (fetchCartResponse.value == null ||
                data == null ||
                cartLines == null ||
                cartLines.isEmpty()
            ) {

                ShoppingCartEmptyWidget(
                    text1 = "Add Something to make me happy!!",
                    text2 = "Oops! your Bag is empty",
                    text3 = "Continue Shopping",
                ) { getShoppingAction() }

            } else {

                // With cart lines present but no outlet id, the column stays empty.
                if (cartViewModel.outletID!=null){
                    NewCartV3Result(
                        fetchCartResponse = fetchCartResponse,
                        cartViewModel = cartViewModel,
                        openDeliveryIntructionBottomsheet = openDeliveryIntructionBottomsheet,
                        openTermsPolicyBottomsheet = openTermsPolicyBottomsheet,
                        onRemoveCoupon = onRemoveCoupon,
                        onButtonClick = onButtonClick,
                        onSlotClick = onSlotClick,
                        onReferralClick = onReferralClick,
                        onDeliveryInstructionClick = onDeliveryInstructionClick,
                        onUpdateSpecialInstructions = onUpdateSpecialInstructions,
                        updatePaymentMethods = updatePaymentMethods,
                        priceInfoClick = priceInfoClick,
                        addOnClick = addOnClick,
                        onPdpClick = onPdpClick
                    )}
            }
        }

        // Declared last in the Box so it is drawn over the cart content, pinned to the bottom.
        SnackbarHost(
            hostState = snackState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    horizontal = dimensionResource(R.dimen.spacing_16dp),
                    vertical = dimensionResource(R.dimen.spacing_12dp)
                ),
            snackbar = { snackbarData -> Snackbar(snackbarData) }
        )
    }
}
