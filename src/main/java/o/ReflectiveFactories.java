/*
 * Builds Component definitions whose instances are LabeledValue objects. One variant wraps a
 * LabeledValue made up front in a constant factory. The other declares a dependency on a class
 * whose name decodeName rebuilds from ENCODED_NAME; its factory fetches that object from the
 * container, casts it to Context and asks a ContextResolver for the label string. A
 * ClassNotFoundException from Class.forName is rethrown unchecked through sneakyThrow.
 */
package o;

import android.content.Context;

import java.util.Objects;

public final class ReflectiveFactories {
    private static byte[] ENCODED_NAME = new byte[]{92, 68, 83, 40, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
    public static final int NAME_KEY = 219;

    public static Component<?> create(String iconUri, String iconResourceName) {
        // The LabeledValue is built once here, before the component exists.
        LabeledValue binaryImageDto = LabeledValue.of(iconUri, iconResourceName);
        Component.Builder builder = new Component.Builder(LabeledValue.class, new Class[0], (byte) 0);
        builder.type = 1;
        ComponentFactories.ConstantFactory constant = new ComponentFactories.ConstantFactory(binaryImageDto);
        Objects.requireNonNull(constant, "Null factory");
        builder.factory = constant;
        return builder.build();
    }

    public static Component<?> create(String binaryMessageId, ContextResolver<Context> contextResolver) {
        try {
            Component.Builder builder = new Component.Builder(LabeledValue.class, new Class[0], (byte) 0);
            builder.type = 1;
            Object[] objArr = new Object[1];
            decodeName(objArr);
            // The decoded class name is loaded here to declare the dependency, and it is decoded
            // and loaded again inside the factory on each call.
            Component.Builder parameter = builder.add(new Dependency(Class.forName((String) objArr[0]), 1, 0));
            // Runs when the container builds the component: it gets the dependency, casts it to
            // Context and pairs the resolver's string with binaryMessageId.
            ComponentFactory factory = container -> {
                try {
                    Object[] nameHolder = new Object[1];
                    decodeName(nameHolder);
                    return LabeledValue.of(binaryMessageId,
                            contextResolver.resolve((Context) container.get(Class.forName((String) nameHolder[0]))));
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            };
            Objects.requireNonNull(factory, "Null factory");
            parameter.factory = factory;
            return parameter.build();
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    public interface ContextResolver<T> {
        String resolve(T context);
    }

    /**
     * Writes a 23-character class name into out[0]. The first byte is 97, and each following byte
     * is the previous one minus ENCODED_NAME[index] minus 8, with index starting at 4.
     */
    private static void decodeName(Object[] out) {
        byte[] encoded = ENCODED_NAME;
        byte[] decoded = new byte[23];
        int value = 97;
        int index = 3;
        int outIndex = -1;
        if (encoded == null) {
            value = value - index - 8;
            index = 3;
            outIndex = -1;
        }
        while (true) {
            outIndex++;
            index++;
            decoded[outIndex] = (byte) value;
            if (outIndex == 22) {
                // This String constructor takes each byte as the low 8 bits of a char, with 0 as
                // the high byte.
                out[0] = new String(decoded, 0);
                return;
            }
            value = value - encoded[index] - 8;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves unchecked; the RuntimeException
        // return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
