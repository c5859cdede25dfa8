/*
 * Shared factory: each create call asks the registry for RequiredComponent, then returns a fresh
 * ComponentProvider.Instance.
 */
package o;

public final class DefaultsFactory implements InstanceFactory {
   public static final DefaultsFactory INSTANCE = new DefaultsFactory();

   @Override
   public final Object create(DependencyContainer registry) {
      registry.get(RequiredComponent.class);
      return new ComponentProvider.Instance();
   }

   private DefaultsFactory() {}
}
