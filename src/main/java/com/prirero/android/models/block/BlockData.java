package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A block's "data": its content, its actions and the theme style it asks for. Subclasses that
 * read "actions" into their own type declare their own field for it.
 *
 * @param <C> the content class
 * @param <A> the actions type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockData<C extends BlockContent, A> implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    private C content;

    @JsonProperty("actions")
    private A actions;

    @JsonProperty("theme")
    private String blockTheme;

    /** The key the block's input is reported and saved under. */
    @JsonProperty("input_key")
    private String inputKey;

    public C getContent() {
        return content;
    }

    public A getActions() {
        return actions;
    }

    public String getBlockTheme() {
        return blockTheme;
    }

    public String getInputKey() {
        return inputKey;
    }
}
