package o

/** Supplies no [IndexSelector] by default. */
val NullProvider: () -> IndexSelector? = { null }
