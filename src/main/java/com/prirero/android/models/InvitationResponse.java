/*
 * Holds the parsed invitations reply. Both lists start empty, so a reply without either key still
 * gives an empty list to iterate. Categories order themselves by their order number.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An account's invitations and the categories the event list groups them under. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("invitations")
    public List<Invitation> invitations = new ArrayList<>();

    @JsonProperty("categories")
    public List<Category> categories = new ArrayList<>();

    /** A section of the event list; sections sort by order. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Category implements Serializable, Comparable<Category> {

        private static final long serialVersionUID = 1L;

        @JsonProperty("id")
        public String id;

        @JsonProperty("name")
        public String name;

        @JsonProperty("order")
        public int order;

        public String getName() {
            return name;
        }

        @Override
        public int compareTo(Category other) {
            // Integer.compare cannot overflow the way subtracting could. For example, orders 2 and
            // 5 give a negative result, so 2 sorts first. Id and name play no part, and equal
            // orders compare as 0.
            return Integer.compare(order, other.order);
        }
    }
}
