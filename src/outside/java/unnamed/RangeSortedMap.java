/*
 * Wraps a SortedMap that is handed to the superclass and forwards the comparator, firstKey and
 * lastKey queries to it. Every headMap, subMap and tailMap view is wrapped in a new instance that
 * shares the same root, so views stay wrapped however deeply they are nested. The sorted key set
 * is built lazily and then cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class RangeSortedMap extends l89 implements SortedMap {
   public final v89 root;
   public SortedSet sortedKeySet;

   public RangeSortedMap(v89 v, SortedMap m) {
      super(v, m);
      // A null root throws NullPointerException, but only after the superclass constructor has
      // already received it.
      Objects.requireNonNull(v);
      this.root = v;
   }

   public SortedSet createKeySet() {
      SortedMap m = this.getDelegate();
      return new r89(this.root, m);
   }

   @Override
   public final Comparator comparator() {
      return this.getDelegate().comparator();
   }

   public SortedSet getSortedKeySet() {
      SortedSet s = this.sortedKeySet;
      // The set is built on the first call only, so later calls and keySet return the same cached
      // object.
      if(s == null) {
         s = this.createKeySet();
         this.sortedKeySet = s;
      }

      return s;
   }

   public SortedMap getDelegate() {
      return (SortedMap)this.k;
   }

   @Override
   public final Object firstKey() {
      return this.getDelegate().firstKey();
   }

   @Override
   public SortedMap headMap(Object toKey) {
      SortedMap m2 = this.getDelegate().headMap(toKey);
      return new RangeSortedMap(this.root, m2);
   }

   @Override
   public Set keySet() {
      return this.getSortedKeySet();
   }

   @Override
   public final Object lastKey() {
      return this.getDelegate().lastKey();
   }

   @Override
   public SortedMap subMap(Object fromKey, Object toKey) {
      // Range checks, such as fromKey greater than toKey, are left to the delegate's subMap.
      SortedMap m2 = this.getDelegate().subMap(fromKey, toKey);
      return new RangeSortedMap(this.root, m2);
   }

   @Override
   public SortedMap tailMap(Object fromKey) {
      SortedMap m2 = this.getDelegate().tailMap(fromKey);
      return new RangeSortedMap(this.root, m2);
   }
}
