/*
 * Builds a new DispatchState on every get call, reading the context, name and integer from their
 * providers at that moment; a null integer fails on unboxing.
 */
package o;

import android.content.Context;

public final class DispatchStateFactory implements FactorySupport.InstanceFactory<DispatchState> {
    private final ValueProvider<Context> contextProvider;
    private final ValueProvider<String> nameProvider;
    private final ValueProvider<Integer> valueProvider;

    public DispatchStateFactory(ValueProvider<Context> provider, ValueProvider<String> provider2, ValueProvider<Integer> provider3) {
        contextProvider = provider;
        nameProvider = provider2;
        valueProvider = provider3;
    }

    @Override
    public final Object get() {
        return new DispatchState(contextProvider.get(), nameProvider.get(), valueProvider.get().intValue());
    }
}
