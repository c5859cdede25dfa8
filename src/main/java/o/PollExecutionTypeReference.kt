/*
 * Jackson type token for converting poll metadata into a Poll object.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Poll

class PollExecutionTypeReference : TypeReference<Poll>()
