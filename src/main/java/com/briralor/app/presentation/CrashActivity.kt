/*
 * Shows an error screen filled from two intent extras and offers a restart that relaunches
 * MainActivity in a fresh task, then ends the process.
 */
package com.briralor.app.presentation

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.briralor.app.MainActivity
import com.briralor.app.R
import kotlin.system.exitProcess

class CrashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)

        // Each extra falls back to fixed text when absent, so the screen never shows an empty
        // message.
        val message = intent.getStringExtra("error_message") ?: "Unknown error"
        val details = intent.getStringExtra("error_details") ?: "No stack trace available"

        // The safe call skips the assignment if the layout lacks that TextView.
        findViewById<TextView>(R.id.tv_error_message)?.text = message
        findViewById<TextView>(R.id.tv_error_details)?.text = details

        findViewById<Button>(R.id.btn_restart).setOnClickListener {
            val intent = Intent(this, MainActivity::class.java).apply {
                // These flags clear the existing task and start MainActivity as the root of a new
                // one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
            finish()
            // Ending the process right after the restart is requested means in-memory state from
            // the failed run does not carry over.
            exitProcess(0)
        }
    }
}
