/*
 * The activity's Hilt base injects its fields inside super.onCreate, before setContent installs
 * the composable tree from MainActivityContent.
 */
package com.briralor.app

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.briralor.app.util.LocaleHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * The single activity. It applies the saved language and shows the navigation graph.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun attachBaseContext(newBase: Context) {
        // The context LocaleHelper returns is attached before anything reads resources, so every
        // resource lookup goes through it.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = MainActivityContent.themedContent)
    }
}
