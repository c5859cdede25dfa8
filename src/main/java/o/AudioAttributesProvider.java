/*
 * Builds a new RenderComponents.ContextRenderers on each get call from one Context and two
 * Renderer providers; nothing is cached here.
 */
package o;

import android.content.Context;

public final class AudioAttributesProvider implements InstanceFactories.InstanceFactory<RenderComponents.ContextRenderers> {
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<Renderer> draw1Provider;
    private final InstanceProvider<Renderer> draw2Provider;

    public AudioAttributesProvider(InstanceProvider<Context> contextProvider, InstanceProvider<Renderer> draw1Provider, InstanceProvider<Renderer> draw2Provider) {
        this.contextProvider = contextProvider;
        this.draw1Provider = draw1Provider;
        this.draw2Provider = draw2Provider;
    }

    @Override // o.InstanceProvider
    public final Object get() {
        // Each provider is queried on every call, and draw1's renderer fills the first renderer
        // slot.
        Context context = this.contextProvider.get();
        Renderer renderer1 = this.draw1Provider.get();
        Renderer renderer2 = this.draw2Provider.get();
        return new RenderComponents.ContextRenderers(context, renderer1, renderer2);
    }
}
