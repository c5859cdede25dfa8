package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class LoadMoreAction private constructor(val label:String,
                          private val isLoading:Boolean,
                          override val action:AppScriptInfo?,
                          override val id:String):BaseElement(id, action) {

    // Each new action starts out not loading and gets a random id
    constructor(label:String, action:AppScriptInfo?) : this(label, false, action, UUID.randomUUID().toString())
}
