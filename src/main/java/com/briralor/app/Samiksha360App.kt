/*
 * After injection, installs a process-wide crash handler. An uncaught exception on any thread is
 * logged, and its message and stack trace go as extras to CrashActivity before the process is
 * killed.
 */
package com.briralor.app

import android.app.Application
import android.content.Intent
import android.os.Process
import android.util.Log
import com.briralor.app.presentation.CrashActivity
import dagger.hilt.android.HiltAndroidApp

/**
 * Application class and root of Hilt's component. An uncaught exception opens CrashActivity with
 * the error, which offers a restart.
 */
@HiltAndroidApp(Application::class)
class Samiksha360App : Hilt_Samiksha360App() {
    override fun onCreate() {
        super.onCreate()
        // This handler covers every thread. A null message falls back to the exception's class
        // name. The handler starts from the application context, so NEW_TASK is required, and
        // CLEAR_TASK drops the existing task.
        Thread.setDefaultUncaughtExceptionHandler { _, error ->
            Log.e("Samiksha360App", "Uncaught exception", error)
            startActivity(
                Intent(this, CrashActivity::class.java)
                    .putExtra("error_message", error.message ?: error.javaClass.name)
                    .putExtra("error_details", Log.getStackTraceString(error))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            // The failed process ends, so the crash screen starts in a fresh one.
            Process.killProcess(Process.myPid())
        }
    }
}
