/*
 * Holds the two button lists read by the feed creators: comments and topics show footerBlock, and
 * replies show footerActions.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The buttons under a feed post: the footer block row and the footer action row. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedToolbarActions implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists start empty, so a missing key gives an empty row. showButtons also hides a row
     * whose list is null.
     */
    @JsonProperty("footer_block")
    private List<AppScriptButton> footerBlock = new ArrayList<>();

    @JsonProperty("footer_actions")
    private List<AppScriptButton> footerActions = new ArrayList<>();

    public List<AppScriptButton> getFooterBlock() {
        return footerBlock;
    }

    public List<AppScriptButton> getFooterActions() {
        return footerActions;
    }
}
