package com.briberel.android.data.model.address

/**
 * The place's two display lines joined by ", ". When displayName is null, both parts read as
 * "null".
 */
fun ReverseGeoCodeResponse.fullAddress() = "${this.displayName?.primaryText}, ${
    this.displayName?.secondaryText
}"
