/*
 * Supplies a Jackson type token for NoteDocument through subclass type capture.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

internal class NoteDocumentCustomActionTypeRef : TypeReference<NoteDocument>()
