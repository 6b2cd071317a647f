package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.common.Products

/**
 * Open-PDP handler for the second [ProductsItem] preview. It does nothing.
 */
internal val PreviewOpenPdpNoOpAlt: (Products) -> Unit = {}
