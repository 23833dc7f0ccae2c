/*
 * Another empty Fragment subclass, with no members or overrides.
 */
package unnamed

import androidx.fragment.app.Fragment

class InjectedSettingsPage : Fragment()
