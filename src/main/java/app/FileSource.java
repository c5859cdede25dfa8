/*
 * Supplies six named File locations, leaving each path to the implementation.
 */
package app;

import java.io.File;

public interface FileSource {
   File mainFile();

   File dataFile();

   File infoFile();

   File stateFile();

   File logFile();

   File extraFile();
}
