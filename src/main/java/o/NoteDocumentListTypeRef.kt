/*
 * Jackson type token for NoteDocument; despite the name, it targets a single document.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

internal class NoteDocumentListTypeRef : TypeReference<NoteDocument>()
