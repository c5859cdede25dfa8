/*
 * Type token that lets Jackson deserialize into the generic ConversationDetails type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

internal class ContextValueType : TypeReference<MessageNavDoc.ConversationDetails>()
