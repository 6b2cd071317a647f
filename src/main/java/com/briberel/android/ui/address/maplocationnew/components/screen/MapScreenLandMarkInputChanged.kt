/*
 * Handles landmark edits as a (String) -> Unit: it stores the new text and clears the landmark
 * error flag, which hides any error shown.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.compose.runtime.MutableState

private class MapScreenLandMarkInputChanged(
    private val landMark: MutableState<String>,
    private val islandMark1Error: MutableState<Boolean>
) :
    (String) -> Unit {
    override fun invoke(it: String) {
        landMark.value = it
        islandMark1Error.value = false
    }

}
