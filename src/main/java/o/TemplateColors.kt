/*
 * Holds four fixed colour values, built once when the object is first used, and hands each out
 * through its own getter.
 */
package o

object TemplateColors {
   /**
    * Each constant is masked to 32 bits and then shifted into the upper half of the 64-bit value
    * that ColorKt.Color receives.
    */
   private val firstColor: Long = ColorKt.Color((4290479868L.toULong() and 0xffffffffUL) shl 32)
   private val secondColor: Long = ColorKt.Color((4284612846L.toULong() and 0xffffffffUL) shl 32)
   private val thirdColor: Long = ColorKt.Color((4281794739L.toULong() and 0xffffffffUL) shl 32)
   private val fourthColor: Long = ColorKt.Color((4278442693L.toULong() and 0xffffffffUL) shl 32)

   fun first(): Long {
      return firstColor
   }

   fun fourth(): Long {
      return fourthColor
   }

   fun second(): Long {
      return secondColor
   }

   fun third(): Long {
      return thirdColor
   }
}
