package com.briberel.android.di

import Na.K_2
import Na.S
import Na.T
import Na.b_2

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

import ha.p_2
import ha.w_2
import ha.x_2

import ia.h_2

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * The application context, so the singleton graph never holds an activity.
     */
    @Provides
    @Singleton
    fun provideContext(@ApplicationContext context: Context) = context

    @Provides
    @Singleton
    fun provideAuthorizationInterceptorKPN(dataStoreHelper: PreferenceDataStoreHelper) =
        AuthorizationInterceptorKPN(dataStoreHelper)

    @Provides
    @Singleton
    fun provideStethoInterceptor(): StethoInterceptor {
        return StethoInterceptor()
    }

    /**
     * Every request sent through this client passes the authorization interceptor.
     */
    @Provides
    @Singleton
    fun providesOkHttpClient(
        authorizationInterceptor: AuthorizationInterceptorKPN,
        stethoInterceptor: StethoInterceptor
    ): x_2 {
        val builder: w_2 = w_2()
        builder.c.add(authorizationInterceptor)
        val unit = TimeUnit.SECONDS
        // timeouts, each checked and converted by the client library
        builder.s = h_2.b(unit)
        builder.v = h_2.b(unit)
        builder.u = h_2.b(unit)
        builder.f = true
        return x_2(builder)
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: x_2): T {
        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()
        converterFactories.add(Oa.a_2(Gson()))
        val urlBuilder = p_2()
        // The base URL has to end with "/". Here its path segments are [""], so the check below
        // passes. Without the slash the last segment is "api", and startup throws.
        urlBuilder.d(null, "https://api.shop.example/")
        val baseUrl = urlBuilder.b()
        val pathSegments = baseUrl.f
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        val callbackExecutor = K_2.a
        val platform = K_2.c
        // Call adapters added here come before the platform defaults. Converters get the same
        // ordering below.
        val allCallAdapterFactories = ArrayList<Any?>(callAdapterFactories)
        val defaultCallAdapterFactories = platform.a(callbackExecutor)
        allCallAdapterFactories.addAll(defaultCallAdapterFactories)
        val defaultConverterFactories = platform.b()
        // The capacity is the exact final size: the added converters, one built-in, and the
        // platform defaults.
        val allConverterFactories =
            ArrayList<Any?>(converterFactories.size + 1 + defaultConverterFactories.size)
        // built-in converters come first, then the added ones, then the platform defaults
        allConverterFactories.add(b_2(0))
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(defaultConverterFactories)
        // Both lists are wrapped read-only, so the built instance cannot be changed through them
        // later.
        val unmodifiableConverters = Collections.unmodifiableList(allConverterFactories)
        val unmodifiableCallAdapters = Collections.unmodifiableList(allCallAdapterFactories)
        defaultCallAdapterFactories.size
        return T(okHttpClient, baseUrl, unmodifiableConverters, unmodifiableCallAdapters)
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: T): ApiInterface {
        // A dynamic proxy can only implement interfaces, so any other type is rejected before
        // building.
        if (!ApiInterface::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // reject generic service interfaces, including inherited ones
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(ApiInterface::class.java)
        // This walks ApiInterface and all its superinterfaces breadth-first. The error names the
        // generic one and, if inherited, the service it belongs to.
        while (!deque.isEmpty()) {
            val candidate = deque.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(candidate.name)
                if (candidate != ApiInterface::class.java) {
                    builder.append(" which is an interface of ")
                    builder.append(ApiInterface::class.java.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(deque, *candidate.interfaces)
        }
        // eager validation of the service methods
        if (retrofit.f) {
            val platform = K_2.b
            for (method in ApiInterface::class.java.declaredMethods) {
                if (!platform.e(method) && !Modifier.isStatic(method.modifiers) && !method.isSynthetic) {
                    retrofit.b(ApiInterface::class.java, method)
                }
            }
        }
        // Every ApiInterface call goes through this proxy, which is built from the shared Retrofit
        // instance.
        return Proxy.newProxyInstance(
            ApiInterface::class.java.classLoader,
            arrayOf<Class<*>>(ApiInterface::class.java),
            S(retrofit)
        ) as ApiInterface
    }

    @Provides
    @Singleton
    fun provideDataStore(
        @ApplicationContext context: Context
    ): IPreferenceDataStore {
        return PreferenceDataStoreHelper(context)
    }

    /**
     * All repositories below share the one singleton ApiInterface, and so one client and one
     * interceptor.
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
