/*
 * Holds a composable lambda that shows a generic image-and-text error reading "Oops!" with
 * "Something Went Wrong".
 */
package com.briberel.android.ui.maintenance.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.ui.common_ui.widgets.GenericImageTextWidget

internal val maintenanceErrorContent: @Composable () -> Unit = {
    GenericImageTextWidget(errorTitle = "Oops!", errorBody = "Something Went Wrong")
}
