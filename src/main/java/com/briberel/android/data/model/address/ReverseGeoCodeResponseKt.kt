package com.briberel.android.data.model.address

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

/**
 * When displayName is null, both parts reach joinTwo as null.
 */
fun ReverseGeoCodeResponse.fullAddress() = QuickSelectComponentUtils.joinTwo(
    this.displayName?.primaryText,
    this.displayName?.secondaryText
)
