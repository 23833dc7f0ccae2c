/*
 * Privileged action that runs one of two provider routines, chosen by an int kind.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.security.Provider;

public final class PrivilegedDispatch implements PrivilegedAction {
   public final int kind;
   public final Provider provider;

   public PrivilegedDispatch(Provider provider, int kind) {
      this.kind = kind;
      this.provider = provider;
   }

   @Override
   public final Object run() {
      // Kind 0 selects the registrar and any other value casts to ProviderVerifier, so the
      // provider's type must match the kind.
      switch(this.kind) {
      case 0:
         ProviderRegistrar.runPrivileged((ProviderRegistrar)this.provider);
         break;
      default:
         ProviderVerifier.runPrivileged((ProviderVerifier)this.provider);
      }

      return null;
   }
}
