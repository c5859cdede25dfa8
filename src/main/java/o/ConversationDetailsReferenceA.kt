/*
 * Another type token that captures ConversationDetails for Jackson's generic deserialization
 * calls.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

internal class ConversationDetailsReferenceA : TypeReference<MessageNavDoc.ConversationDetails>()
