package support

import androidx.lifecycle.Observer
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.data.model.PrireRoEvent

/** Runs the on-show app scripts each time an event becomes the active one while the app is in the foreground. */
class EventObserver(private val manager: ComponentManager) : Observer<PrireRoEvent?> {
    override fun onChanged(value: PrireRoEvent?) {
        if (value != null) {
            ComponentManager.executeOnShowAppScripts(manager)
        }
    }
}
