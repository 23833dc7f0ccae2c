/*
 * Names the two standard output streams: standard error and standard output.
 */
package unnamed;

public enum StandardStream {
   Stderr,
   Stdout;

   private StandardStream() {
   }
}
