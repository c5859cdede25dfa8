package o

import com.fasterxml.jackson.core.type.TypeReference

/** A subscriber's connection data (`{id, name}`) as a map. */
class SubscriberInfoTypeReference : TypeReference<Map<String, Any?>>()
