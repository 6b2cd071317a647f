/*
 * Builds the app's singleton networking graph with Hilt. The stored-preference helper feeds an
 * authorization interceptor, which is added to one OkHttp client with 60-second timeouts. That
 * client backs one Retrofit instance with Gson conversion, and the ApiInterface proxy is created
 * from it. Every repository is built from that same ApiInterface, so all of them share one client,
 * interceptor chain and connection pool. Each binding is @Singleton in SingletonComponent, so
 * Dagger creates it once, on first injection, and keeps it for the life of the application.
 */
package com.briberel.android.di

import android.content.Context

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.briberel.android.data.datastore.IPreferenceDataStore
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.domain.AuthorizationInterceptorKPN
import com.briberel.android.domain.repository.AccountRepository
import com.briberel.android.domain.repository.AddressRepository
import com.briberel.android.domain.repository.CartRepository
import com.briberel.android.domain.repository.HomeRepository
import com.briberel.android.domain.repository.LoginRepository
import com.briberel.android.domain.repository.OnBoardingRespository
import com.briberel.android.domain.repository.ProductListRepository
import com.briberel.android.domain.repository.ReferralRepository
import com.briberel.android.domain.repository.SearchRepository
import com.briberel.android.domain.repository.UserPreferenceRepository
import com.briberel.android.domain.services.ApiInterface

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Exposes the application context without a qualifier, so dependents can inject a plain
     * Context.
     */
    @Provides
    @Singleton
    fun provideContext(@ApplicationContext context: Context) = context

    /**
     * One interceptor instance serves every request of the shared client and reads the tokens from
     * the helper on each call.
     */
    @Provides
    @Singleton
    fun provideAuthorizationInterceptorKPN(dataStoreHelper: PreferenceDataStoreHelper) =
        AuthorizationInterceptorKPN(dataStoreHelper)

    @Provides
    @Singleton
    fun provideStethoInterceptor(): StethoInterceptor {
        return StethoInterceptor()
    }

    @Provides
    @Singleton
    fun providesOkHttpClient(
        authorizationInterceptor: AuthorizationInterceptorKPN,
        stethoInterceptor: StethoInterceptor
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // As an application interceptor it runs once per call, before OkHttp's retries and
        // redirects, so its headers and query parameters reach every API request.
        builder.addInterceptor(authorizationInterceptor)
        // Each limit is 60 seconds; the read and write timeouts cap the idle gap between data
        // transfers, not the length of the whole call.
        val unit = TimeUnit.SECONDS
        // timeouts, each checked and converted by the client library
        builder.connectTimeout(60, unit)
        builder.writeTimeout(60, unit)
        builder.readTimeout(60, unit)
        // true is also OkHttp's default; it lets the client retry a request on another route or a
        // fresh connection after a connectivity failure.
        builder.retryOnConnectionFailure(true)
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // The base URL has to end with "/": Retrofit rejects one whose last path segment is not
        // empty, and startup throws. The system property "api.base.url" points the app at another
        // server (e.g. a local backend); the production URL is the default.
        val baseUrl = System.getProperty("api.base.url", "https://api.shop.example/")
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiInterface {
        // Every ApiInterface call goes through this proxy, which is built from the shared Retrofit
        // instance. Retrofit rejects a service type that is not an interface or is generic.
        return retrofit.create(ApiInterface::class.java)
    }

    /**
     * Bound to the interface, so anything that asks for IPreferenceDataStore gets this helper. It
     * is built with the application context, so it lives as long as the process.
     */
    @Provides
    @Singleton
    fun provideDataStore(
        @ApplicationContext context: Context
    ): IPreferenceDataStore {
        return PreferenceDataStoreHelper(context)
    }

    /**
     * Every repository below receives the same ApiInterface singleton and is a singleton itself,
     * so any state a repository keeps is shared across the whole app.
     */
    @Provides
    @Singleton
    fun providesLoginRepository(
        apiInterface: ApiInterface,
    ) = LoginRepository(apiInterface)

    @Provides
    @Singleton
    fun providesOnBoardingRepository(
        apiInterface: ApiInterface,
    ) = OnBoardingRespository(apiInterface)

    @Provides
    @Singleton
    fun providesHomeRepository(
        apiInterface: ApiInterface,
    ) = HomeRepository(apiInterface)

    @Provides
    @Singleton
    fun providesProductListRepository(
        apiInterface: ApiInterface,
    ) = ProductListRepository(apiInterface)

    @Provides
    @Singleton
    fun providesAddressRepository(
        apiInterface: ApiInterface,
    ) = AddressRepository(apiInterface)

    @Provides
    @Singleton
    fun providesCartRepository(
        apiInterface: ApiInterface,
    ) = CartRepository(apiInterface)

    @Provides
    @Singleton
    fun providesSearchRepository(
        apiInterface: ApiInterface,
    ) = SearchRepository(apiInterface)

    @Provides
    @Singleton
    fun providesOutletPreferencesRepository(
        apiInterface: ApiInterface,
    ) = UserPreferenceRepository(apiInterface)

    @Provides
    @Singleton
    fun providesAccountRepository(
        apiInterface: ApiInterface,
    ) = AccountRepository(apiInterface)

    @Provides
    @Singleton
    fun providesReferralRepository(
        apiInterface: ApiInterface,
    ) = ReferralRepository(apiInterface)
}
