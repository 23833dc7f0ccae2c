/*
 * Inflates a layout holding one ad container. Each time the fragment starts, it runs
 * AdManagerInitJob and then loadAdBanner in sequence, so a banner is requested only after
 * initialization has finished. clearAdView runs before the view is torn down.
 */
package com.telvovia.stbemu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdView
import com.telvovia.stb.emu.free.R
import kotlinx.coroutines.launch
import unnamed.AdManagerInitJob
import unnamed.AdmobManager
import unnamed.ConsentManager
import unnamed.clearAdView
import unnamed.loadAdBanner

/** The banner at the bottom of the main screen: on each start the ads are initialized, then a banner is loaded. */
class AdManagerFragment : Fragment() {
    class DataBinder(val adContainer: ViewGroup)

    lateinit var admobManager: AdmobManager
    lateinit var gdprConsentManager: ConsentManager
    lateinit var dataBinder: DataBinder
    var adView: AdView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ad_manager, container, false)
        // The layout must contain ad_container; the !! throws otherwise.
        dataBinder = DataBinder(view.findViewById<ViewGroup>(R.id.ad_container)!!)
        return view
    }

    override fun onStart() {
        super.onStart()
        // A new run starts on every start. This scope lasts until the fragment is destroyed, so
        // onStop does not cancel a run.
        lifecycleScope.launch {
            AdManagerInitJob(this@AdManagerFragment).run()
            loadAdBanner()
        }
    }

    override fun onDestroyView() {
        // Called before super, while the fragment's view still exists.
        clearAdView()
        super.onDestroyView()
    }
}
