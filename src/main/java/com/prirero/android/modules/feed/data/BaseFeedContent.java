/*
 * Jackson fills its fields and ignores unknown keys. The feed creators read getInlineBlocks to
 * build replies, and equality rests on title and time alone.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * What every feed post and reply has: its time, its links, its replies (inline blocks) and the
 * page to ask for to load earlier replies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseFeedContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("time")
    private String time;

    @JsonProperty("links")
    private List<LinkedText> links;

    /**
     * The list starts empty, so a document without this key yields no replies. An explicit null
     * still sets null, which showInlineBlocks treats as empty.
     */
    @JsonProperty("inline_blocks")
    private List<InlineBlockInfo> inlineBlocks = new ArrayList<>();

    @JsonProperty("previous_page")
    private String previousPage;

    public String getTime() {
        return time;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }

    public String getPreviousPage() {
        return previousPage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseFeedContent that = (BaseFeedContent) o;
        // Only the title text and time count, and both objects must be the same class. Two
        // comments with equal title and time but different messages are therefore equal.
        return Objects.equals(getTitleText(), that.getTitleText()) && Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal objects share a hash code.
        return Objects.hash(getTitleText(), time);
    }
}
