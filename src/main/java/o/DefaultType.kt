/*
 * Singleton instance of BaseType with no members of its own.
 */
package o

public object DefaultType : BaseType()
