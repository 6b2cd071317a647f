/*
 * Lazily supplies the owner activity's default ViewModel factory as a function object for
 * factory-producing lambda parameters.
 */
package com.briberel.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivitySpecialViewModelsDefault1(private val owner: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
