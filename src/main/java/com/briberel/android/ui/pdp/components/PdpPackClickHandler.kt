package com.briberel.android.ui.pdp.components

import androidx.compose.runtime.MutableState
import com.briberel.android.data.model.pdp.Pack

class PdpPackClickHandler(
    private val onPackClick: (Pack, isPageReloadRequired: Boolean) -> Unit,
    private val selectedPack: MutableState<Pack?>,
) {
    operator fun invoke(it: Pack) {
        // A null isPageReloadRequired is passed on as true, the same as an explicit true.
        onPackClick(it, false || it.isPageReloadRequired != false)
        // The selection is kept locally unless the page is reloaded for the new pack
        if (it.isPageReloadRequired != true) selectedPack.value = it
    }
}
