/*
 * Collects a nullable connectivity flag. Only an explicit false opens the maintenance screen, with
 * the error-type string as key for NETWORK_ERROR, and then hides the loading dialog.
 */
package com.briberel.android

import android.util.Log
import androidx.core.os.bundleOf
import com.briberel.android.domain.errorHandler.ErrorStatus
import kotlinx.coroutines.flow.FlowCollector

class MainActivityNetworkCheckCollector(
    private val activity: MainActivity
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        Log.d("NetworkCheck", value.toString())
        // null is treated like true and only logged.
        if (value == false) {
            Log.d("NetworkCheckIF", value.toString())
            // If navigate throws, hideLoadingDialog is skipped and the exception is only printed.
            try {
                val errorType = activity.getString(R.string.error_type)
                val args = Pair(errorType, ErrorStatus.NETWORK_ERROR)
                activity.navController.navigate(
                    R.id.action_global_to_maintenanceFragment,
                    bundleOf(args)
                )
                activity.hideLoadingDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
