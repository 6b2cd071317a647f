/*
 * Logs each received index at debug level, then passes it to the wrapped callback.
 */
package com.briberel.android.ui.pdp.components

import android.util.Log

class PDPImageClickListener(private val onImageClick: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        Log.d("INDEX", index.toString())
        onImageClick(index)
    }
}
