/*
 * Firebase component factory for the ML Kit common component: one shared INSTANCE behind a private
 * constructor reads CommonComponentRegistrar.write, fetches RequiredDependency from the container
 * and builds a new CommonComponent on each create call.
 */
package o;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.CommonComponentRegistrar;

public final class CommonComponentFactory implements ComponentFactory {

    public static final CommonComponentFactory INSTANCE = new CommonComponentFactory();

    private CommonComponentFactory() {}

    @Override
    public final Object create(ComponentContainer registry) {
        // Reading the field makes sure the registrar class is initialized.
        int ignored = CommonComponentRegistrar.write;
        registry.get(RequiredDependency.class);
        return new CommonComponent();
    }
}
