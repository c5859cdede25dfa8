/*
 * Factory that builds a new ScrollingHelper on each get call from five injected providers. It
 * keeps no state beyond those providers, so whether the parts are shared between helpers depends
 * only on what each provider returns.
 */
package o;

public final class ScrollingHelperProvider implements Dependencies.Factory<ScrollingHelper> {
   private final InstanceProvider<Renderer> drawProvider1;
   private final InstanceProvider<Renderer> drawProvider2;
   private final InstanceProvider<ScrollListener> listenerProvider;
   private final InstanceProvider<NameTransformer.Writer> writeProvider;
   private final InstanceProvider<ConflictResolver> conflictProvider;

   public final Object get() {
      // Providers are read in constructor-argument order; the first renderer provider fills the
      // helper's first renderer slot and the second fills the second, so swapping them swaps their
      // roles.
      Renderer renderer1 = this.drawProvider1.get();
      Renderer renderer2 = this.drawProvider2.get();
      ScrollListener listener = this.listenerProvider.get();
      NameTransformer.Writer writer = this.writeProvider.get();
      ConflictResolver resolver = this.conflictProvider.get();
      return new ScrollingHelper(renderer1, renderer2, listener, writer, resolver);
   }

   public ScrollingHelperProvider(InstanceProvider<Renderer> rendererProvider1, InstanceProvider<Renderer> rendererProvider2, InstanceProvider<ScrollListener> scrollListenerProvider, InstanceProvider<NameTransformer.Writer> writerProvider, InstanceProvider<ConflictResolver> resolverProvider) {
      this.drawProvider1 = rendererProvider1;
      this.drawProvider2 = rendererProvider2;
      this.listenerProvider = scrollListenerProvider;
      this.writeProvider = writerProvider;
      this.conflictProvider = resolverProvider;
   }
}
