/*
 * Click action that reports an event, then opens the dialer with the phone number; if the launch
 * throws, a long toast appears instead.
 */
package com.briberel.android.ui.orderConfirmation.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

internal class NeedHelpDialAction(private val sendEvent: () -> Unit, private val phoneNumber: String, private val ctx: Context): () -> Unit {
    override fun invoke() {
        // Runs before the dial attempt, so the event is sent even when launching fails.
        sendEvent.invoke()
        val uri = "tel:" + phoneNumber
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
        try {
            ctx.startActivity(callIntent)
        }catch (ex: Exception) {
                Toast.makeText(
                    ctx,
                    "An error occurred",
                    Toast.LENGTH_LONG
                ).show()
        }
    }
}
