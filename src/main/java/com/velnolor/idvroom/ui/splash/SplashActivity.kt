/*
 * Shows a single layout whose splash image works as a link: tapping it fires an ACTION_VIEW intent
 * for a fixed URL, and the system picks the app that opens it.
 */
package com.velnolor.idvroom.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.velnolor.idvroom.R.layout.fragment_home_login)
        // The click listener is the activity's only behaviour; it does not finish the activity, so
        // going back returns here.
        findViewById<ImageView>(com.velnolor.idvroom.R.id.image_splash).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(IDVROOM_REDIRECT)))
        }
    }

    companion object {
        private const val IDVROOM_REDIRECT = "https://klaxit.app.link/NDemNnziu3?origin=idvroom"
        private const val COPILOTE_REDIRECT = "https://klaxit.app.link/UEdGE4Jiu3?origin=idvroom"
    }
}
