/*
 * Zero-argument function returning the activity's default ViewModelProvider.Factory.
 */
package com.briberel.android

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class MainActivityFactoryProducer7(private val activity: ComponentActivity) : Lambda<androidx.lifecycle.ViewModelProvider.Factory>(0), Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // Reads the property on each call; nothing is cached in this object.
        return activity.defaultViewModelProviderFactory
    }
}
