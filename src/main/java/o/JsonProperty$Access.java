/*
 * Bundles save options: password, permission set, incremental flag, PDF version and a rewrite
 * flag. The constructor replaces a null permission set with an empty one and a null version with
 * PDF 1.7. The password is stored as given, and rewrite stays false until it is set.
 */
package o;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PdfVersion;

import java.util.EnumSet;

public class JsonProperty$Access {

   public boolean rewrite;
   public String password;
   public EnumSet<DocumentPermissions> permissions;
   public boolean incremental;
   public PdfVersion pdfVersion;


   public JsonProperty$Access(String password, EnumSet<DocumentPermissions> permissions, boolean incremental, PdfVersion pdfVersion) {
      this.password = password;
      this.permissions = permissions == null ? EnumSet.noneOf(DocumentPermissions.class) : permissions;
      this.incremental = incremental;
      this.pdfVersion = pdfVersion == null ? PdfVersion.PDF_1_7 : pdfVersion;
   }
}
