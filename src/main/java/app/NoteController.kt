/*
 * Keeps a note being edited in step with its screen. In rich-media mode the note is a list of text
 * and image elements whose positions match the UI's child views one for one; otherwise it is plain
 * content. On creation the controller either starts an empty document with one text element, or
 * loads the stored one in a coroutine and hands it to setDocumentElements, which also fetches and
 * shows the parent note. Edits such as addImage and removeElement change the list first, then
 * rebuild or trim views, refresh hints and set changed, which shouldSaveChanges reads.
 */
package app

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.util.HashMap
import androidx.lifecycle.lifecycleScope
import o.AppServices as AppScriptsProvider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class NoteController(frg: NoteNavUi,navDoc: NoteNavDoc?,view: View?): NavController<NoteNavDoc, NoteNavUi >(frg,navDoc,view){
    /**
     * addImage and onEditTextEvent use this element's position in elements as the point to work
     * at; when it is not in the list, addImage appends instead.
     */
    var lastElement: NoteDocument.NoteElement? = null
    /**
     * Text element most recently made by newTextElement; addImage re-appends it after replacing an
     * empty field at the caret.
     */
    var lastTextElement: NoteDocument.TextNoteElement? = null
    var isNewDocument = false
    /**
     * Set by each edit; shouldSaveChanges returns false while it is unset.
     */
    var changed = false
    /**
     * In rich mode, index i here corresponds to UI child i, which is why removals and inserts are
     * mirrored on views or followed by setNoteItems.
     */
    var elements: MutableList<NoteDocument.NoteElement> = ArrayList()
    /**
     * For an existing note this is assigned only once the loader's flow yields a value; if the
     * loader, the flow or the value is missing, it stays unassigned.
     */
    lateinit var document: NoteDocument
    init {
        // The media bar is shown only when the document's feature flag enables rich media.
        if(allowRichMediaText())
            getUi()!!.showMediaBar()
        else
            getUi()!!.hideMediaBar()

        // A new note gets an empty document tied to the same parent, one text element and a
        // matching text field, so the list and the views start aligned at one entry.
        if (isNew()) {
            getUi()!!.removeNoteParent()
            document = NoteDocument()
            document.parentDocId = doc!!.parentDocId
            addElement(null, newTextElement())
            getUi()!!.createEditTextOnBottom()
            updateHints()
        } else {
            // Loading runs in the view's lifecycle scope, so it is cancelled with the view; only
            // the first value of the flow is used, and any missing step ends the coroutine without
            // a message.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val source = doc!!.sourceLoader ?: return@launch
                val flow = source.load<NoteDocument>() ?: return@launch
                val note = flow.firstOrNull()
                if (note != null) {
                    this@NoteController.document = note
                    setDocumentElements(this@NoteController)
                }
            }
        }
        // Runs at once, before an asynchronous load has finished.
        showContent()
    }
    /**
     * Also records the new element in lastTextElement so later code can refer to it.
     */
    private fun newTextElement(): NoteDocument.TextNoteElement {
        lastTextElement = NoteDocument.TextNoteElement().apply {
            type = NoteDocument.NoteElement.Type.TEXT
        }
        return lastTextElement!!
    }

    /**
     * A note counts as new only when it has no id and isNewDocument has not been set.
     */
    fun isNew() = doc!!.docId == null && !isNewDocument

    /**
     * In rich mode, makes sure there is a text field at the bottom when the list is empty or ends
     * in an image, so the user always has somewhere to type.
     */
    private fun updateHints() {

        val items = elements


        if (allowRichMediaText()){
            if(items.isEmpty() || items[items.size - 1].type == NoteDocument.NoteElement.Type.IMAGE){
                getUi()!!.createEditTextOnBottom()
            }
        }

        getUi()!!.updateHintLabels()

    }
    /**
     * Removes an element and its view, then moves focus. Removing at index 1 or more focuses the
     * previous child; if that is a text field and the element now at the removed position is text,
     * the two are merged. Example: [Text "a", Image, Text "b"] minus the image leaves one field
     * reading "a\nb". Removing at index 0 focuses the new first child, or creates a bottom field
     * when no children remain. Elements not in the list are ignored.
     */
    fun removeElement(element: NoteDocument.NoteElement?, view: View?){
        val index = elements.indexOf(element)
        if (index != -1) {
            elements.remove(element)
            getUi()!!.removeView(view!!)
            if(index > 0){
                val v = getUi()!!.getChildAt(index - 1)
                v?.requestFocus()
                if(v is EditText ){
                    if (index < elements.size && elements[index].type == NoteDocument.NoteElement.Type.TEXT) {
                        val textNoteElement = elements[index] as NoteDocument.TextNoteElement
                        val text = textNoteElement.text
                        v.setText(v.text.append("\n").append(text ?: ""))
                        elements.remove(textNoteElement)
                        getUi()!!.removeViewAt(index)
                    }
                    v.setSelection(v.text.length)
                }

            }else{

                getUi()!!.let {
                    if(it.getChildCount() > 0){
                        val v = it.getChildAt(index)
                        v?.requestFocus()
                    }else{
                        if(elements.isNotEmpty() && elements[0].type == NoteDocument.NoteElement.Type.TEXT){
                            val v =  it.getChildAt(0)
                            v?.requestFocus()
                        }else
                            it.createEditTextOnBottom()
                    }
                }

            }
            // Filtering drops empty elements; their views are then rebuilt away, so positions keep
            // matching the UI's children.
            val count = elements.size
            filterElements(elements)
            if (elements.size != count) getUi()!!.setNoteItems(elements)
            updateHints()
            changed = true
        }
    }

    /**
     * Returns null, so this controller supplies no delegate.
     */
    override fun getDelegate(): NavController.Delegate? {
        return null
    }

    @Throws(IOException::class)
    fun save(document: NoteDocument?) {
        // Filtering edits this list in place, so empty elements are dropped from the document's
        // list or from elements itself.
        val items = document?.getNoteElements() ?: elements
        if (!filterElements(items)) return
        val save = (doc!!.actions.getSave())

        save?.let { action ->
            try {
                // The document is turned into a map and sent as the "note" parameter of the save
                // action.
                val map = ObjectMapperFactory.getMapper().convertValue(document, Map::class.java) as Map<String, Any>
                action.params = mapOf("note" to map)
                AppScriptsProvider.getExecutor().executeAppScript(action)
            } catch (ex: Throwable) {
                throw IOException("Unable to save note: js is failed.", ex)
            }
        }
    }

    /**
     * Only in rich mode: removes text elements with empty text, images with an empty url and
     * elements of any other type, in place. It returns false when the list was empty or ends up
     * empty. In plain mode the list is left as is and true is returned.
     */
    private fun filterElements(items: MutableList<NoteDocument.NoteElement>):Boolean {
        if (allowRichMediaText()) {

            if(items.size  == 0) return false

            val itemIterator = items.iterator()
            while (itemIterator.hasNext()) {
                val item = itemIterator.next()
                when(item.type){
                    NoteDocument.NoteElement.Type.TEXT -> {
                        val textNoteElement = item as NoteDocument.TextNoteElement
                        val text = textNoteElement.text
                        if(TextUtils.isEmpty(text)){
                            itemIterator.remove()
                        }
                    }
                    NoteDocument.NoteElement.Type.IMAGE -> {
                        val imageNoteElement = item as NoteDocument.ImageNoteElement
                        if(TextUtils.isEmpty(imageNoteElement.url)) {
                            itemIterator.remove()
                        }
                    }
                    else -> {
                       itemIterator.remove()
                    }
                }

            }

            return items.isNotEmpty()
        }

        return true
    }



    /**
     * Inserts an image at the caret of the current text field. With the caret at the start, the
     * image goes before the field, and an empty field is removed and replaced by a trailing text
     * element. With the caret at the end, a space is added, the image follows and a new text
     * element is appended. With the caret inside, the text is split: "hello world" with the caret
     * at 5 becomes "hello " and "world" around the image. Without a current element in the list,
     * the image and a new text element are appended.
     */
    fun addImage(uri: Uri){
        val imageNoteElement = NoteDocument.ImageNoteElement().apply {
            url = uri.toString()
            type = NoteDocument.NoteElement.Type.IMAGE
            // Timestamp is in seconds; removeLastImage uses it to find the image's view by tag.
            timestamp = System.currentTimeMillis()/1000L
            imageData = hashMapOf(
                    "content_type" to "image/jpeg",
                    "data" to uri.toString()
            )
        }
        if(lastElement != null && elements.indexOf(lastElement!!) != -1){
            val lastIndex = elements.indexOf(lastElement!!)
            var lastTextEl:EditText? = null
            val view = if(lastIndex == -1) null else getUi()!!.getChildAt(lastIndex)
            if(view is EditText){

                lastTextEl = view
                val myEl = elements[lastIndex]

                val text = lastTextEl.text.toString()
                val sp = lastTextEl.selectionStart
                if(sp == 0){
                    if(  text.isEmpty()){
                        removeElement(myEl, lastTextEl)
                        addElement(lastIndex, imageNoteElement)
                        addElement(null, lastTextElement!!)
                    }else {
                        addElement(lastIndex, imageNoteElement)
                    }
                }else if(lastTextEl.selectionStart == text.length){
                    lastTextEl.setText(text + " ")
                    addElement(lastIndex  + 1, imageNoteElement)
                    addElement(null, newTextElement())
                }else {
                    val firstText = text.substring(0, sp).trimEnd()
                    val secondText = text.substring(sp).trimStart()
                    (lastElement as NoteDocument.TextNoteElement).text = firstText + " "
                    addElement(lastIndex  + 1, imageNoteElement)
                    addElement(lastIndex  + 2, newTextElement().apply { this.text = secondText })
                }

            }


        }else {


            addElement(null, imageNoteElement)
            addElement(null, newTextElement())


        }
        // Views are rebuilt from the list so they match the new positions.
        getUi()!!.setNoteItems(elements)
        updateHints()


        changed = true
    }

    /**
     * position is the insert position. Null appends.
     */
    private fun addElement(position: Int?, element: NoteDocument.NoteElement){
        position?.let {
            elements.add(position, element)
            return
        }
        elements.add(element)
    }
    /**
     * A missing flag counts as false.
     */
    fun allowRichMediaText(): Boolean = (doc!!.features["allow_rich_media_text"] as Boolean?) == true
    /**
     * Casts each input to RequestHandler.Request and passes it to the handler; null or any other
     * type fails the cast.
     */
    class ResultAdapter(private val handler: RequestHandler) : ValueConverter {
        override fun convert(o: Any?): Any? {
            return handler.handle(o as RequestHandler.Request)
        }
    }

    companion object{
        /**
         * Fills the UI from controller.document, but only while the fragment is added. Rich mode
         * takes the document's element list as elements and adds a trailing text element when it
         * is empty or ends in an image. It then fetches the parent note through the parent action,
         * with the parent id as "id", and shows or removes the parent bar. Finally it refreshes
         * hints and focuses the last field.
         */
        fun setDocumentElements(controller: NoteController){
            if (controller.getUi()!!.isAdded) {
                if (controller.allowRichMediaText()) {
                    controller.elements = controller.document.getNoteElements()
                    controller.getUi()!!.setNoteItems(controller.elements)
                    if(controller.elements.isEmpty() || controller.elements[controller.elements.size - 1].type == NoteDocument.NoteElement.Type.IMAGE){
                        controller.getUi()!!.createEditTextOnBottom()
                        controller.addElement(null, controller.newTextElement())
                    }
                } else {
                    controller.getUi()!!.setNoteContents(controller.document.content)
                }
            }
            if (!TextUtils.isEmpty(controller.document.parentDocId)) {
                if (controller.doc!!.actions.parent != null) {
                    val parent = controller.doc!!.actions.parent
                    val params = LinkedHashMap<String, Any>()
                    params["id"] = controller.document.parentDocId
                    parent.params = params
                    controller.fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Only the first value of the script's flow is used; a null result hides
                        // the parent bar.
                        val parentInfo: NoteParentInfo? = AppScriptsProvider.getExecutor().executeAppScriptFlow<NoteParentInfo>(parent).firstOrNull()
                        val ui = controller.getUi()!!
                        if (parentInfo == null) {
                            ui.removeNoteParent()
                        } else {
                            addParentActions(parentInfo)
                            ui.showNoteParent(parentInfo.title, parentInfo.actions)
                        }
                    }
                } else {
                    controller.getUi()!!.removeNoteParent()
                }
            } else {
                controller.getUi()!!.removeNoteParent()
            }
            controller.updateHints()
            controller.focusLastEditText()
        }
        /**
         * For each action map with a "runscript" method (case ignored), an empty nested "params"
         * map is added when missing, and its "params" are converted to AppScriptInfo and added to
         * info.actions. An action with any other method only gets an empty "params" map and is not
         * added.
         */
        fun addParentActions(info: NoteParentInfo){
            info.actionsData.forEach {
                if(it["method"] != null &&  (it["method"] as String).equals("runscript", ignoreCase = true)){
                    if(it["params"] != null){
                        val paramItem = it["params"] as HashMap<String, Any>
                        if(paramItem["params"] as HashMap<*, *>? == null){
                            (it["params"] as HashMap<String, Any>)["params"] = HashMap<String, Any>()
                        }
                    }
                }else {
                    if(it["params"] == null){
                        it["params"] = HashMap<String, Any>()
                    }
                    return@forEach
                }

                info.actions.add(ObjectMapperFactory.getMapper().convertValue(it["params"], AppScriptInfo::class.java) )
            }
        }
    }
    /** Set once the note has been handed to the save script. */
    var noteSaved = false

    /** A tap on the free area under the note goes to its last text field. */
    fun onNotesLayoutClicked() = focusLastEditText()

    /** True when the note was changed and still holds some text or an image. */
    fun shouldSaveChanges(): Boolean {
        if (!changed) return false
        // Plain mode checks the document's content rather than the element list.
        if (!allowRichMediaText()) return !TextUtils.isEmpty(document.content)
        return elements.any {
            (it is NoteDocument.TextNoteElement && !TextUtils.isEmpty(it.text)) ||
                (it is NoteDocument.ImageNoteElement && !TextUtils.isEmpty(it.url))
        }
    }

    /** Delete at the start of a text field removes the image just above it. */
    fun onEditTextEvent() {
        // Nothing happens when lastElement is first or not in the list; the image's view is taken
        // at the same index, which relies on the list and the children matching.
        val index = elements.indexOf(lastElement)
        if (index > 0 && elements[index - 1] is NoteDocument.ImageNoteElement) {
            removeElement(elements[index - 1], getUi()!!.getChildAt(index - 1))
        }
    }

    /**
     * Does nothing without children. When the last child is a text field it is focused; otherwise
     * a new field is created at the bottom. The keyboard is shown for whichever view is used.
     */
    fun focusLastEditText(){
        getUi()!!.apply {

            if(getChildCount() > 0){
                var v = getChildAt(getChildCount() - 1)!!

                // requestFocus gives a non-null result whenever the cast succeeded, even when
                // focus is refused, so only a last child that is not an EditText leads to a new
                // field.
                if ((v as? EditText)?.requestFocus() == null) {
                    v = createEditTextOnBottom()
                }
                showKeyboard(v)
            }

        }
    }
    private fun lastImageElement(): NoteDocument.ImageNoteElement? {
        var index = elements.size - 1
        // Searches backwards; running past the first element ends the loop through the caught exception.
        while (true) {
            try {
                // The post-decrement reads index and then steps back; an empty list starts at -1
                // and throws at once, giving null.
                val element = elements[index--]
                when(element){
                    is NoteDocument.ImageNoteElement -> {
                        return element
                    }
                }

            } catch (e: Exception) {
                break
            }
        }
        return null
    }
    /**
     * Removes the last image only if a view tagged with its timestamp is found; otherwise nothing
     * changes.
     */
    fun removeLastImage(){
        lastImageElement()?.apply {
            getUi()!!.getImageViewWithTag(timestamp)?.let {
                removeElement(
                    this,
                    it
                )
            }
        }
    }
}
