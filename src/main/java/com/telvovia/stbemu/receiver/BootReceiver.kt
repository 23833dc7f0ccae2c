package com.telvovia.stbemu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.Lazy
import dagger.android.AndroidInjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BootTasks
import unnamed.RecommendationsHelper
import unnamed.SettingsRepository

/** On boot: opens the main screen when launch-on-boot is on, and schedules the recommendations. */
class BootReceiver : BroadcastReceiver() {
    lateinit var settingsRepository: Lazy<SettingsRepository>
    lateinit var recommendations: Lazy<RecommendationsHelper>

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                settingsRepository.get().awaitReady()
                BootTasks(this@BootReceiver, context)()
            } finally {
                pending.finish()
            }
        }
    }
}
