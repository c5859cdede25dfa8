package o

import android.content.Context
import javax.inject.Inject

// Moved out of PdfDocumentPresenter (where it stood nested as ViewDependencies, unused): a copy of a library's
// injected dependency holder of the PDF viewer; ToolDrawer is in neither the tree nor the served libraries.
class PdfViewDependencies {

    private constructor()

    @Inject
    constructor(context: Context?, drawer: ToolDrawer?, secondaryDrawer: ToolDrawer?) {
        this.context = context
        this.drawer = drawer
        this.secondaryDrawer = secondaryDrawer
    }

    @JvmField
    var context: Context? = null
    @JvmField
    var drawer: ToolDrawer? = null
    @JvmField
    var secondaryDrawer: ToolDrawer? = null
}
