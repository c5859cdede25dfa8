/*
 * Reads conversation data from the nav document's dsContext. A missing "conversation_id" yields
 * "", and a missing or unconvertible "participants" value yields an empty map instead of null.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import o.NavView;

abstract public class BaseConversationNavFragment<ND extends NavDoc, V extends NavView<?, ?>> extends NavFragment<ND, V> {

	public String getConversationId() {
		Object conversationId = navDoc.getDsContext().get("conversation_id");
		return conversationId == null ? "" : conversationId.toString();
	}

	public Map<String, String> getAllParticipants() {
		Object participants = navDoc.getDsContext().get("participants");

		// The LOG mode makes a conversion failure return null, and the line below turns that null
		// into an empty map.
		Map<String, String> readValue = CouchTyper.toMap(participants, CouchTyper.FAIL.LOG);
		return readValue == null ? Collections.emptyMap() : readValue;
	}
}
