package com.briberel.android.ui.common_ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows urlToRender in a WebView. tel: and mailto: links go to an external app through
 * CustomWebViewClient; every other link opens in the same view.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewWidget(urlToRender: String, context: Context) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = {
            WebView(context).apply {
                webViewClient = CustomWebViewClient(context)
                settings.javaScriptEnabled = true
                loadUrl(urlToRender)
            }
        }
    )
}
