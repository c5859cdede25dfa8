/*
 * Jackson type token for a list of string-keyed maps with nullable values.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ConversationNavListType : TypeReference<List<Map<String, Any?>>>() {
	
}
