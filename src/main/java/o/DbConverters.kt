package o

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.dto.DBAccount

/** Room type converters of PrireRoDao: maps, lists and the user are stored as JSON text, the account type by its value. */
class DbConverters {
    private val mapper = jacksonObjectMapper()

    fun fromMap(value: Map<String, Any?>?): String? = value?.let { mapper.writeValueAsString(it) }
    fun toMap(value: String?): Map<String, Any>? = value?.let { mapper.readValue(it) }
    fun fromList(value: List<String>?): String? = value?.let { mapper.writeValueAsString(it) }
    fun toList(value: String?): List<String>? = value?.let { mapper.readValue(it) }
    fun fromUser(value: User?): String? = value?.let { mapper.writeValueAsString(it) }
    fun toUser(value: String?): User? = value?.let { mapper.readValue(it, User::class.java) }
    fun toType(value: String): DBAccount.Type = DBAccount.Type.fromValue(value)
}
