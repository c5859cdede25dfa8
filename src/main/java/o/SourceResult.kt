/*
 * A value holder that pairs an image source with an optional MIME type and a Coil DataSource.
 * Equality, hashing and toString work field by field, like a data class.
 */
package o

import coil.decode.DataSource

class SourceResult(
   val source: ImageSource,
   val mimeType: String?,
   val dataSource: DataSource
) : SourceBase() {

   /**
    * All three fields must match. Comparing the same instance returns true early, and any object
    * that is not a SourceResult returns false.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is SourceResult) {
         return false
      } else {
         val result: SourceResult = other
         if (!(this.source == result.source)) {
            return false
         } else if (!(this.mimeType == result.mimeType)) {
            return false
         } else {
            return this.dataSource == result.dataSource
         }
      }
   }

   override fun hashCode(): Int {
      val sourceHash: Int = this.source.hashCode()
      val mimeType: String? = this.mimeType
      val mimeTypeHash: Int
      if (mimeType != null) {
         mimeTypeHash = mimeType.hashCode()
      } else {
         mimeTypeHash = 0
      }

      // The three hashes are combined with the multiplier 31, and a null mimeType counts as 0. For
      // example, hashes 1, 0 and 2 give (1*31+0)*31+2 = 963. Objects equal under equals therefore
      // always hash alike.
      return (sourceHash * 31 + mimeTypeHash) * 31 + this.dataSource.hashCode()
   }

   override fun toString(): String {
      val builder: StringBuilder = StringBuilder()
      builder.append("SourceResult(source=")
      builder.append(this.source)
      builder.append(", mimeType=")
      builder.append(this.mimeType)
      builder.append(", dataSource=")
      builder.append(this.dataSource)
      builder.append(')')
      return builder.toString()
   }
}
