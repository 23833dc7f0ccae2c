package com.telvovia.stbemu.wizards

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.telvovia.stb.emu.free.R

/** Step 2: the MAC address the portal knows the box by; one not written as six hex pairs is refused. */
class CreateProfileStep2Fragment : Fragment(R.layout.wizard_step2) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wizard = requireActivity() as CreateProfileWizardActivity
        val mac = view.findViewById<EditText>(R.id.wizard_mac_address)!!
        mac.setText(wizard.draft.macAddress)
        view.findViewById<View>(R.id.wizard_next)!!.setOnClickListener {
            val value = mac.text.toString().trim().uppercase()
            if (!value.matches(Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}"))) {
                mac.error = getString(R.string.wizard_error_mac_address)
            } else {
                wizard.draft.macAddress = value
                wizard.showStep(CreateProfileStep3Fragment())
            }
        }
    }
}
