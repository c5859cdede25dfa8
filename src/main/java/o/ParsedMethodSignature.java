/*
 * Renders a method signature as text and fills each missing piece lazily from the '-'-separated
 * type id string. Modifiers come from part 0, the name from part 1, parameter types from part 3,
 * exception types from part 5 and the declaring class from part 6. Verbose formats print the
 * declaring class, the target class, the name and the full parameter list. Other formats print the
 * target class and name with () or (..).
 */
package o;

final class ParsedMethodSignature extends ExecutableSignature implements MethodSignature {
    private Class declaringClass;

    ParsedMethodSignature(int i, String str, Class cls, Class[] clsArr, String[] strArr, Class[] clsArr2, Class cls2) {
        super(i, str, cls, clsArr, clsArr2);
        this.declaringClass = cls2;
    }

    @Override // o.TypeIdResolverBase
    protected final String buildDescription(SignatureFormat format) {
        StringBuffer stringBuffer = new StringBuffer();
        if (this.modifiers == -1) {
            // -1 means the modifiers are still unknown; part 0 is hexadecimal, so "1" gives 1 and
            // "a" gives 10.
            this.modifiers = Integer.parseInt(getPart(0), 16);
        }
        if (format.verbose) {
            if (this.declaringClass == null) {
                this.declaringClass = loadClass(6);
            }
            Class cls = this.declaringClass;
            stringBuffer.append(format.formatTypeName(cls, cls.getName(), format.shortDeclaringClassNames));
        }
        if (format.verbose) {
            stringBuffer.append(" ");
        }
        Class targetClass = targetClass();
        if (this.className == null) {
            this.className = targetClass().getName();
        }
        stringBuffer.append(format.formatTypeName(targetClass, this.className, format.shortTargetClassNames));
        stringBuffer.append(".");
        if (this.memberName == null) {
            this.memberName = getPart(1);
        }
        stringBuffer.append(this.memberName);
        if (this.parameterTypes == null) {
            this.parameterTypes = loadClasses(3);
        }
        Class[] clsArr = this.parameterTypes;
        if (clsArr != null) {
            // The short form only tells whether parameters exist: zero parameters give "()" and
            // any other count gives "(..)".
            if (!format.verbose) {
                if (clsArr.length == 0) {
                    stringBuffer.append("()");
                } else {
                    stringBuffer.append("(..)");
                }
            } else {
                stringBuffer.append("(");
                format.appendTypes(stringBuffer, this.parameterTypes);
                stringBuffer.append(")");
            }
        }
        // Exception types are loaded and kept on the object, although the returned text does not
        // include them.
        if (this.exceptionTypes == null) {
            this.exceptionTypes = loadClasses(5);
        }
        return stringBuffer.toString();
    }
}
