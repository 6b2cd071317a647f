/*
 * Opens the phone dialer prefilled with a number, showing a long toast instead when the dial
 * intent cannot be started.
 */
package com.briberel.android.ui.orderstatus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

internal class DialPhoneAction(private val number: String, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        // ACTION_DIAL only fills in the tel: URI; the user still places the call, so no call
        // permission is used here.
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            val uri = "tel:$number"
            intent.data = Uri.parse(uri)
            context.startActivity(intent)
        } catch (ex: Exception) {
            Toast.makeText(context, "Please Install Phone App", Toast.LENGTH_LONG).show()
        }
    }
}
