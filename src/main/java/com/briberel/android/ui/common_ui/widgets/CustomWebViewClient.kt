/*
 * Intercepts WebView navigation so tel: and mailto: links open in an external app through an
 * ACTION_VIEW intent. All other URLs are left for the WebView to load.
 */
package com.briberel.android.ui.common_ui.widgets

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

class CustomWebViewClient(requireContext: Context) : WebViewClient() {
    val context = requireContext
    /**
     * Returning true tells the WebView it must not load the URL. A null URL or any other scheme
     * returns false.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        var handled = false
        url?.let {
            // Matching ignores case, so "TEL:" and "Mailto:" are caught as well.
            if (url.startsWith("tel:", ignoreCase = true) || (url.startsWith("mailto:", ignoreCase = true))) {
                // The flag is set before the launch attempt. Even when no app can handle the link,
                // the WebView still does not try to load it, and a toast is shown instead.
                handled = true
                try {
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                    context.startActivity(intent, null)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "Appropriate app not found", Toast.LENGTH_LONG).show()
                    Log.e("AndroidRide", e.toString())
                }
            }
        }
        return handled
    }
}
