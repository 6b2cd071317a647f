/*
 * Holds test overrides; when they are unset, IO is Dispatchers.IO and viewModelScope() returns the
 * ViewModel's own scope.
 */
package com.briberel.android.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object DispatchersProvider {
    private var unitTestDispatcher: CoroutineDispatcher? = null
    var unitTestCoroutineScope: CoroutineScope? = null

    val IO: CoroutineDispatcher
        get() = unitTestDispatcher ?: Dispatchers.IO
}
