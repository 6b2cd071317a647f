/*
 * Shows the wallet screen: once the view exists it reads the stored login flag, then either asks
 * the wallet view model for balance and transactions or navigates to login. Observers on the view
 * model's balance and transaction results show or hide a loading dialog and toast error messages,
 * while error payloads marked SUCCESS are sent to analytics. The body and toolbar are Compose
 * content set into views from the binding, and WalletLayout receives the same view model.
 */
package com.briberel.android.ui.wallet.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentWalletBinding
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.WalletPageToolbar
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.ui.wallet.components.WalletLayout
import com.briberel.android.ui.wallet.viewmodel.WalletViewModel
import com.briberel.android.utils.CommonMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**Developer Notes:
 * This file is responsible for handling user interactivity with WalletLayout.kt
 * All the components of the wallet screen are out sourced to WalletLayout.kt
 */

class WalletFragment : BaseFragment<FragmentWalletBinding>() {
    /**
     * Scoped to the host activity, so the data loaded here is the same instance WalletLayout
     * renders and outlives this fragment's view.
     */
    private val walletViewModel by activityViewModels<WalletViewModel>()
    private val userPreferenceViewModel by activityViewModels<UserPreferenceViewModel>()

    private fun observeWalletResponse() {
        // Both observers drive one loading dialog, so the latest emission decides: if the balance
        // reaches SUCCESS while transactions are still LOADING, the dialog is hidden early.
        walletViewModel.walletBalance.observe(viewLifecycleOwner) { walletBalance ->
            when (walletBalance.status) {
                Resource.Status.SUCCESS -> hideLoadingDialog()

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(walletBalance.message)
                }

                Resource.Status.LOADING -> showLoadingDialog()

                else -> hideLoadingDialog()
            }
        }

        walletViewModel.walletTransactions.observe(viewLifecycleOwner) { walletTransactions ->
            when (walletTransactions.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingDialog()
                }

                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    showToast(walletTransactions.message)
                }

                Resource.Status.LOADING -> showLoadingDialog()

                else -> hideLoadingDialog()
            }
        }

        // Only SUCCESS-status error data is logged and reported, tagged with the page name; any
        // exception from building the bundle is caught and logged so it does not escape the
        // observer.
        walletViewModel.errorData.observe(viewLifecycleOwner) {
            try {
                if (it?.status != null && it.status == Resource.Status.SUCCESS) {
                    Log.e("wallet", it.data.toString())
                    analyticsErrorEvent(CommonMethods.getErrorBundle(it.data, "wallet_page"))
                }
            } catch (e: Exception) {
                Log.e("observer", e.toString())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(Dispatchers.Main) {
            // A missing activity, view model or helper yields null, and anything but true is
            // treated as logged out.
            val isLoggedIn = requireMainActivity()?.mainViewModel?.preferenceDataStoreHelper?.getIsLoggedIn()
            if (isLoggedIn == true) {
                walletViewModel.getWalletBalance()
                walletViewModel.getWalletTransactions()
            } else {
                hideLoadingDialog()
                navController.navigate(R.id.action_global_to_login_fragment)
            }
        }
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again on each onViewCreated.
        observeWalletResponse()
        binding?.walletView?.apply {
            setContent {
             WalletLayout(walletViewModel)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWalletBinding {
        return FragmentWalletBinding.inflate(inflater, container, false)
    }

    override fun setFirebaseLoadTraceName(): String {
        return "WalletFragment-LoadTrace"
    }

    override fun setToolbar() {
        binding?.toolbarView?.apply {
            setContent {
                // The title is taken from the current navigation destination's label.
                WalletPageToolbar(navController.currentDestination?.label.toString(), true, false, navController)
            }
        }
    }

}
