/*
 * Produces one space-separated string of name/version entries. The entries from the injected
 * NamedVersion set are joined once when the object is built. The VersionRegistry's entries are
 * read again on each getVersionString call and appended, so entries registered later still show
 * up. createFactory builds the component spec that constructs this provider from the resolved set
 * and the registry singleton.
 */
package o;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class ScopeStringProvider implements VersionStringSource {
    private final String scopes;
    private final VersionRegistry extraScopes;

    private ScopeStringProvider(Set<NamedVersion> set, VersionRegistry registry) {
        this.scopes = joinScopes(set);
        this.extraScopes = registry;
    }

    @Override
    public final String getVersionString() {
        // With set entries a/1 and b/2 and registry entry c/3 the result is "a/1 b/2 c/3"; with an
        // empty registry it is "a/1 b/2".
        if (this.extraScopes.getVersions().isEmpty()) {
            return this.scopes;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.scopes);
        sb.append(' ');
        sb.append(joinScopes(this.extraScopes.getVersions()));
        return sb.toString();
    }

    // Joins the entries as "name/version", separated by spaces.
    private static String joinScopes(Set<NamedVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<NamedVersion> it = set.iterator();
        while (it.hasNext()) {
            NamedVersion next = it.next();
            sb.append(next.getName());
            sb.append('/');
            sb.append(next.getVersion());
            // The separator goes only between entries, so one entry gives "a/1" and an empty set
            // gives an empty string; the order follows the set's iterator.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public static ComponentSpec<VersionStringSource> createFactory() {
        ComponentSpec.Builder builder = new ComponentSpec.Builder<>(VersionStringSource.class, new Class[0], (byte) 0)
                .add(new DependencySpec(NamedVersion.class, 2, 0));
        // The set is resolved when the factory runs, and the registry is the shared singleton
        // instance.
        InstanceFactory factory = resolver -> new ScopeStringProvider(resolver.getSet(NamedVersion.class),
                VersionRegistry.getInstance());
        Objects.requireNonNull(factory, "Null factory");
        builder.factory = factory;
        return builder.build();
    }
}
