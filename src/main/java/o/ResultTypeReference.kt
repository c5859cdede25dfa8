package o

import com.fasterxml.jackson.core.type.TypeReference

/** Reads a cached query result as whatever JSON value it holds (a map, a list or a scalar). */
class ResultTypeReference : TypeReference<Any>()
