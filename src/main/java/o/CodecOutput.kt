package o

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Output buffers of a media codec, closed when no longer needed.
 */
interface CodecOutput : AutoCloseable {

    /**
     * Once this is true, no further output is expected.
     */
    val isEndOfStream: Boolean

    /**
     * May return null, so callers must check before reading.
     */
    fun outputBuffer(): ByteBuffer?

    fun readBuffer(): Long

    /**
     * Holds offset, size, presentation time and flags for the current output buffer, as
     * MediaCodec.BufferInfo does.
     */
    val outputBufferInfo: MediaCodec.BufferInfo

    /**
     * Being AutoCloseable, an instance can be released with use { }, which calls this even when
     * the block throws.
     */
    override fun close()

    fun writeBuffer(): Long


    /**
     * The view interface
     */
    interface EmailView : ViewContract.Base {

        /**
         * Enables the button
         */
        fun enableButton()

        /**
         * Disables the button
         */
        fun disableButton()

        /**
         * Show the button
         */
        fun showButton()

        /**
         * Sets the title text of the email login screen
         */
        fun displayTitleText(text: CharSequence)

    }

    /**
     * Unlike EmailView, this view extends ViewContract.Stateful rather than ViewContract.Base.
     */
    interface PinView : ViewContract.Stateful {
        /**
         * Sets the question text.
         */
        fun displayQuestionText(question: String)

        /**
         * Sets the text of the open-email button.
         */
        fun displayOpenEmailText(open: String)

        /**
         * Sets the text for resend button
         */
        fun displayResendText(resend: String)

        /**
         * Starts countdown to enable the resend button,
         * @param label text displayed on the button
         * @param countDownStartSecond second the countdown starts from
         */
        fun startResendCountDown( label: String,  countDownStartSecond: Int)

        /**
         * Clears the pin fields after the given delay.
         */
        fun clearPinFields(millisBeforeExecution: Long)


        /**
         * Shows the invalid-code message.
         */
        fun displayInvalidCodeText(invalidMessage: String)

        /**
         * Shows the pin-entry layout
         */
        fun showPinLayout()

        /**
         * Shows the invalid-code layout
         */
        fun showInvalidCodeLayout()

        /**
         * Shows the resend text
         */
        fun showResendText()

        /**
         * Hides resend button
         */
    fun hideResendText()

        /**
         * Opens the email app
         */
        fun openEmailApp()
    }
}
