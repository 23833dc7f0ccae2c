/*
 * Builds a new service on each get() call from three injected sources, read in the order first,
 * second, third. Kind 0 makes a ContextService from a Context, settings and a local store. Any
 * other kind makes a MediaService from two fresh MediaHelper objects plus a dependency, storage
 * and connector.
 */
package unnamed;

import android.content.Context;

// kind selects which service this provider builds
public final class ServiceProvider implements InstanceProvider {
   public final int kind;
   public final ValueSource first;
   public final ValueSource second;
   public final InstanceProvider third;

   public ServiceProvider(ValueSource first, ValueSource second, InstanceProvider third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0: {
         Context context = (Context)this.first.get();
         ContextSettings settings = (ContextSettings)this.second.get();
         LocalStore store = (LocalStore)((LocalStoreProvider)this.third).get();
         return new ContextService(context, settings, store, 6);
      }
      default: {
         MediaHelper helper = new MediaHelper(9);
         MediaHelper otherHelper = new MediaHelper(7);
         // Sources are cast to concrete types per kind, so a source of another type throws
         // ClassCastException here.
         MediaDependency dependency = (MediaDependency)((MediaDependencySource)this.first).get();
         MediaStorage storage = (MediaStorage)((MediaStorageSource)this.second).get();
         MediaConnector connector = (MediaConnector)((MediaConnectorProvider)this.third).get();
         return new MediaService(helper, otherHelper, dependency, storage, connector);
      }
      }
   }
}
