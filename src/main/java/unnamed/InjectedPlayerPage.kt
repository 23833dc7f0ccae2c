/*
 * An empty Fragment subclass that overrides nothing.
 */
package unnamed

import androidx.fragment.app.Fragment

class InjectedPlayerPage : Fragment()
