/*
 * ConnectivityInfo subclass whose constructors keep none of their arguments and run only the
 * parent's no-argument constructor.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class DatadogGlideModule extends ConnectivityInfo {

  public DatadogGlideModule(final int first, final int second, final int third) {
    new ArrayList<>(0);
  }

  public DatadogGlideModule(final int first, final int second, final int third,
      final List<?> values) {
  }

}
