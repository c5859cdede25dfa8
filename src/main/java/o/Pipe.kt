/*
 * Runnable that hands the separator's view, cast to View, to ViewTasks.perform.
 */
package o

import android.view.View

class Pipe(private val separator: ViewHost) : Runnable {

	override fun run() {
		ViewTasks.perform(separator.view as View)
	}

}
