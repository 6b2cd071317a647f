package com.briberel.android.ui.pdp.components

import androidx.compose.runtime.MutableState
import com.briberel.android.data.model.pdp.Pack

class PdpPackClickHandler(
    private val onPackClick: (Pack, isPageReloadRequired: Boolean) -> Unit,
    private val selectedPack: MutableState<Pack?>,
) {
    operator fun invoke(pack: Pack) {
        // A null isPageReloadRequired is passed on as true, the same as an explicit true.
        onPackClick(pack, false || pack.isPageReloadRequired != false)
        // The selection is kept locally unless the page is reloaded for the new pack
        if (pack.isPageReloadRequired != true) selectedPack.value = pack
    }
}
