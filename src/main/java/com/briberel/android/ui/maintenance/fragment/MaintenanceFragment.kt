package com.briberel.android.ui.maintenance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briberel.android.base.BaseFragment
import com.briberel.android.databinding.FragmentAppMaintenanceBinding

/**
 * Destination of action_global_to_maintenanceFragment. The error_type argument is passed by the
 * callers, but the screen shows the same fixed content for every type.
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
        binding?.errorCompose?.setContent(maintenanceErrorContent)
    }
}
