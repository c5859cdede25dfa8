/*
 * Jackson type token for NoteDocument, usable wherever a TypeReference is expected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

internal class NoteDocumentItemTypeRef : TypeReference<NoteDocument>()
