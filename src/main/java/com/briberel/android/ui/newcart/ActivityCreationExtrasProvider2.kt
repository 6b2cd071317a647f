/*
 * Builds a lazy supplier of view-model creation extras that uses the given producer, or else the
 * host activity's defaults.
 */
package com.briberel.android.ui.newcart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

inline fun Fragment.activityCreationExtrasProvider(noinline extrasProducer: (() -> CreationExtras)?): () -> CreationExtras =
    {
        extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
    }
