/*
 * Hosts a Compose gallery inside a view-binding fragment. onViewCreated sets the compose view's
 * content to ProductImageGalleryScreen, which gets the activity-scoped PlpViewModel and an onExit
 * callback that goes back one destination. No toolbar is set up.
 */
package com.briberel.android.ui.pdp.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentProductImageGalleryBinding
import com.briberel.android.ui.pdp.components.ProductImageGalleryScreen
import com.briberel.android.ui.plp.viewModel.PlpViewModel

class ProductImageGalleryFragment : BaseFragment<FragmentProductImageGalleryBinding>() {
    /**
     * Scoped to the host activity, so the gallery shares its PlpViewModel instance with the
     * activity's other fragments.
     */
    private val plpViewModel by activityViewModels<PlpViewModel>()

    override fun setToolbar() {}

    override fun setFirebaseLoadTraceName(): String = "ProductImageGalleryFragment-LoadTrace"

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductImageGalleryBinding {
        return FragmentProductImageGalleryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If binding is null, no content is set and the view stays empty.
        binding?.productImageComposeView?.setContent {
            ProductImageGalleryScreen(
                plpViewModel,
                onExit = {
                    try {
                        // Navigation is skipped when there is no current destination. Any
                        // Exception thrown by navigateUp is caught and logged at debug level.
                        if (navController.currentDestination != null) {
                            navController.navigateUp()
                        }
                    } catch (ex: Exception) {
                        Log.d("", ex.stackTraceToString())
                    }
                }
            )
        }
    }
}
