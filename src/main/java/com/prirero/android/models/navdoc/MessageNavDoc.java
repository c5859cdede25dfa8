/*
 * Holds what a chat or new-message screen reads from its document: the chat name, the participant
 * list document, pre-filled recipients and message, the video call switch and the app scripts to
 * run. The getters for the participant list, the actions and ConversationDetails' participants put
 * an empty object in place of a missing key, so callers need no null check. The recipients and
 * message stay null when absent.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Deserialized when navtype is "conversation_nav" (a chat) or "newmessage_nav" (a new message with
 * pre-filled "recipients" and "message"). "participant_list" is the document that renders the
 * participants; "actions" names the app scripts the chat runs.
 */
public class MessageNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("chat_name")
    private String chatName;

    @JsonProperty("participant_list")
    private NavDoc participantList;

    @JsonProperty("recipients")
    private List<Map<String, Object>> recipients;

    @JsonProperty("message")
    private String message;

    @JsonProperty("enable_video_calls")
    private boolean enableVideoCalls;

    @JsonProperty("actions")
    private Actions actions;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /**
     * An empty NavDoc stands in for a missing "participant_list". A new one is made on each call,
     * so changes made to it are not kept.
     */
    public NavDoc getParticipantList() {
        return participantList == null ? new NavDoc() : participantList;
    }

    public List<Map<String, Object>> getRecipients() {
        return recipients;
    }

    public String getMessage() {
        return message;
    }

    /**
     * False unless the document sets "enable_video_calls" to true.
     */
    public boolean getEnableVideoCalls() {
        return enableVideoCalls;
    }

    /**
     * When "actions" is absent, this returns an Actions whose scripts are all null, so callers
     * test each script for null rather than the holder.
     */
    public Actions getActions() {
        return actions == null ? new Actions() : actions;
    }

    /**
     * Each field is null when its key is missing from "actions", and no script has a default.
     */
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("send_button")
        private AppScriptInfo sendButton;

        @JsonProperty("on_message_sent")
        private AppScriptInfo onMessageSent;

        @JsonProperty("participant_interactions")
        private AppScriptInfo participantInteractions;

        @JsonProperty("rename_chat_room")
        private AppScriptInfo renameChatRoom;

        @JsonProperty("mark_message_as_read")
        private AppScriptInfo markMessageAsRead;

        public AppScriptInfo getSendButton() {
            return sendButton;
        }

        public AppScriptInfo getOnMessageSent() {
            return onMessageSent;
        }

        public AppScriptInfo getParticipantInteractions() {
            return participantInteractions;
        }

        public AppScriptInfo getRenameChatRoom() {
            return renameChatRoom;
        }

        /** Marks a shown message as read ({messageReadInfo:{parent_mail, conversation_id}}). */
        public AppScriptInfo getMarkMessageAsRead() {
            return markMessageAsRead;
        }
    }

    /** A conversation's details as the chat's data source returns them. */
    public static class ConversationDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("participants")
        private List<Participant> participants;

        /**
         * An empty list replaces a missing "participants", so callers can iterate without a null
         * check.
         */
        public List<Participant> getParticipants() {
            return participants == null ? Collections.emptyList() : participants;
        }
    }

    public static class Participant implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The JSON key is "pid" while the getter is getId.
         */
        @JsonProperty("pid")
        private String id;

        @JsonProperty("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
