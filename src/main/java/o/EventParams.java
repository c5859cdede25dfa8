package o;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The parameters of a document analytics event (ShareDocumentEvent): the document's id from its analytic params. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class EventParams {
    @JsonProperty("document_id")
    public String documentId;
}
