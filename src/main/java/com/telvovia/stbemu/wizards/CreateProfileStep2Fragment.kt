package com.telvovia.stbemu.wizards

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.telvovia.stb.emu.free.R

/** Step 2: the MAC address the portal knows the box by. */
class CreateProfileStep2Fragment : Fragment(R.layout.wizard_step2) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wizard = requireActivity() as CreateProfileWizardActivity
        val mac = view.findViewById<EditText>(R.id.wizard_mac_address)!!
        mac.setText(wizard.draft.macAddress)
        view.findViewById<View>(R.id.wizard_next)!!.setOnClickListener {
            wizard.draft.macAddress = mac.text.toString().trim().uppercase()
            wizard.showStep(CreateProfileStep3Fragment())
        }
    }
}
