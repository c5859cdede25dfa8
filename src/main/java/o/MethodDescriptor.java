/*
 * Builds method signatures from text. createInstantiator parses hexadecimal modifiers and three
 * colon-separated lists (parameter types, parameter names, exception types), then resolves each
 * type name with resolveClass through the declaring class's loader. resolveClass looks up
 * primitive names in a table first, returns null for "*", and maps any name that fails to load to
 * the ClassNotFoundException class. Two static factories wrap a mode and a value in a
 * SimpleValueHandle.
 */
package o;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class MethodDescriptor {
   /**
    * Class.forName cannot load primitive keywords such as int or void, so these names are mapped
    * to their Class objects directly.
    */
   private static Hashtable PRIMITIVE_TYPES = new Hashtable();
   public String name;
   public Class declaringClass;
   public int modifiers;
   private ClassLoader classLoader;
   /**
    * Filled lazily the first time a lookup fails, then reused for later failures.
    */
   private static Class classNotFoundClass;
   private static Object[] NO_ARGS;

   public static ValueHandle createWriteTyping(ValueHandle.Mode mode, Object first, Object second) {
      return new SimpleValueHandle(mode, second);
   }

   public static ValueHandle createReadTyping(ValueHandle.Mode mode, Object first, Object second, Object third) {
      return new SimpleValueHandle(mode, second);
   }

   static Class resolveClass(String typeName, ClassLoader loader) {
      // A "*" name yields null rather than a class.
      if(typeName.equals("*")) {
         return null;
      } else {
         Class primitive = (Class)PRIMITIVE_TYPES.get(typeName);
         if(primitive != null) {
            return primitive;
         }
         try {
            // With no loader, the one-argument forName uses the caller's loader and initializes
            // the class; with a loader, the false argument loads the class without initializing
            // it.
            return loader == null?Class.forName(typeName):Class.forName(typeName, false, loader);
         } catch (ClassNotFoundException e) {
            // Types that cannot be loaded resolve to ClassNotFoundException's class
            if(classNotFoundClass == null) {
               classNotFoundClass = classForName("java.lang.ClassNotFoundException");
            }
            return classNotFoundClass;
         }
      }
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Turns the checked exception into an Error, so callers need no throws clause.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public MethodDescriptor(String name, Class declaringClass) {
      this.name = name;
      this.declaringClass = declaringClass;
      this.modifiers = 0;
      // Every type name that createInstantiator resolves goes through this loader; getClassLoader
      // returns null for bootstrap classes, which sends resolveClass to one-argument forName.
      this.classLoader = declaringClass.getClassLoader();
   }

   public final MethodSignature createInstantiator(String modifiersHex, String methodName, String declaringTypeName, String parameterTypeNames, String parameterNames, String exceptionTypeNames, String returnTypeName) {
      // Example: "9" parses to 9, which is public plus static, and "11" parses to 17, which is
      // public plus final.
      int methodModifiers = Integer.parseInt(modifiersHex, 16);
      Class declaringType = resolveClass(declaringTypeName, this.classLoader);
      // StringTokenizer skips empty tokens, so an empty string gives zero entries, and
      // "int:java.lang.String" gives two types: int from the table and String from Class.forName.
      StringTokenizer tokenizer = new StringTokenizer(parameterTypeNames, ":");
      int count = tokenizer.countTokens();
      Class[] parameterTypes = new Class[count];

      for(int i = 0; i < count; ++i) {
         parameterTypes[i] = resolveClass(tokenizer.nextToken(), this.classLoader);
      }

      tokenizer = new StringTokenizer(parameterNames, ":");
      count = tokenizer.countTokens();
      String[] names = new String[count];

      for(int i = 0; i < count; ++i) {
         names[i] = tokenizer.nextToken();
      }

      tokenizer = new StringTokenizer(exceptionTypeNames, ":");
      count = tokenizer.countTokens();
      Class[] exceptionTypes = new Class[count];

      for(int i = 0; i < count; ++i) {
         exceptionTypes[i] = resolveClass(tokenizer.nextToken(), this.classLoader);
      }

      Class returnType = resolveClass(returnTypeName, this.classLoader);
      return new ParsedMethodSignature(methodModifiers, methodName, declaringType, parameterTypes, names, exceptionTypes, returnType);
   }

   static {
      PRIMITIVE_TYPES.put("void", Void.TYPE);
      PRIMITIVE_TYPES.put("boolean", Boolean.TYPE);
      PRIMITIVE_TYPES.put("byte", Byte.TYPE);
      PRIMITIVE_TYPES.put("char", Character.TYPE);
      PRIMITIVE_TYPES.put("short", Short.TYPE);
      PRIMITIVE_TYPES.put("int", Integer.TYPE);
      PRIMITIVE_TYPES.put("long", Long.TYPE);
      PRIMITIVE_TYPES.put("float", Float.TYPE);
      PRIMITIVE_TYPES.put("double", Double.TYPE);
      NO_ARGS = new Object[0];
   }
}
