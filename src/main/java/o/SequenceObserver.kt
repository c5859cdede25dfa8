/*
 * Mirrors typed digits to the display, then tells the listener whether the sequence is complete or
 * still changing.
 */
package o

class SequenceObserver(
	private val display: DigitInput.Display,
	private val listener: DigitInput.Listener
) : DigitInput.TextHandler {
	override fun onTextChanged(sequence: CharSequence?) {
		display.setText(sequence.orEmpty())
		// Null or empty text sets the display to empty text but notifies no listener.
		if (sequence.isNullOrEmpty())
			return
		if (sequence.length == display.digitCount())
			listener.onDigitsComplete(sequence)
		else
			listener.onDigitsChange(sequence)
	}
}
