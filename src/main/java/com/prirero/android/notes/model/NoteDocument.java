/*
 * Holds a note as Jackson reads and writes it: either plain text or, in rich-media mode, an
 * ordered list of parts, where each part's "type" field picks the text or image subclass when the
 * JSON is read. The two note timestamps are boxed Longs, so one that was never set reads back as
 * null, while their setters take primitive longs. The element list is created empty on first read,
 * so callers can add parts to a note that arrived without any.
 */
package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.api.PrireRoDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's note: its plain "content", or in rich-media mode its "elements" (text and image parts in
 * order), the document it was written on ("parent_doc_id") and when it was edited and stored
 * (epoch seconds).
 */
public class NoteDocument extends PrireRoDocument {

    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    private String content;

    @JsonProperty("parent_doc_id")
    private String parentDocId;

    @JsonProperty("elements")
    private List<NoteElement> noteElements;

    @JsonProperty("timestamp_edited")
    private Long timestampEdited;

    @JsonProperty("timestamp_persistent")
    private Long timestampPersistent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public void setParentDocId(String parentDocId) {
        this.parentDocId = parentDocId;
    }

    public List<NoteElement> getNoteElements() {
        // The result is never null. A missing or JSON-null list is replaced by a new empty
        // ArrayList kept in the field, so parts added to the returned list stay in the note; a
        // list given to setNoteElements is returned as it is.
        if (noteElements == null) {
            noteElements = new ArrayList<>();
        }
        return noteElements;
    }

    public void setNoteElements(List<NoteElement> noteElements) {
        // A null stored here is replaced by an empty list at the next getNoteElements call.
        this.noteElements = noteElements;
    }

    public Long getTimestampEdited() {
        // This is null when the JSON had no "timestamp_edited" and the setter has not run, so
        // unboxing it straight into a long throws.
        return timestampEdited;
    }

    public void setTimestampEdited(long timestampEdited) {
        // Because the setter takes a primitive, it cannot put the field back to null.
        this.timestampEdited = timestampEdited;
    }

    public Long getTimestampPersistent() {
        return timestampPersistent;
    }

    public void setTimestampPersistent(long timestampPersistent) {
        this.timestampPersistent = timestampPersistent;
    }

    /** One part of a rich-media note; "type" picks the subclass. */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
    @JsonSubTypes({
            // With EXISTING_PROPERTY and visible = true, Jackson reads "type" to choose the
            // subclass and also fills the type field from it. On writing, "type" is only the
            // field's own value, so an element built in code carries whatever setType gave it, and
            // that value picks the subclass when the JSON is read back.
            @JsonSubTypes.Type(value = TextNoteElement.class, name = "text"),
            @JsonSubTypes.Type(value = ImageNoteElement.class, name = "image")
    })
    public abstract static class NoteElement implements Serializable {
        private static final long serialVersionUID = 1L;

        public enum Type {
            /**
             * These names match the subtype names "text" and "image", so the enum and the subclass
             * choice read the same string.
             */
            @JsonProperty("text") TEXT,
            @JsonProperty("image") IMAGE
        }

        @JsonProperty("type")
        private Type type;

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }
    }

    public static class TextNoteElement extends NoteElement {
        private static final long serialVersionUID = 1L;

        @JsonProperty("text")
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** An image part: the local or remote "url", the seconds it was added, and its upload data. */
    public static class ImageNoteElement extends NoteElement {
        private static final long serialVersionUID = 1L;

        @JsonProperty("url")
        private String url;

        /**
         * The timestamp is a primitive, so it is 0 when the JSON has no "timestamp".
         */
        @JsonProperty("timestamp")
        private long timestamp;

        /**
         * This map is null when "image_data" is absent; nothing here creates it.
         */
        @JsonProperty("image_data")
        private Map<String, String> imageData;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public Map<String, String> getImageData() {
            return imageData;
        }

        public void setImageData(Map<String, String> imageData) {
            this.imageData = imageData;
        }
    }
}
