/*
 * Converts values into android Uri objects by parsing them as strings.
 */
package o

import android.net.Uri

class UriConverter : ValueConverter {
	// Every value is accepted
	public override fun canConvert(o: Any): Boolean {
		return true
	}

	public override fun convert(o: Any): Any {
		return Uri.parse(o as String)
	}
}
