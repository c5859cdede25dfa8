/*
 * Subclassing TypeReference lets Jackson keep NoteDocument as the target type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

internal class NoteDocumentReadType : TypeReference<NoteDocument>()
