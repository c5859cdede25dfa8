/*
 * Captures the NoteDocument type for Jackson through a TypeReference subclass.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

internal class NoteDocumentTypeRef : TypeReference<NoteDocument>()
