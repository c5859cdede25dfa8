/*
 * Carries the note editor's parameters as Jackson reads them from a nav document; the fields have
 * no setters, so only deserialization fills them. getActions never returns null, because a missing
 * "actions" object yields an empty Actions whose three scripts are null, so callers check each
 * script rather than the holder.
 */
package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;

/**
 * Deserialized when navtype is "note_nav": the note editor for the note "doc_id" (none: a new note
 * on "parent_doc_id"). "actions" names the app scripts that save, delete and describe the parent.
 */
public class NoteNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("doc_id")
    private String docId;

    @JsonProperty("parent_doc_id")
    private String parentDocId;

    @JsonProperty("hide_session_link")
    private boolean hideSessionLink;

    @JsonProperty("actions")
    private Actions actions;

    public String getDocId() {
        return docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public boolean hideSessionLink() {
        // This is false when "hide_session_link" is absent.
        return hideSessionLink;
    }

    public Actions getActions() {
        // A new empty Actions is made on every call while the field is null, and Actions has no
        // setters, so nothing can be stored through it.
        return actions == null ? new Actions() : actions;
    }

    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("save")
        private AppScriptInfo save;

        @JsonProperty("parent")
        private AppScriptInfo parent;

        @JsonProperty("delete_button")
        private AppScriptInfo deleteButton;

        public AppScriptInfo getSave() {
            return save;
        }

        public AppScriptInfo getParent() {
            return parent;
        }

        public AppScriptInfo getDeleteButton() {
            return deleteButton;
        }
    }
}
