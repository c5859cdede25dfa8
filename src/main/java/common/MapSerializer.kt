package common

import com.prirero.android.utils.ObjectMapperFactory

/** Writes maps and other values as JSON with the app's mapper. */
class MapSerializer {

    /** [value] as JSON, indented when [pretty]; null when it cannot be written. */
    fun toJson(value: Any?, pretty: Boolean): String? = try {
        val mapper = ObjectMapperFactory.getObjectMapper()
        if (pretty) mapper.writerWithDefaultPrettyPrinter().writeValueAsString(value) else mapper.writeValueAsString(value)
    } catch (e: Exception) {
        null
    }

    companion object {
        @JvmStatic
        val instance = MapSerializer()
    }
}
