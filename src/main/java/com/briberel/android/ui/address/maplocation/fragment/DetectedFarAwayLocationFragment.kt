/*
 * Shows a dialog fragment whose view hosts DetectedLocationNotSame from Compose. The first
 * callback records a saved address in the activity-scoped AddressViewModel and dismisses; the
 * second callback only dismisses. The load-trace name is a fixed string.
 */
package com.briberel.android.ui.address.maplocation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.databinding.FragmentDetectedFarAwayLocationBinding
import com.briberel.android.ui.address.maplocationnew.components.widgets.DetectedLocationNotSame
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetectedFarAwayLocationFragment : Hilt_DetectedFarAwayLocationFragment<FragmentDetectedFarAwayLocationBinding>() {
    /**
     * Scoped to the activity, so other screens of the same activity see the isSavedAddress update
     * posted here.
     */
    private val addressViewModel : AddressViewModel by activityViewModels<AddressViewModel>()
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentDetectedFarAwayLocationBinding {
        return FragmentDetectedFarAwayLocationBinding.inflate(inflater, container, false)
    }

    override fun setFirebaseLoadTraceName(): String {
        return "DetectedFarAwayLocationFragment-LoadTime"

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super and is skipped when no dialog is attached, as happens when the
        // fragment is not shown as a dialog.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onViewCreated(view, savedInstanceState)
        binding?.farAwayLocationView?.setContent {
            DetectedLocationNotSame(
                {
                    // postValue queues the update for the main thread, so observers may see true
                    // after the dismiss below has begun.
                    addressViewModel.isSavedAddress.postValue(true)
                    dismiss()
                }, {
                    dismiss()
                }
            )
        }
    }

}
