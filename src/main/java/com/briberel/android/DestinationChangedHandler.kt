/*
 * Shows the bottom navigation only when stored preferences report the user as both logged in and
 * onboarded; null or false leaves it unchanged.
 */
package com.briberel.android

class DestinationChangedHandler(private val mainActivity: MainActivity) {
    suspend operator fun invoke() {
        if (mainActivity.mainViewModel.preferenceDataStoreHelper.getIsLoggedIn() == true) {
            if (mainActivity.mainViewModel.preferenceDataStoreHelper.getIsOnBoarder() == true)
                mainActivity.showBottomNav(true)
        }
    }
}
