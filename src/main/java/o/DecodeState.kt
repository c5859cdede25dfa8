package o

/**
 * The working state of the hidden-string decoders: the loop index, the current and previous character and the
 * counters they step. It holds no table; the decoders that use it have none either.
 */
class DecodeState {
    @JvmField var index = 0
    @JvmField var current = '\u0000'
    @JvmField var previous = '\u0000'
    @JvmField var count = 0
    @JvmField var counter = 0
    @JvmField var key = 0
    @JvmField var length = 0
    @JvmField var offset = 0
    @JvmField var position = 0
    @JvmField var rotation = 0
    @JvmField var shift = 0
    @JvmField var step = 0
    @JvmField var i = 0
    @JvmField var write = 0
    @JvmField var seed = 0
    @JvmField var mask = 0
    @JvmField var read = '\u0000'
    @JvmField var currentChar = '\u0000'
    @JvmField var previousChar = '\u0000'
    @JvmField var temp = '\u0000'
    @JvmField var temp1 = '\u0000'
}
