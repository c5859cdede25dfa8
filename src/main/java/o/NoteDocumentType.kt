/*
 * Gives Jackson a TypeReference naming NoteDocument as the type to decode.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentType: TypeReference<NoteDocument>()
