/*
 * Jackson type token for converting poll results signals into Poll objects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Poll

class PollResultsTypeReference : TypeReference<Poll>()
