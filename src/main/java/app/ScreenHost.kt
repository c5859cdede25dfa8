/*
 * Shows a centred progress spinner in the theme colour, and reduces URL state: an update carrying
 * a url yields a new state that keeps the old options and read, otherwise null.
 */
package app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.Themer

object ScreenHost : Reducer {
    @JvmStatic
    @Composable
    fun ScreenContent() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(Themer.read()))
        }
    }

    override fun write(state: Any?, update: Any?): Any? {
        // Both casts require the UrlContract types. Example: an update with url "x" returns
        // State("x", old options, old read).
        val it = state as UrlContract.State
        val write = update as UrlContract.Update
        return if (write.url != null) {
            val url = write.url
            UrlContract.State(write.url, it.options, it.read)
        } else
            null
    }
}
