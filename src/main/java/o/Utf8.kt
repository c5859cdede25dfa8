/*
 * Byte and text helpers: copying a range of a ByteString into an okio Buffer, measuring how many
 * UTF-16 chars a UTF-8 prefix needs, and mapping a hex char to its value. utf8Size decodes one
 * sequence per loop pass, chosen by the form of the lead byte. It checks the continuation bytes,
 * rejects overlong forms and surrogates, and stops quietly once 64 code points are counted.
 */
package o

import okio.Buffer
import okio.ByteString

/**
 * Lowercase digits indexed by nibble value, so HEX_DIGITS[10] is 'a'.
 */
val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/** Writes the bytes of [string] from [beginIndex] up to [endIndex] to [serializer]. */
fun writeByteString(string: ByteString, serializer: Buffer, beginIndex: Int, endIndex: Int) {
    // The third argument is a byte count, so endIndex is exclusive: beginIndex 2 and endIndex 5
    // write 3 bytes.
    serializer.write(string.toByteArray(), beginIndex, endIndex - beginIndex)
}

/**
 * Returns the number of UTF-16 chars taken by the first 64 code points of the UTF-8 bytes [bs].
 * Returns -1 if, before the 64th code point, the bytes are not valid UTF-8 or hold a control
 * character other than '\n' and '\r', or U+FFFD.
 */
fun utf8Size(bs: ByteArray): Int {

    var index = 0
    // Code points read so far.
    var codePoints = 0
    // UTF-16 chars taken by those code points.
    var size = 0
    // An empty array skips the loop and returns 0.
    while (index < bs.size) {
        val c = bs[index].toInt()

        when {
            // Byte is signed, so only bytes 0x00 to 0x7F are non-negative here. Lead bytes with
            // the high bit set come out negative after toInt.
            c >= 0 -> { // 0xxxxxxx
                if (codePoints == 64) {
                    break
                }
                // The 64 check comes before counting, so a 65th code point ends the scan
                // unvalidated. Because && binds tighter than ||, the check below means "not LF,
                // not CR and in a control range, or equal to U+FFFD", so a tab returns -1.
                codePoints++

                if (c != '\n'.toInt() &&
                        c != '\r'.toInt() &&
                        (c in 0..31 || c in 127..159) ||
                        c == 65533) {
                    // Unexpected control character.
                    return -1
                }

                size++
                index++
            }
            // Sign extension makes a 110xxxxx byte shift to -2: 0xC3 is -61, and -61 shr 5 is -2.
            c shr 5 == -2 -> { // 110xxxxx
                // A sequence cut off by the end of the array returns -1, unless 64 code points are
                // already counted; then the size so far is returned.
                if (2 > bs.size - index) {
                    if (codePoints != 64) return -1
                    break
                }
                val b2 = bs[index + 1].toInt()
                if (b2 and 0xc0 != 0x80) {
                    if (codePoints != 64) return -1
                    break
                }
                // The constant cancels the sign bits and the marker bits. For the bytes C3 A9, c
                // shl 6 is 0xFFFFF0C0 and b2 is 0xFFFFFFA9; xoring these with 0xF80 gives 0xE9.
                val codePoint = b2 xor 0xf80 xor (c shl 6)
                // Rejects overlong encodings such as C0 80, which would otherwise decode to
                // U+0000.
                if (codePoint < 0x80) {
                    if (codePoints != 64) return -1
                    break
                }
                if (codePoints == 64) {
                    break
                }
                codePoints++

                if (codePoint != '\n'.toInt() &&
                        codePoint != '\r'.toInt() &&
                        (codePoint in 0..31 || codePoint in 127..159) ||
                        codePoint == 65533) {
                    // Unexpected control character.
                    return -1
                }

                // Requires up to 2 UTF-16 chars.
                size += if (codePoint < 0x10000) 1 else 2
                index += 2
            }
            // Three-byte lead 1110xxxx, which shifts to -2 in the same way with a shift of 4.
            c shr 4 == -2 -> { // 1110xxxx
                if (3 > bs.size - index) {
                    if (codePoints != 64) return -1
                    break
                }
                val b2 = bs[index + 1].toInt()
                if (b2 and 0xc0 != 0x80) {
                    if (codePoints != 64) return -1
                    break
                }
                val b3 = bs[index + 2].toInt()
                if (b3 and 0xc0 != 0x80) {
                    if (codePoints != 64) return -1
                    break
                }
                val codePoint = b3 xor 0xfffe1f80.toInt() xor (b2 shl 6) xor (c shl 12)
                // Values below 0x800 would fit in two bytes, so this encoding is overlong.
                if (codePoint < 0x800) {
                    if (codePoints != 64) return -1
                    break
                }
                // UTF-16 surrogate values are not valid as encoded code points.
                if (codePoint in 0xd800..0xdfff) {
                    if (codePoints != 64) return -1
                    break
                }
                if (codePoints == 64) {
                    break
                }
                codePoints++

                if (codePoint != '\n'.toInt() &&
                        codePoint != '\r'.toInt() &&
                        (codePoint in 0..31 || codePoint in 127..159) ||
                        codePoint == 65533) {
                    // Unexpected control character.
                    return -1
                }

                // Requires up to 2 UTF-16 chars.
                size += if (codePoint < 0x10000) 1 else 2
                index += 3
            }
            // Four-byte lead 11110xxx, which shifts to -2 with a shift of 3.
            c shr 3 == -2 -> { // 11110xxx
                if (4 > bs.size - index) {
                    if (codePoints != 64) return -1
                    break
                }
                val b2 = bs[index + 1].toInt()
                if (b2 and 0xc0 != 0x80) {
                    if (codePoints != 64) return -1
                    break
                }
                val b3 = bs[index + 2].toInt()
                if (b3 and 0xc0 != 0x80) {
                    if (codePoints != 64) return -1
                    break
                }
                val b4 = bs[index + 3].toInt()
                if (b4 and 0xc0 != 0x80) {
                    if (codePoints != 64) return -1
                    break
                }
                val codePoint = b4 xor 0x381f80 xor (b3 shl 6) xor (b2 shl 12) xor (c shl 18)
                // Rejects values above the Unicode range, surrogates, and overlong values below
                // 0x10000. Only the last branch counts a code point, and that code point always
                // adds 2 to size.
                if (codePoint > 0x10ffff) {
                    if (codePoints != 64) return -1
                    break
                } else if (codePoint in 0xd800..0xdfff) {
                    if (codePoints != 64) return -1
                    break
                } else if (codePoint < 0x10000) {
                    if (codePoints != 64) return -1
                    break
                } else {
                    if (codePoints == 64) {
                        break
                    }
                    codePoints++

                    if (codePoint != '\n'.toInt() &&
                            codePoint != '\r'.toInt() &&
                            (codePoint in 0..31 || codePoint in 127..159) ||
                            codePoint == 65533) {
                        // Unexpected control character.
                        return -1
                    }

                    // Requires up to 2 UTF-16 chars.
                    size += if (codePoint < 0x10000) 1 else 2
                    index += 4
                }
            }
            else -> {
                // A stray continuation byte 10xxxxxx or a lead byte 11111xxx ends the scan here.
                if (codePoints != 64) return -1
                break
            }
        }
    }
    // Only accepted code points add to size: the string "a", "é", "😀" gives 1 + 1 + 2 = 4.
    return size
}

/**
 * Accepts both letter cases, so 'F' and 'f' both give 15. Any other char throws
 * IllegalArgumentException.
 */
fun hexDigitValue(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}
