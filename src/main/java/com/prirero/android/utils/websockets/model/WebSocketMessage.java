/*
 * Base for messages sent over the web socket. Subclasses supply getType, callers may attach a
 * replyId through expectResponseFromServer, and toString renders the message as JSON with the
 * shared mapper from ObjectMapperFactory.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;

import o.Logger;
public abstract class WebSocketMessage implements Serializable
{
    /**
     * Fetched once when the class is loaded, so every message uses the same configured mapper.
     */
    private static ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

    @SuppressWarnings("CanBeFinal")
    @JsonProperty("replyId")
    protected String replyId;

    /**
     * Returns the type of the message, for use in serialization with Jackson.
     *
     * @return  A string representation of the type of the message.
     */
    @JsonProperty("type")
    public abstract String getType();

    protected String type;

    /**
     * Returns this so the call can be chained while the message is built.
     */
    public WebSocketMessage expectResponseFromServer(String replyId)
    {
        this.replyId = replyId;

        return this;
    }

    @Override
    public String toString()
    {
        try
        {
            return objectMapper.writeValueAsString(this);
        }
        catch (JsonProcessingException ex)
        {
            // On a serialization failure the error is logged and Object's default text is
            // returned, so toString never throws JsonProcessingException.
            Logger.logError(ex);
            return super.toString();
        }
    }
}
