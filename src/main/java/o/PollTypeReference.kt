/*
 * Jackson type token for converting executed poll signals into Poll objects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Poll

class PollTypeReference : TypeReference<Poll>()
