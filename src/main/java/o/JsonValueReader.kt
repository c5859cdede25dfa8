package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.User

/**
 * Each anonymous TypeReference keeps the full generic type, so Jackson builds a List<String>, a
 * Map or a User instead of raw types. Malformed JSON makes readValue throw.
 */
object JsonValueReader {
    fun parseStringList(json: String): List<String> {
        return JsonMapperHolder.Instance.mapper().readValue(
            json,
            object : TypeReference<List<String>>() {})
    }

    fun parseMap(json: String): Map<String, Any> {
        return JsonMapperHolder.Instance.mapper().readValue(
            json,
            object : TypeReference<Map<String, Any>>() {})
    }

    fun parseUser(json: String): User {
        return JsonMapperHolder.Instance.mapper().readValue(
            json,
            object : TypeReference<User>() {})
    }
}
