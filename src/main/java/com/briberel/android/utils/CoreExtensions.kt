/*
 * Small helpers for Android code: dp-to-pixel conversion, access to the fragment's host toolbar,
 * and a coroutine scope that tests can override.
 */
package com.briberel.android.utils

import android.content.res.Resources
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

fun Int.dp(): Int {
    var size = this.toFloat()
    size = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, size,
        Resources.getSystem().displayMetrics
    )
    // The result is truncated, not rounded: on a 2.75 density display, 10.dp() gives 27.5,
    // returned as 27. System metrics are used, not a context's.
    return size.toInt()
}

fun Fragment.setToolBar(toolBar: Toolbar?) {
    (activity as AppCompatActivity?)?.setSupportActionBar(toolBar)
}

fun Fragment.toolBar() = (activity as AppCompatActivity?)?.supportActionBar

fun ViewModel.viewModelScope(): CoroutineScope {
    return DispatchersProvider.unitTestCoroutineScope ?: this.viewModelScope
}
