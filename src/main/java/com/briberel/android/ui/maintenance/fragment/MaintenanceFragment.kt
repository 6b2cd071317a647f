package com.briberel.android.ui.maintenance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briberel.android.R
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentAppMaintenanceBinding
import com.briberel.android.domain.errorHandler.ErrorStatus
import com.briberel.android.ui.common_ui.widgets.GenericImageTextWidget

/**
 * Destination of action_global_to_maintenanceFragment. A network error (error_type NETWORK_ERROR)
 * offers a retry, which starts the app again (its start-up calls with the splash); every other type
 * shows the same fixed content.
 */
class MaintenanceFragment : BaseFragment<FragmentAppMaintenanceBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppMaintenanceBinding =
        FragmentAppMaintenanceBinding.inflate(inflater, container, false)

    override fun setFirebaseLoadTraceName(): String {
        return "MaintenanceFragment-LoadTime"
    }

    override fun setToolbar() {
        // no toolbar on this screen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getSerializable(getString(R.string.error_type)) == ErrorStatus.NETWORK_ERROR) {
            binding?.errorCompose?.setContent {
                GenericImageTextWidget(imgResID = R.drawable.ic_no_connection, errorTitle = "Oops!", errorBody = "Something Went Wrong",
                    buttonText = "Retry", onClick = { requireMainActivity()?.restartApp() })
            }
        } else {
            binding?.errorCompose?.setContent(maintenanceErrorContent)
        }
    }
}
