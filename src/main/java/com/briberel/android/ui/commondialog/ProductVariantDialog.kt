/*
 * Bottom sheet that shows a product's variants and lets the user add them to the cart or change
 * their quantity. On view creation it asks the shared cart view model to refresh the cart, reads
 * the product from the arguments, requests the variants from PlpViewModel, and shows
 * ProductVariantView only when the product has more than one variant. Add and update actions from
 * that view are passed back as callbacks that forward to NewCartViewModel with the current cart
 * id. All three view models are scoped to the activity, so cart id, totals and preferences are
 * shared with other screens of that activity.
 */
package com.briberel.android.ui.commondialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseBottomSheetDialogFragment
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products
import com.briberel.android.databinding.DialogProductVariantBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.commondialog.components.ProductVariantView
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.ui.plp.viewModel.PlpViewModel
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException

class ProductVariantDialog : BaseBottomSheetDialogFragment<DialogProductVariantBinding>() {
    var product: Products? = null
    var productId: String? = null
    private val cartViewModel: NewCartViewModel by activityViewModels()
    private val plpViewModel: PlpViewModel by activityViewModels()
    private val userPreferenceViewModel: UserPreferenceViewModel by activityViewModels()

    private fun fetchCartCountApiCall() {
        if ("${cartViewModel.cartId}".isNotEmpty()) {
            cartViewModel.fetchUserCartList()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun observerForCart() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is added again each time the view is recreated.
        cartViewModel.fetchCartResponse.observe(viewLifecycleOwner) { r ->
            when (r.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                    r.data?.let { resp ->
                        cartViewModel.cartId = resp.cartId
                        // Only the ITEM_TOTAL and SAVINGS_TOTAL entries are used, and other types
                        // are ignored; if the same type appears twice, the later entry overwrites
                        // the earlier one.
                        resp.totals?.forEach { t ->
                            when (t?.type) {
                                "ITEM_TOTAL" -> cartViewModel.totalAmount.value = t?.price?.actualPrice
                                "SAVINGS_TOTAL" -> cartViewModel.savedAmount.value = t?.price?.actualPrice
                            }
                        }
                        // Publishes the returned cart lines to fetchCountList, replacing the
                        // previous list.
                        cartViewModel.fetchCountList.value = resp.cartLines
                        // Outlet and address preferences are changed only when recycleCache is
                        // true, and only when the returned value is non-null and differs from the
                        // stored one.
                        if (resp.recycleCache == true) {
                            resp.outletId?.let { outletId ->
                                if (userPreferenceViewModel.outletID != outletId) userPreferenceViewModel.outletID = outletId
                            }
                            resp.addressId?.let { addressId ->
                                if (userPreferenceViewModel.addressId != addressId) userPreferenceViewModel.addressId = addressId
                            }
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    if (r.message != null && r.message.isNotEmpty()) showToast(
                        r.message,
                        true
                    )
                    // A failure while sending analytics is logged, so it cannot break the rest of
                    // the error handling.
                    try {
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(
                                navController
                            ), r.errorCode, r.message,
                            null, cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                else -> {
                    // Any other status is handled like ERROR, but without sending analytics.
                    hideLoadingDialog()
                    if (r.message != null && r.message.isNotEmpty()) showToast(
                        r.message,
                        true
                    )
                }
            }
        }
    }

    /**
     * If no cart id is known, an empty string is sent as the cart id.
     */
    fun addButton(addToCartReq: AddItemsToCartRequest) {
        cartViewModel.addItemsToCart(
            cartViewModel.cartId.orEmpty(),
            addToCartReq
        )
    }

    /**
     * Does nothing when no cart id is known.
     */
    fun updateButton(cartLine: String, updateCartReq: UpdateCartLineRequest) {
        cartViewModel.cartId?.let {
            cartViewModel.updateCartLine(
                it,
                cartLine,
                updateCartReq
            )
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "ProductVariantDialog-LoadTime"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep a reference to the destroyed view.
        binding = null
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogProductVariantBinding {
        return DialogProductVariantBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The window is made transparent before the base setup runs, so the sheet's own layout
        // supplies the background.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onViewCreated(view, savedInstanceState)
        fetchCartCountApiCall()
        arguments?.let {
            try {
                product = it.getParcelable("productItem")
                Log.d("product", "$product")
                // The id comes from the parcelled product, or from the "ksin" argument when there
                // is no product or it has no id.
                productId = product?.productId ?: it.getString("ksin")
                if (productId != null) {
                    plpViewModel.getPDPVariants(productId!!)
                    binding?.variantView?.setContent {
                        if (product != null) {
                            val count = product?.variantsCount
                            // The variant view is built only when there is more than one variant:
                            // a count of 3 shows it, and a count of 1 leaves the sheet empty.
                            if (count!! > 1) {
                                // The update callback wraps the new quantity, for example 2, into
                                // UpdateCartLineRequest(CartLine(QuantityForCartLine(2))) for the
                                // given line.
                                ProductVariantView(plpViewModel, cartViewModel, ::addButton, { line, count -> updateButton(line, UpdateCartLineRequest(CartLine(QuantityForCartLine(count)))) }, {
                                    try {
                                        dismiss()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }, product?.productTitle, product?.brandName)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the arguments is replaced by a new exception with a
                // fixed message, so the original cause is not kept.
                throw Exception(" list cannot be null")
            }
        }
        // Registered after the cart fetch has been requested in onViewCreated.
        observerForCart()

    }

}
