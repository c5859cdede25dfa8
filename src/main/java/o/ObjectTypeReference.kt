/*
 * Type reference to Any, so Jackson converts to its default untyped form.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ObjectTypeReference : TypeReference<Any>()
