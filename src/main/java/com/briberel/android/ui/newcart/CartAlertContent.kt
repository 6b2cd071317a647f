/*
 * Picks the cart's bottom area from a cart details result. For an online outlet it gathers lines
 * flagged unavailable or over quantity and stores the cart-level alerts in the caller's shared
 * holder. A slot alert instead opens the reservation dialog and leaves the holder empty. It then
 * shows the payment widget, the unavailable-items widget or nothing; otherwise it shows the
 * offline bar.
 */
package com.briberel.android.ui.newcart

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3Alert
import com.briberel.android.data.model.cartV3.CartV3Alerts
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.components.NewItemsUnavailableBottomWidget
import com.briberel.android.ui.newcart.components.NewPaymentWidget
import com.briberel.android.ui.newcart.components.NewStoreOfflineBottomBar
import kotlin.jvm.internal.Ref

class CartAlertContent(private val resource: Resource<NewCartDetailsV3Response?>,
                       private val fragment: NewCartFragment,
                       private val cartAlertHolder: Ref.ObjectRef<List<CartV3Alerts?>>) {

    @Composable
    operator fun invoke() {
        val outletInfo = resource.data?.outletInfo
        // Null outlet info or a null offline flag fails this check, so those cases also fall to
        // the offline bar.
        if (outletInfo?.isOffline == false) {

            // Only the first alert of each line is checked. The result is null when data or lines
            // are missing, and any exception yields an empty list.
            val notAvailCartLines: List<CartV3CartLine?>? = try {
                resource.data?.cartLines
                    ?.filter { cartLine ->
                        (cartLine?.cartLineAlerts?.isNotEmpty() == true &&
                                (cartLine.cartLineAlerts.firstOrNull()?.status == "STOCK_NOT_AVAILABLE" ||
                                        cartLine.cartLineAlerts.firstOrNull()?.status == "ITEM_NOT_AVAILABLE" ||
                                        cartLine.cartLineAlerts.firstOrNull()?.status == "MAX_QUANTITY_EXCEEDED"))
                    }

            } catch (e: Exception) {
                emptyList()
            }

            // A slot alert takes priority: it is copied into a CartV3Alert and handed to the
            // reservation dialog under the "alert" key.
            if (resource.data?.cartAlert?.isNotEmpty() == true && resource.data.cartAlert.firstOrNull()?.status == "SLOT_NOT_AVAILABLE") {
                val slotAlert = resource.data.cartAlert.firstOrNull()?.let {
                    CartV3Alert(
                        it.alertType,
                        it.status,
                        it.quantity,
                        it.title,
                        it.message
                    )
                }

                fragment.navController.navigate(R.id.action_dialog_reservation, bundleOf(Pair("alert", slotAlert)), null)

                // Clearing the holder makes canDisplay true below, so the payment widget can still
                // show when no lines are unavailable.
                cartAlertHolder.element = emptyList()
                try {
                    fragment.requireMainActivity()?.showViewCartBar(false)
                    fragment.requireMainActivity()?.showBottomNav(false)
                } catch (e: Exception) {
                    Log.e("Error", Log.getStackTraceString(e))
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                cartAlertHolder.element = resource.data?.cartAlert ?: emptyList()
            }

            // This compares alertType, not status. For example, a first alert whose alertType is
            // MAX_QUANTITY_EXCEEDED still allows payment, while any other first alert blocks it;
            // if no lines are unavailable either, nothing is shown.
            val canDisplay =
                cartAlertHolder.element.isEmpty() || cartAlertHolder.element.firstOrNull()?.alertType == "MAX_QUANTITY_EXCEEDED"
            if (canDisplay && notAvailCartLines.isNullOrEmpty()) {

                NewPaymentWidget(
                    fragment.cartViewModel,
                    resource.data?.paymentModes,
                    fragment.addressViewModel,
                    fragment.paymentViewModel,
                    SetFromCartAndNavigate(fragment),
                    NavigateToPaymentDialog(fragment),
                    ProceedToPayHandler(fragment)
                )

            } else if (notAvailCartLines?.isNotEmpty() == true) {
                // Null lines are dropped before the widget gets them.
                NewItemsUnavailableBottomWidget(notAvailCartLines.filterNotNull(), resource.data?.cartId,
                    RemoveCartLinesHandler(fragment))


            }

        } else {
            NewStoreOfflineBottomBar(resource.data?.outletInfo, resource.data?.deliveryEtaDetail)

        }


    }
}
