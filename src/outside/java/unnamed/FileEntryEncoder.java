/*
 * Encodes a file entry as its filename followed by its contents.
 */
package unnamed;

import java.io.IOException;

public final class FileEntryEncoder implements pw3 {
   public static final FileEntryEncoder INSTANCE = new FileEntryEncoder();
   public static final co1 FILENAME_DESCRIPTOR = co1.a("filename");
   public static final co1 CONTENTS_DESCRIPTOR = co1.a("contents");

   @Override
   public final void a(Object value, Object encoderContext) throws IOException {
      fr0 file = (fr0)value;
      qw3 context = (qw3)encoderContext;
      kt fileImpl = (kt)file;
      String filename = fileImpl.a;
      context.a(FILENAME_DESCRIPTOR, filename);
      context.a(CONTENTS_DESCRIPTOR, fileImpl.b);
   }
}
