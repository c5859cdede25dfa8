/*
 * A type token so Jackson can convert values into NoteParentInfo.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

internal class NoteParentInfoType : TypeReference<NoteParentInfo>()
