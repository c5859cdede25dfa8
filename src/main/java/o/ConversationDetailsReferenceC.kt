/*
 * Identical ConversationDetails type reference, for wherever Jackson needs the full type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

internal class ConversationDetailsReferenceC : TypeReference<MessageNavDoc.ConversationDetails>()
