/*
 * Sets up process-wide libraries once per app process and keeps a static handle to the Application
 * object. The init block sets INSTANCE when the object is constructed, so the handle exists before
 * onCreate runs. onCreate sets the CleverTap credentials and notification channel, then starts the
 * Facebook SDK, Stetho, Firebase with a Remote Config fetch, analytics and the osmdroid user
 * agent. It requests the CleverTap default instance last, after the credentials are in place.
 */
package com.briberel.android.application

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ContentValues.TAG
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.briberel.android.R
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.GTMReciever
import dagger.hilt.android.HiltAndroidApp
import org.osmdroid.config.Configuration

@HiltAndroidApp
class KPNApplication : Hilt_KPNApplication() {

	private var cleverTapDefaultInstance: CleverTapAPI? = null

	init {
		INSTANCE = this
	}

	override fun onCreate() {
		super.onCreate()
		ActivityLifecycleCallback.register(this)
		val accountID: String = getString(R.string.CLEVERTAP_ACCOUNT_ID)
		val token: String = getString(R.string.CLEVERTAP_TOKEN)
		// The credentials are set here, before initCleverTapConfig asks for the default instance
		// that is built from them.
		CleverTapAPI.changeCredentials(accountID, token)
		val channelId = getString(R.string.default_notification_channel_id)
		CleverTapAPI.createNotificationChannel(
			applicationContext, channelId,"Local Test Channel","", NotificationManager.IMPORTANCE_MAX,
			true
		)
		// On a device the SDK's own init provider has done this before onCreate; a host that starts
		// no content providers (Robolectric) has not.
		FacebookSdk.sdkInitialize(applicationContext)
		FacebookSdk.setIsDebugEnabled(false)
		FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
		Stetho.initializeWithDefaults(this)
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
		initFirebaseRemoteConfig()
		AppsEventsForAnalytics.init()
		Configuration.getInstance().userAgentValue = "com.briberel.android"
		initCleverTapConfig()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		Log.i("Application", "onLowMemory")
	}

	companion object {
		@SuppressLint("StaticFieldLeak")
		lateinit var INSTANCE: KPNApplication
	}

	private fun initFlipper() {
	}

	private fun initCleverTapConfig() {
		cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this)
		// GTMReciever is given the same default instance that this class keeps.
		GTMReciever.cleverTapAPIObj = CleverTapAPI.getDefaultInstance(this)
		CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF.intValue())
	}

	private fun initFirebaseRemoteConfig() {
		// This must run before initRemoteConfig, because FirebaseRemoteConfig.getInstance needs
		// the default FirebaseApp.
		FirebaseApp.initializeApp(this)
		initRemoteConfig()
	}

	private fun initRemoteConfig() {
		try {
			val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
			// The fetch runs asynchronously. 60 is the minimum interval in seconds, so a fetch
			// made less than a minute after a successful one reuses the cached values.
			remoteConfig.fetch(60L)
				.addOnCompleteListener { task ->
					if (task.isSuccessful) {
						Log.d(TAG, "remote config is fetched.")
						// Fetched values take effect only after activate, so after a failed fetch
						// the values that were already active stay in use.
						remoteConfig.activate()
					}
				}
		} catch (exception: Exception) {
			// Only exceptions thrown while starting the fetch land here; a failed fetch arrives at
			// the listener instead.
			Log.e("initRemoteConfig", exception.toString())
		}
	}
}
