/*
 * Returns a landmark change callback that stores every edit and, while an error is shown, clears
 * it once the text is non-blank.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.runtime.MutableState

internal fun LandmarkChangeHandler(
    landmark: MutableState<String>,
    isLandMarkError: MutableState<Boolean>,
): (String) -> Unit = { it: String ->
    landmark.value = it
    if (isLandMarkError.value)
        isLandMarkError.value = it.isBlank()
}
