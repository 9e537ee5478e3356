/*
 * Hosts the user SDK screen by inflating its view-binding layout as the content view, without an
 * action bar.
 */
package com.jaldezo.usersdk

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import unnamed.JaldeZoSdkUserMainActivityBinding

class JaldeZoSdkUserMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = JaldeZoSdkUserMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The safe call skips hiding when the theme provides no support action bar.
        supportActionBar?.hide()
    }
}
