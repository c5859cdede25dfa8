/*
 * Stateless singleton creator that collects every RegistrationSet.Registration in the container
 * into a set and wraps it in a new RegistrationSet on each create call.
 */
package o;

import com.google.mlkit.common.internal.CommonComponentRegistrar;

import java.util.Set;

public final class RegistrationSetFactory implements ComponentCreator {
  public static final RegistrationSetFactory INSTANCE = new RegistrationSetFactory();

  private RegistrationSetFactory() {
  }

  @Override
  public final Object create(ComponentContainer container) {
    int registrarValue = CommonComponentRegistrar.write;
    Set set = container.getSet(RegistrationSet.Registration.class);
    return new RegistrationSet(set);
  }
}
