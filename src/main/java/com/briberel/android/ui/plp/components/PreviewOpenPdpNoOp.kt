package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.common.Products

/**
 * Open-PDP handler for the [ProductsItem] preview. It does nothing.
 */
internal val PreviewOpenPdpNoOp: (Products) -> Unit = {}
