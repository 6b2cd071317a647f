/*
 * Receives Google Tag Manager custom tag calls and forwards them to CleverTap as either an event
 * or a profile update, chosen by actionType; calls are dropped while cleverTapAPIObj is null.
 */
package com.briberel.android.utils

import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.tagmanager.CustomTagProvider

class GTMReciever :CustomTagProvider{
    companion object{
        var cleverTapAPIObj: CleverTapAPI? = null
    }
    override fun execute(map: MutableMap<String, Any>) {
        when(val actionType = map.remove("actionType")){
            "customEvent"->{
                // Removing the key keeps eventName out of the payload; a missing key yields the
                // string "null".
                val eventName= map.remove("eventName").toString()
                cleverTapAPIObj?.pushEvent(eventName,map)
            }
            "profileUpdate"->{
                cleverTapAPIObj?.pushProfile(map)
            }
            else ->{
                Log.d("log", "Got unknown action type: $actionType")
            }
        }
    }
}
