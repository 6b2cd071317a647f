package com.briberel.android.domain

import android.util.Log

import com.briberel.android.data.datastore.PreferenceDataStoreHelper

import ha.A_2
import ha.B
import ha.F_2
import ha.q
import ha.r_2
import ha.s_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import ma.g_2

import java.util.UUID

class AuthorizationInterceptorKPN(private val dataStoreHelper: PreferenceDataStoreHelper) :
    s_2 {
    private var token: String? = null
    private var appToken: String? = null
    override fun intercept(chain: r_2): F_2 {

        // load the stored tokens before the request is built
        runBlocking {
            token = dataStoreHelper.getSessionToken()
            appToken = dataStoreHelper.getAppToken()
        }

        // Only whether a token is present is logged, never its value.
        Log.d("token", (token != null).toString())

        val realChain = chain as g_2
        val original = realChain.e
        val urlBuilder = original.a.f()
        // These query parameters are appended to every outgoing URL.
        urlBuilder.a("channel", "AND")
        urlBuilder.a("version", "3.1.8")

        val newUrl: q = urlBuilder.b()
        val requestBuilder: A_2 = original.c()
        requestBuilder.a = newUrl

        // With a null or blank session token the request goes out without an Authorization header.
        if (token.isNullOrBlank().not()) {
            requestBuilder.a(
                "Authorization",
                "Bearer $token"
            )
        }

        if (appToken.isNullOrBlank().not()) {
            requestBuilder.a("x-app-id", appToken!!)
        } else {
            // no stored app id yet: send a new one and persist it in the background
            val uuid = UUID.randomUUID().toString()
            requestBuilder.a("x-app-id", uuid)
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
            requestBuilder.a(
                "x-app-version",
                "3.1.8"
            )
        }

        // The journey-id header is added only when a stored UUID exists.
        runBlocking {
            dataStoreHelper.getUUID()
                ?.let { requestBuilder.a("x-user-journey-id", it) }
        }
        return realChain.b(B(requestBuilder))
    }
}
