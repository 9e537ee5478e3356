package com.jaldezo.qrissdk

import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the QRIS navigation graph; its start destination is the scanner.
 */
class JaldeZoSdkMainActivity : AppCompatActivity(R.layout.jaldezo_sdk_main_activity)
