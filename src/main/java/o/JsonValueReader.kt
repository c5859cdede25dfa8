/*
 * Turns JSON text into a list of strings, a string-keyed map or a User, each through the mapper
 * returned by ObjectMapperFactory.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.User
import com.prirero.android.utils.ObjectMapperFactory

object JsonValueReader {
    fun parseStringList(json: String): List<String> {
        // The anonymous TypeReference subclass keeps the full generic type, such as List<String>,
        // available at runtime, which a plain class literal cannot express.
        return ObjectMapperFactory.getObjectMapper().readValue(
            json,
            object : TypeReference<List<String>>() {})
    }

    fun parseMap(json: String): Map<String, Any> {
        return ObjectMapperFactory.getObjectMapper().readValue(
            json,
            object : TypeReference<Map<String, Any>>() {})
    }

    fun parseUser(json: String): User {
        return ObjectMapperFactory.getObjectMapper().readValue(
            json,
            object : TypeReference<User>() {})
    }
}
