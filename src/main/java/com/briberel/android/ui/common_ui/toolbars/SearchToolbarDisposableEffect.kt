/*
 * Disposable-effect body that, while the effect is active, refocuses the search field each time
 * the lifecycle owner resumes. The observer is registered when the effect starts and removed in
 * the returned dispose.
 */
package com.briberel.android.ui.common_ui.toolbars

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SearchToolbarDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val focusRequester: FocusRequester
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Focus the search field shortly after the screen resumes
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Only starting the coroutine is inside this try, so the delayed requestFocus runs
                // later, outside it.
                try {
                    // Each ON_RESUME launches its own coroutine in the given scope, and that
                    // coroutine waits 300 ms before requesting focus.
                    scope.launch {
                        delay(300)
                        focusRequester.requestFocus()
                    }
                } catch (ex: Exception) {
                    Log.d("search", ex.stackTraceToString())
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        return object : DisposableEffectResult {
            override fun dispose() {
                // Removing the observer on dispose stops it from firing after the effect has left
                // the composition.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
