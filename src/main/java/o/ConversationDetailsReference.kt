/*
 * Jackson type token that keeps ConversationDetails as the target type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsReference : TypeReference<MessageNavDoc.ConversationDetails>()
