/*
 * A function object taking no arguments; every call returns null.
 */
package o

public object NullValueProvider : () -> Any? {
    public override operator fun invoke(): Any? {
        return null
    }
}
