package common

/** Settings of a [TypeConverter]; the couch typer uses the defaults. */
class ConverterConfig
