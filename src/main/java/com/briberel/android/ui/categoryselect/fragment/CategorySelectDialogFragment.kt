/*
 * Shows a full-width dialog whose Compose content lists categories, and turns a pick into
 * navigation to the product listing screen. A category click writes the title and level-one id
 * into the shared bundle field, unless the id equals plpViewModel.initial. The click then goes
 * through dismissDialog, as the close button does. dismissDialog navigates with the bundle only
 * when something was written, so closing the dialog or picking plpViewModel.initial just closes
 * it.
 */
package com.briberel.android.ui.categoryselect.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.R
import com.briberel.android.base.BaseDialogFragment
import com.briberel.android.databinding.DialogCategorySelectBinding
import com.briberel.android.ui.categoryselect.component.SelectCategoryDialog
import com.briberel.android.ui.plp.viewModel.PlpViewModel

class CategorySelectDialogFragment :
    BaseDialogFragment<DialogCategorySelectBinding>() {
    private val plpViewModel: PlpViewModel by activityViewModels()
    /**
     * Only onCategoryClick fills this and only dismissDialog reads it; an empty bundle means no
     * navigation takes place.
     */
    val bundle = Bundle()

    private fun dismissDialog() {
        try {
            if (!bundle.isEmpty) {
                navController.navigate(R.id.action_global_to_PLPFragment, bundle)
            }
        } catch (e: Exception) {
            Log.d("", e.stackTraceToString())
        }
        // Runs even when navigation throws, so the dialog always closes.
        dismiss()
    }

    private fun onCategoryClick(categoryID: String, categoryName: String) {
        try {
            if (categoryID != plpViewModel.initial) {
                bundle.putString("toolbar_title", categoryName)
                bundle.putString("category_id_l1", categoryID)
            }
        } catch (e: Exception) {
            Log.d("", e.stackTraceToString())
        }
        dismissDialog()
    }

    override fun setFirebaseLoadTraceName(): String {
        return "CategorySelectDialogFragment-LoadTrace"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogCategorySelectBinding.inflate(inflater, container, false)


    override fun onResume() {
        super.onResume()
        // On each resume the window is widened to the full screen width, while the height follows
        // the content.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            dialogCompose.setContent {
                SelectCategoryDialog(
                    onCategoryclick = { id, name -> onCategoryClick(id, name) },
                    onCloseClick = { dismissDialog() },
                    plpViewModel
                )
            }
        }

    }
}
