/*
 * Registers a Hilt module in the singleton component that supplies one ConnectivityObserver for
 * the whole app, built as a NetworkConnectivityObserver.
 */
package com.briralor.app.di

import android.content.Context
import com.briralor.app.util.ConnectivityObserver
import com.briralor.app.util.NetworkConnectivityObserver
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the app-wide network connectivity observer.
 */
@Module
@InstallIn(SingletonComponent::class)
object ConnectivityModule {

    @Provides
    @Singleton
    fun provideConnectivityObserver(
        @ApplicationContext context: Context
    ): ConnectivityObserver {
        // It is built with the application context, which lives as long as this singleton does.
        return NetworkConnectivityObserver(context)
    }
}
