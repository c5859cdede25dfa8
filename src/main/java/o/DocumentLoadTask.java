/*
 * Defers work behind Callable: call passes the stored context and document source, each first
 * given to ik.a together with its name, into m7.a, and returns what ob.a makes of that result.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m7;
import com.pspdfkit.internal.ob;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DocumentLoadTask implements Callable {
   private Context context;
   private PdfDocumentSource documentSource;

   /**
    * An IOException from that chain leaves call, so whoever runs the task must handle it.
    */
   public final Object call() throws IOException {
      Context appContext = this.context;
      PdfDocumentSource source = this.documentSource;
      ik.a(appContext, "context");
      ik.a(source, "documentSource");
      return ob.a(m7.a(appContext, source));
   }

   public DocumentLoadTask(Context context, PdfDocumentSource documentSource) {
      this.context = context;
      this.documentSource = documentSource;
   }
}
