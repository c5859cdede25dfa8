/*
 * Base for signature objects that render themselves as text and cache each rendering per format.
 * resolve reads the format's slot from a soft-referenced three-string cache, calls the subclass's
 * buildDescription on a miss, and stores the result. Missing pieces are decoded from typeIdString
 * parts and resolved by class name.
 */
package o;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

abstract class TypeIdResolverBase implements SignatureInfo {
    // Turned off for good once a cache can't be created.
    private static boolean cacheEnabled = true;
    private Cache cache;
    String className;
    /**
     * -1 marks the modifiers as not yet known, so subclasses parse them from part 0.
     */
    int modifiers = -1;
    private ClassLoader classLoader = null;
    String memberName;
    private Class targetClass;
    private String typeIdString;

    protected abstract String buildDescription(SignatureFormat format);

    interface Cache {
        void put(int i, String str);

        String get(int i);
    }

    TypeIdResolverBase(int i, String str, Class cls) {
        this.modifiers = i;
        this.memberName = str;
        this.targetClass = cls;
    }

    final String resolve(SignatureFormat format) {
        String str;
        if (cacheEnabled) {
            Cache cache = this.cache;
            if (cache != null) {
                str = cache.get(format.cacheIndex);
            } else {
                try {
                    // On the first call the cache is created but not read. If creation throws,
                    // caching turns off for every instance, because the flag is static.
                    this.cache = new SoftStringCache();
                } catch (Throwable th) {
                    cacheEnabled = false;
                }
                str = null;
            }
        } else {
            str = null;
        }
        if (str == null) {
            str = buildDescription(format);
        }
        if (cacheEnabled) {
            this.cache.put(format.cacheIndex, str);
        }
        return str;
    }

    @Override
    public final String toString() {
        return resolve(SignatureFormat.DEFAULT);
    }

    static final class SoftStringCache implements Cache {
        private SoftReference ref;

        public SoftStringCache() {
            // Three slots, so cacheIndex must be 0 to 2; the array can be reclaimed under memory
            // pressure, and get treats that as a miss.
            this.ref = new SoftReference(new String[3]);
        }

        @Override // o.TypeIdResolverBase.Cache
        public final String get(int i) {
            String[] strArr = (String[]) this.ref.get();
            if (strArr == null) {
                return null;
            }
            return strArr[i];
        }

        @Override // o.TypeIdResolverBase.Cache
        public final void put(int i, String str) {
            String[] strArr = (String[]) this.ref.get();
            // A reclaimed array is replaced by a fresh one, which drops the other formats' cached
            // strings.
            if (strArr == null) {
                strArr = new String[3];
                this.ref = new SoftReference(strArr);
            }
            strArr[i] = str;
        }
    }

    public final Class targetClass() {
        if (this.targetClass == null) {
            this.targetClass = loadClass(2);
        }
        return this.targetClass;
    }

    // Returns the i-th '-'-separated part of typeIdString.
    final String getPart(int i) {
        // 45 is '-'. For "a-b-c" and i = 2, the start moves to 2 and then to 4, and the end search
        // finds no '-', so the part runs to the string's end: "c".
        int indexOf = this.typeIdString.indexOf(45);
        int i2 = 0;
        while (i > 0) {
            i2 = indexOf + 1;
            indexOf = this.typeIdString.indexOf(45, i2);
            i--;
        }
        int i3 = indexOf == -1 ? this.typeIdString.length() : indexOf;
        return this.typeIdString.substring(i2, i3);
    }

    final Class loadClass(int i) {
        String part = getPart(i);
        ClassLoader classLoader = this.classLoader;
        if (classLoader == null) {
            this.classLoader = getClass().getClassLoader();
        }
        return ClassResolver.forName(part, this.classLoader);
    }

    final Class[] loadClasses(int i) {
        String part = getPart(i);
        // A part holds ':'-separated class names, so "int:java.lang.String" gives two classes and
        // an empty part yields an empty array.
        StringTokenizer stringTokenizer = new StringTokenizer(part, ":");
        int countTokens = stringTokenizer.countTokens();
        Class[] clsArr = new Class[countTokens];
        for (int i2 = 0; i2 < countTokens; i2++) {
            String nextToken = stringTokenizer.nextToken();
            ClassLoader classLoader = this.classLoader;
            if (classLoader == null) {
                this.classLoader = getClass().getClassLoader();
            }
            clsArr[i2] = ClassResolver.forName(nextToken, this.classLoader);
        }
        return clsArr;
    }
}
