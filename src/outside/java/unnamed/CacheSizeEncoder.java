/*
 * Encodes a ur5 metrics value as two long fields: a under currentCacheSizeBytes and then b under
 * maxCacheSizeBytes, in that order.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheSizeEncoder implements pw3 {
   public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
   public static final co1 CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR;
   public static final co1 MAX_CACHE_SIZE_BYTES_DESCRIPTOR;

   @Override
   public final void a(Object value, Object encoderContext) throws IOException {
      ur5 metrics = (ur5)value;
      qw3 context = (qw3)encoderContext;
      long size = metrics.a;
      context.g(CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR, size);
      size = metrics.b;
      context.g(MAX_CACHE_SIZE_BYTES_DESCRIPTOR, size);
   }

   static {
      // Each descriptor carries a fresh rn builder with k set to its field number (1 for current,
      // 2 for max), stored in an unmodifiable map keyed by tc4.class.
      rn builder = rn.g();
      builder.k = 1;
      qn tag = builder.c();
      HashMap properties = new HashMap<>();
      properties.put(tc4.class, tag);
      CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR = new co1("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(properties)));
      builder = rn.g();
      builder.k = 2;
      tag = builder.c();
      properties = new HashMap<>();
      properties.put(tc4.class, tag);
      MAX_CACHE_SIZE_BYTES_DESCRIPTOR = new co1("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(properties)));
   }
}
