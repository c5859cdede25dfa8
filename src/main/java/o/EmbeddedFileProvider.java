/*
 * Looks up an attached file by name asynchronously, returning a PendingResult.
 */
package o;

public interface EmbeddedFileProvider {

    PendingResult<AttachedFile> getEmbeddedFileWithFileNameAsync(String fileName, boolean allowRegistrationFileName);
}
