/*
 * Watches the login flag and calls logOut only on a change from true to false, storing each
 * emitted value, including null, as the previous state.
 */
package com.briberel.android

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class MainActivityLogoutFlowCollector(private val mainActivity: MainActivity) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        Log.d("getIsLoggedInAsFlow", value.toString())
        if (mainActivity.mainViewModel.prevLoginStat == true) {
            if (value == false) {
                mainActivity.loginViewModel.logOut()
            }
        }

        mainActivity.mainViewModel.prevLoginStat = value
    }
}
