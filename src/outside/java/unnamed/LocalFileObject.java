/*
 * Maps a virtual file name onto a local java.io.File and answers queries about it. attach builds
 * the File once from the root path and the decoded name. The other methods read that field, so
 * attach has to run before them.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public final class LocalFileObject extends AbstractFileObject {
   public File file;
   public final String rootPath;

   public LocalFileObject(LocalFileSystem fileSystem, String rootPath, FileNameInfo fileName) {
      super(fileName, fileSystem);
      this.rootPath = rootPath;
   }

   @Override
   public final void attach() throws FileSystemError {
      if (this.file == null) {
         StringBuilder builder = (new StringBuilder()).append(this.rootPath);
         FileNameInfo name = this.fileName;
         // The decoded path is cached on the name object, so later attaches reuse it.
         if (name.decodedPath == null) {
            name.decodedPath = NameCodec.decode(name.getPath());
         }

         // Plain concatenation, so root "/data" with path "/a/b" gives "/data/a/b" and no
         // separator is added.
         builder = builder.append(name.decodedPath);
         String path = builder.toString();
         this.file = new File(path);
      }

   }

   @Override
   public final void deleteFile() throws FileSystemError {
      // File.delete signals failure by returning false, which is turned here into a
      // FileSystemError.
      if (!this.file.delete()) {
         throw new FileSystemError("vfs.provider.local/delete-file.error", this.file);
      }
   }

   @Override
   public final long getContentSize() {
      return this.file.length();
   }

   @Override
   public final long getLastModified() throws FileSystemError {
      try {
         Path path = this.file.toPath();
         java.nio.file.attribute.FileTime modified = Files.getLastModifiedTime(path);
         return modified.toMillis();
      } catch (IOException e) {
         throw new FileSystemError(e, "vfs.provider/get-last-modified.error", this.file);
      }
   }

   @Override
   public final FileKind getFileKind() {
      FileKind kind;
      // A missing path is IMAGINARY, and any existing path that is not a directory counts as FILE.
      if (!this.file.exists()) {
         kind = FileKind.IMAGINARY;
      } else if (this.file.isDirectory()) {
         kind = FileKind.FOLDER;
      } else {
         kind = FileKind.FILE;
      }

      return kind;
   }

   @Override
   public final boolean isWriteable() {
      return this.file.canWrite();
   }

   @Override
   public final String[] listChildren() {
      String[] names = this.file.list();
      // File.list gives null for a non-directory or an I/O error, and that null is returned
      // unchanged.
      if (names != null) {
         Arrays.setAll(names, new ListEntryMapper(names));
      }

      return names;
   }

   @Override
   public final String toString() {
      FileNameInfo name = this.fileName;

      String text;
      try {
         // If decoding the URI fails, the raw URI is used instead.
         text = NameCodec.decode(name.getUri());
      } catch (FileSystemError e) {
         text = name.getUri();
      }

      return text;
   }
}
