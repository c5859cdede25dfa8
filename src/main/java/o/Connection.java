/*
 * prepare turns SQL into a Step that collects References before giving its root Node; read and
 * write pass values through a Converter, and close declares no IOException.
 */
package o;

import java.io.Closeable;

public interface Connection extends Closeable {

    interface Step {
        Step with(Reference reference);

        Node root();
    }

    Step prepare(String sql);

    <C> Reference read(Converter<C> reader, C parent);

    <C> void write(Reference reference, Converter<C> writer, C child);

    Node root();

    @Override
    void close();
}
