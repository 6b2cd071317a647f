/*
 * Zero-argument function returning the activity's ViewModelStore, read from the activity on each
 * call rather than held here.
 */
package com.briberel.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class MainActivityViewModelStoreProducer5(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
