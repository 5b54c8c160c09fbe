/*
 * Provides the networking graph as singletons. SessionManager and the Context feed
 * AuthInterceptor; that interceptor, the logging interceptor and a disk cache go into one
 * OkHttpClient, which Retrofit wraps with Gson conversion. Every API interface is created from
 * that one Retrofit, so all of them share one connection pool, one cache and the same auth
 * handling.
 */
package com.briralor.app.di

import android.content.Context
import com.briralor.app.data.api.AuthInterceptor
import com.briralor.app.data.api.SessionManager
import com.briralor.app.data.api.endpoints.AnalyticsApi
import com.briralor.app.data.api.endpoints.AuthApi
import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.api.endpoints.NotificationApi
import com.briralor.app.data.api.endpoints.PaymentApi
import com.briralor.app.data.api.endpoints.PdfApi
import com.briralor.app.data.api.endpoints.PracticeApi
import com.briralor.app.data.api.endpoints.SearchApi
import com.briralor.app.data.api.endpoints.TestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One OkHttpClient and Retrofit for the whole app. The API paths are relative, so the base URL
 * must end in "/".
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /** System property that sets the API base URL; unset, the stand-in server on this machine. */
    const val BASE_URL_PROPERTY = "briralor.api.base_url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /**
     * Singleton: AuthInterceptor raises the expiry flag on this instance and the NavHost reads it
     * from the same one.
     */
    @Provides
    @Singleton
    fun provideSessionManager(): SessionManager = SessionManager()

    @Provides
    @Singleton
    fun provideAuthInterceptor(
        @ApplicationContext context: Context,
        sessionManager: SessionManager
    ): AuthInterceptor = AuthInterceptor(context, sessionManager)

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    @Provides
    @Singleton
    fun provideCache(@ApplicationContext context: Context): Cache =
        Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor,
        cache: Cache
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(cache)
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun provideContentApi(retrofit: Retrofit): ContentApi = retrofit.create(ContentApi::class.java)

    @Provides
    @Singleton
    fun providePdfApi(retrofit: Retrofit): PdfApi = retrofit.create(PdfApi::class.java)

    @Provides
    @Singleton
    fun providePracticeApi(retrofit: Retrofit): PracticeApi = retrofit.create(PracticeApi::class.java)

    @Provides
    @Singleton
    fun provideTestApi(retrofit: Retrofit): TestApi = retrofit.create(TestApi::class.java)

    @Provides
    @Singleton
    fun provideAnalyticsApi(retrofit: Retrofit): AnalyticsApi = retrofit.create(AnalyticsApi::class.java)

    @Provides
    @Singleton
    fun providePaymentApi(retrofit: Retrofit): PaymentApi = retrofit.create(PaymentApi::class.java)

    @Provides
    @Singleton
    fun provideSearchApi(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)

    @Provides
    @Singleton
    fun provideNotificationApi(retrofit: Retrofit): NotificationApi =
        retrofit.create(NotificationApi::class.java)
}
