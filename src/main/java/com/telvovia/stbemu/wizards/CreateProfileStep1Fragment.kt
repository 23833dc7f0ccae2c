package com.telvovia.stbemu.wizards

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.telvovia.stb.emu.free.R
import unnamed.ActionClickListener

/** Step 1: the profile's name and portal URL; a blank name is refused on its field. */
class CreateProfileStep1Fragment : Fragment(R.layout.wizard_step1) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.wizard_next)!!.setOnClickListener(ActionClickListener(this, 2))
    }

    fun proceed() {
        val wizard = requireActivity() as CreateProfileWizardActivity
        val name = requireView().findViewById<EditText>(R.id.wizard_name)!!
        val url = requireView().findViewById<EditText>(R.id.wizard_portal_url)!!
        val portalUrl = url.text.toString().trim()
        if (name.text.isBlank()) {
            name.error = getString(R.string.wizard_error_name)
        } else {
            wizard.draft.name = name.text.toString().trim()
            wizard.draft.portalUrl = portalUrl
            wizard.showStep(CreateProfileStep2Fragment())
        }
    }
}
