/*
 * Declares a controller contract for binding to TextInputState, resetting, sizing, visibility and
 * measuring, with an attached LockListener. It nests InputHandler for input and done events, and
 * LockView, through which a lock screen shows a keyboard for a LockType, hints, titles, per-field
 * errors and toasts, and is dismissed.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockController {
    fun bind(topEnd: Long, parentID: Long, lcpi: TextInputState, flags: Int)

    val isEnabled: Boolean

    fun reset()

    fun getOffset(bounds: Long): Long

    fun setMaxLength(maxLength: Long)

    fun setVisible(type: Long, visible: Boolean)

    fun setListener(listener: LockListener)

    fun measure(id: Long, value: TextInputState, lcpi: Int): Long

    interface InputHandler {
        fun onInput(mInId: String?, mOutId: String?)

        fun onDone()
    }

    /**
     * Lock view.
     */
    interface LockView {
        fun showKeyboard(keyboardType: LockType?)

        fun showPasswordConfirmHint(text: String?)

        fun showPasswordHint(text: String?)

        fun showTitleText(title: String?)

        fun showSubtitleText(subtitle: String?)

        fun showError(field: LockFieldType?, errMsg: String?)

        /**
         * The callback is nullable, so a dismiss may be requested with no clear notification.
         */
        fun dismiss(callback: ClearListener?)

        fun clearErrors()

        fun showToastMessage(message: String?)

        interface ActionListener {
            fun onAction()
        }

        interface ClearListener {
            fun onClear()
        }
    }
}
