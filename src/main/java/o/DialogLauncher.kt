package o

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.dialogs.YesNoDialog

/**
 * Shows a failure to the user: a dialog titled with the translated [titleKey] (default
 * "general.error") whose text is the translated [messageKey] followed by the error code. With a
 * listener it is a yes/no dialog and the listener gets the OK tap.
 */
object DialogLauncher {

    @JvmStatic
    val instance: DialogLauncher get() = this

    @JvmStatic
    fun show(fragmentManager: FragmentManager, code: Int, messageKey: String, titleKey: String?,
             listener: DialogInterface.OnClickListener?) {
        val title = Translations.text(titleKey ?: "general.error")
        val message = Translations.text(messageKey) + " ($code)"
        if (listener == null) {
            SimpleDialog().showSelf(fragmentManager, title, message)
        } else {
            YesNoDialog().showSelf(fragmentManager, title, message, listener)
        }
    }

    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, code: Int, messageKey: String, titleKey: String?,
                   listener: DialogInterface.OnClickListener?) =
        show(fragmentManager, code, messageKey, titleKey, listener)
}
