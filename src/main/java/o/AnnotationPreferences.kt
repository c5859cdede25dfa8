package o

import android.content.Context
import android.content.SharedPreferences

/** The PDF viewer's annotation settings (the creator name written on new annotations), kept in [store]. */
class AnnotationPreferences private constructor(@JvmField val store: SharedPreferences) {
    companion object {
        private const val FILE_NAME = "pdf_annotation_preferences"

        @JvmStatic
        fun from(context: Context): AnnotationPreferences =
            AnnotationPreferences(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE))
    }
}
