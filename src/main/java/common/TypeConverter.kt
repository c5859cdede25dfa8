package common

/** A converter of raw (JSON-decoded) values that names its settings. */
interface TypeConverter {
    fun createConfig(): ConverterConfig
}
