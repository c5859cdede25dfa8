/*
 * Declares one factory that builds a PrintConfig from a LoadedDocument and an integer request
 * code.
 */
package o;

public interface EmbeddedFileKey {
    PrintConfig createPrintOptions(LoadedDocument requestScope, int requestCode);
}
