/*
 * Singleton consumer that ignores each accepted item and calls the static
 * AbstractPdfSearchView.IconCompatParcelizer() method.
 */
package o;

import com.pspdfkit.ui.search.AbstractPdfSearchView;

public final class PdfSearchResetConsumer
  implements ObjectConsumer
{
  public static final PdfSearchResetConsumer INSTANCE = new PdfSearchResetConsumer();

  private PdfSearchResetConsumer() {}

  @Override
  public final void accept(Object item)
    throws Exception
  {
    AbstractPdfSearchView.IconCompatParcelizer();
  }
}
