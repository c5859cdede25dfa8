/*
 * Adds access to a PdfFragment on top of BaseProvider.
 */
package o;

import com.pspdfkit.ui.PdfFragment;

public interface PdfFragmentProvider
extends BaseProvider {
    public PdfFragment getFragment();
}
