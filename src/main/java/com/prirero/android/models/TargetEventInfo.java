/*
 * Names the event and person a notification or job targets. It is built either by Jackson, through
 * the no-argument constructor and the annotated setters, or directly from ids or an event.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.domain.data.model.PrireRoEvent;

import java.io.Serializable;

/**
 * The event and person a notification or job is meant for (the push payload's "eid" and "pid").
 */
public class TargetEventInfo implements Serializable {

    private String eventId;
    private String personId;

    public TargetEventInfo() {
    }

    public TargetEventInfo(String eventId, String personId) {
        this.eventId = eventId;
        this.personId = personId;
    }

    /**
     * Copies the event's eid and pid at construction; later changes to the event do not reach this
     * object.
     */
    public TargetEventInfo(PrireRoEvent event) {
        this(event.getEid(), event.getPid());
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * The JSON key "eid" is bound here on the setter, so reading fills eventId through this
     * method.
     */
    @JsonProperty("eid")
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPersonId() {
        return personId;
    }

    @JsonProperty("pid")
    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
