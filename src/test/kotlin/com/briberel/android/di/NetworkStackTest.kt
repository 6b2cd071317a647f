/*
 * Gets the LoginRepository from the real application's Hilt component and sends its OTP request to
 * a local MockWebServer, then checks the path, headers and JSON body the server received. The
 * server's base URL reaches the app through the api.base.url system property. start sets it before
 * each test, before the repository is requested, and stop clears it and shuts the server down.
 */
package com.briberel.android.di

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.briberel.android.application.KPNApplication
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.common.PhoneNumber
import com.briberel.android.data.model.login.LoginRequest
import com.briberel.android.domain.repository.LoginRepository
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The real application's Hilt component hands out a repository that talks to the server the setting names. */
@RunWith(AndroidJUnit4::class)
class NetworkStackTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // url("/") yields the server's base address with a trailing slash.
        System.setProperty("api.base.url", server.url("/").toString())
    }

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty("api.base.url")
    }

    @Test
    fun loginRepositoryFromTheComponentSendsTheOtpRequestWithTheAppHeaders() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<KPNApplication>()
        PreferenceDataStoreHelper(app).setSessionToken("session-1")
        val component = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        // Reads the component's private providesLoginRepositoryProvider field by reflection, so
        // the test breaks if that generated field is renamed.
        val provider = component.javaClass.getDeclaredField("providesLoginRepositoryProvider")
            .apply { isAccessible = true }.get(component) as Provider<*>
        val repository = provider.get() as LoginRepository
        // One queued response answers the single request, and its JSON content type goes with the
        // body.
        server.enqueue(MockResponse().setBody("""{"success":true}""").addHeader("Content-Type", "application/json"))

        val response = repository.generateOTP(LoginRequest(PhoneNumber("9876543210", "+91")))

        assertEquals(true, response.success)
        val request = server.takeRequest()
        assertEquals("/s/authn/api/v1/otp-generate?channel=AND&version=3.1.8", request.path)
        // The bearer value is the session token stored through PreferenceDataStoreHelper above.
        assertEquals("Bearer session-1", request.getHeader("Authorization"))
        assertEquals("3.1.8", request.getHeader("x-app-version"))
        assertTrue(request.getHeader("x-app-id").orEmpty().isNotBlank())
        assertEquals("""{"phone_number":{"number":"9876543210","country_code":"+91"}}""", request.body.readUtf8())
    }
}
