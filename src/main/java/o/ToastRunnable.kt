/*
 * Shows msg as a long toast on whichever thread runs it.
 */
package o

import android.content.Context
import android.widget.Toast

class ToastRunnable(private val context: Context, private val msg: String) : Runnable {
    override fun run() {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
