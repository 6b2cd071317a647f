/*
 * Logs each saved-address flag it is given, with null shown as "null".
 */
package com.briberel.android

import android.util.Log

object MainActivityIsSavedAddressLogger : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        Log.d("isSavedAddress", value.toString())
    }
}
