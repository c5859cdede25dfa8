package o;

/**
 * Resolves the classes that the hidden-string code names by (offset, length, key) into its encoded class-name table.
 * No table ships with the source, so nothing resolves: every lookup answers null, and the checks that depend on a
 * resolved class fail as they do on a tampered build. The forms below are the ones the callers use (the code also
 * names this class ClassLookup, ClassLoaderHelper, ReflectionLoader and RuntimeClassResolver); some callers give the
 * key first.
 */
public final class ClassResolver {
    private ClassResolver() {
    }

    public static Object resolve(int offset, int length, char key) {
        return null;
    }

    public static Object resolve(char key, int offset, int length) {
        return resolve(offset, length, key);
    }

    public static Object resolveClass(int offset, int length, char key) {
        return resolve(offset, length, key);
    }

    public static Object resolveClass(char key, int offset, int length) {
        return resolve(offset, length, key);
    }

    public static Object write(int offset, int length, char key) {
        return resolve(offset, length, key);
    }

    public static Object write(char key, int offset, int length) {
        return resolve(offset, length, key);
    }

    public static Object load(int offset, int length, char key) {
        return resolve(offset, length, key);
    }

    public static Object load(char key, int offset, int length) {
        return resolve(offset, length, key);
    }

    public static Object loadClass(int offset, int length, char key) {
        return resolve(offset, length, key);
    }

    public static Object loadClass(char key, int offset, int length) {
        return resolve(offset, length, key);
    }

    public static Object lookup(int offset, int length, char key) {
        return resolve(offset, length, key);
    }

    public static Object lookup(char key, int offset, int length) {
        return resolve(offset, length, key);
    }

    public static Object find(int offset, int length, char key) {
        return resolve(offset, length, key);
    }

    public static Object find(char key, int offset, int length) {
        return resolve(offset, length, key);
    }

    public static Object lookupClass(int offset, int length, char key) {
        return resolve(offset, length, key);
    }

    public static Object lookupClass(char key, int offset, int length) {
        return resolve(offset, length, key);
    }

    /** A plain class lookup by name through the given loader (Jackson's type-id parsing). */
    public static Class<?> forName(String name, ClassLoader loader) throws ClassNotFoundException {
        return Class.forName(name, true, loader);
    }
}
