/*
 * Abstract component exposing an Engine and a package-private Store. Closing the component closes
 * its Store, and a Builder that takes a Context produces instances.
 */
package app;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

@ComponentDefinition
public abstract class RuntimeComponent implements Closeable {
   public void close() throws IOException {
      this.getStore().close();
   }

   RuntimeComponent() {
   }

   public abstract Engine getEngine();

   abstract Store getStore();

   interface Builder {
      RuntimeComponent build();

      Builder setContext(Context context);
   }
}
