/*
 * Delegates to the activity's navigateAfterPreference, suspending until that call returns.
 */
package com.briberel.android

class ObserverOutletResponseFirst(private val mainActivity: MainActivity) {
    suspend operator fun invoke() {
        mainActivity.navigateAfterPreference()
    }
}
