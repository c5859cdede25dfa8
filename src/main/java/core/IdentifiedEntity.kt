package core

import java.util.UUID

abstract class IdentifiedEntity private constructor(marker: Byte) {

    // The generated id is not retained.
    private constructor(id: String) : this(0.toByte())

    constructor() : this(UUID.randomUUID().toString())
}
