/*
 * Supplies CreationExtras on demand from an optional producer, or from the activity's defaults.
 */
package com.briberel.android

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class MainActivityCreationExtrasProducer15(
    private val extrasProducer: (Function0<androidx.lifecycle.viewmodel.CreationExtras>)?,
    private val activity: ComponentActivity
) : Lambda<androidx.lifecycle.viewmodel.CreationExtras>(0), Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // Falls back only when extrasProducer is null; a given producer's result is returned
        // unchanged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
