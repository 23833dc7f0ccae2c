package com.telvovia.stbemu.wizards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telvovia.stb.emu.free.R

/** Step 3: what was entered; Finish creates the profile and makes it current. */
class CreateProfileStep3Fragment : Fragment(R.layout.wizard_step3) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wizard = requireActivity() as CreateProfileWizardActivity
        val draft = wizard.draft
        view.findViewById<TextView>(R.id.wizard_summary)!!.text = "${draft.name}\n${draft.portalUrl}\n${draft.stbModel} ${draft.macAddress}"
        view.findViewById<View>(R.id.wizard_finish)!!.setOnClickListener { wizard.finishWizard() }
    }
}
