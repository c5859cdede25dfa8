package o

/** A mutable loop index shared between a decoder's steps. */
class IndexHolder {
    @JvmField
    var index: Int = 0
}
