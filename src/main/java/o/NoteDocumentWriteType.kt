/*
 * An anonymous-free type token that Jackson uses to target NoteDocument.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

internal class NoteDocumentWriteType : TypeReference<NoteDocument>()
