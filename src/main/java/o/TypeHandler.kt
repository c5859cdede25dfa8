/*
 * BaseTypeHandler subclass whose only constructor is protected and passes null upward.
 */
package o

class TypeHandler: BaseTypeHandler {
  protected constructor():super(null)
}
