/*
 * Defines a callback that reports an asynchronous request's success, or its failure as an
 * IOException.
 */
package o;

import java.io.IOException;

public interface ApiCallbacks {
   public interface ResultCallback {
      void onFailure(IOException error);

      void onSuccess();
   }
}
