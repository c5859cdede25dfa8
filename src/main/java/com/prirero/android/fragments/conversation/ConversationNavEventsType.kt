/*
 * Jackson type token for a list of string-keyed maps, used to parse event JSON.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationNavEventsType : TypeReference<List<Map<String, Any?>>>() {
	
}
