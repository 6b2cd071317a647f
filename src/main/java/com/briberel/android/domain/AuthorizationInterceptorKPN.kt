/*
 * Decorates every outgoing request with OkHttp. It reads the session token and app id from the
 * preference store, appends fixed channel and version query parameters, and sets the
 * Authorization, x-app-id and x-app-version headers, plus x-user-journey-id when one is stored. It
 * then passes the rebuilt request down the chain. If no app id is stored yet, it generates a
 * random UUID, sends it and saves it asynchronously, so later requests reuse that id once the
 * write completes. The store reads block the calling OkHttp thread.
 */
package com.briberel.android.domain

import android.util.Log

import com.briberel.android.data.datastore.PreferenceDataStoreHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import java.util.UUID

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptorKPN(private val dataStoreHelper: PreferenceDataStoreHelper) :
    Interceptor {
    /**
     * Both fields are reloaded from the store on each call, so a token saved later is picked up by
     * the next request.
     */
    private var token: String? = null
    private var appToken: String? = null
    override fun intercept(chain: Interceptor.Chain): Response {

        // load the stored tokens before the request is built
        runBlocking {
            token = dataStoreHelper.getSessionToken()
            appToken = dataStoreHelper.getAppToken()
        }

        Log.d("token", (token != null).toString())

        val original = chain.request()
        // addQueryParameter appends, so a URL that already carries channel or version ends up with
        // two values for it.
        val urlBuilder = original.url.newBuilder()
        urlBuilder.addQueryParameter("channel", "AND")
        urlBuilder.addQueryParameter("version", "3.1.8")

        val newUrl: HttpUrl = urlBuilder.build()
        val requestBuilder: Request.Builder = original.newBuilder()
        requestBuilder.url(newUrl)

        // With a null, empty or whitespace-only token, the request goes out without an
        // Authorization header.
        if (token.isNullOrBlank().not()) {
            requestBuilder.addHeader(
                "Authorization",
                "Bearer $token"
            )
        }

        if (appToken.isNullOrBlank().not()) {
            requestBuilder.addHeader("x-app-id", appToken!!)
        } else {
            // no stored app id yet: send a new one and persist it in the background
            val uuid = UUID.randomUUID().toString()
            requestBuilder.addHeader("x-app-id", uuid)
            try {
                CoroutineScope(IO).launch {
                    dataStoreHelper.setAppToken(uuid)
                }
            } catch (e: Exception) {
                GlobalScope.launch {
                    dataStoreHelper.setAppToken(uuid)
                }
            }
        }

        if ("3.1.8".isBlank().not()) {
            requestBuilder.addHeader(
                "x-app-version",
                "3.1.8"
            )
        }

        // The journey header is added only when the store returns a non-null id.
        runBlocking {
            dataStoreHelper.getUUID()
                ?.let { requestBuilder.addHeader("x-user-journey-id", it) }
        }
        return chain.proceed(requestBuilder.build())
    }
}
