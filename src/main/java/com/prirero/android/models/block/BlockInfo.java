package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.AttachmentBlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockInfo;
import com.prirero.android.models.block.common.ListHeaderBlockInfo;
import com.prirero.android.models.block.common.ToggleBlockInfo;
import com.prirero.android.models.block.common.select.data.SelectBlockInfo;
import com.prirero.android.modules.feed.CommentBlockInfo;
import com.prirero.android.modules.feed.InlineBlockInfo;
import com.prirero.android.modules.feed.TopicBlockInfo;
import com.prirero.android.modules.meeting.data.MeetingBlockInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One block of a blocks page: its id, its type string (see BlockType), its data and where it sits
 * in the layout. The type picks the info class; types without their own class are read as
 * {@link Untyped}.
 *
 * @param <C> the content class of the block data
 * @param <A> the actions type of the block data
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = BlockInfo.Untyped.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = ListRowBlockInfo.class, name = BlockType.Constants.BLOCK_LIST_ROW),
        @JsonSubTypes.Type(value = TextBlockInfo.class, name = BlockType.Constants.BLOCK_TEXT),
        @JsonSubTypes.Type(value = ImageBlockInfo.class, name = BlockType.Constants.BLOCK_IMAGE),
        @JsonSubTypes.Type(value = SliderBlockInfo.class, name = BlockType.Constants.BLOCK_BANNER),
        @JsonSubTypes.Type(value = SliderBlockInfo.class, name = BlockType.Constants.BLOCK_SLIDER),
        @JsonSubTypes.Type(value = ListBlockInfo.class, name = BlockType.Constants.BLOCK_LIST),
        @JsonSubTypes.Type(value = EmptyStateBlockInfo.class, name = BlockType.Constants.BLOCK_EMPTY_STATE),
        @JsonSubTypes.Type(value = ListHeaderBlockInfo.class, name = BlockType.Constants.BLOCK_LIST_HEADER),
        @JsonSubTypes.Type(value = HintEditTextBlockInfo.class, name = BlockType.Constants.BLOCK_COMMON_EDIT_TEXT),
        @JsonSubTypes.Type(value = ToggleBlockInfo.class, name = BlockType.Constants.BLOCK_TOGGLE),
        @JsonSubTypes.Type(value = CardBlockInfo.class, name = BlockType.Constants.BLOCK_CARD),
        @JsonSubTypes.Type(value = TopicBlockInfo.class, name = BlockType.Constants.BLOCK_FEED_TOPIC),
        @JsonSubTypes.Type(value = CommentBlockInfo.class, name = BlockType.Constants.BLOCK_FEED_COMMENT),
        @JsonSubTypes.Type(value = InlineBlockInfo.class, name = BlockType.Constants.BLOCK_FEED_INLINE),
        @JsonSubTypes.Type(value = AttachmentBlockInfo.class, name = BlockType.Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW),
        @JsonSubTypes.Type(value = SelectBlockInfo.class, name = BlockType.Constants.BLOCK_COMMON_EDIT_SELECT),
        @JsonSubTypes.Type(value = MeetingBlockInfo.class, name = BlockType.Constants.BLOCK_MEETING)
})
public class BlockInfo<C extends BlockContent, A> implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("data")
    private BlockData<C, A> embeddedBlockData;

    @JsonProperty("ui")
    private UiInfo uiInfo;

    @JsonProperty("ds")
    private DataSource dataSource;

    /** The request for the next page of blocks, carried by the last block of a page. */
    @JsonProperty("nextPage")
    private Object nextPage;

    public String getId() {
        return id;
    }

    public BlockType getBlockType() {
        return BlockType.fromTypeString(type);
    }

    public BlockData<C, A> getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    public Object getNextPage() {
        return nextPage;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * A new creator for this block: the class that declares the block type's view holder, holding
     * this info.
     */
    @SuppressWarnings("unchecked")
    public BlockCreator<C, A, ?> getNewBlockCreator() {
        try {
            Class<?> creatorClass = getBlockType().getViewHolderClass().getEnclosingClass();
            BlockCreator<C, A, ?> creator =
                    (BlockCreator<C, A, ?>) creatorClass.getDeclaredConstructor().newInstance();
            return creator.withUpdatedBlockInfo(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No block creator for " + type, e);
        }
    }

    /** A block whose type has no info class of its own: plain content and old-style actions. */
    public static class Untyped extends BlockInfo<BlockContent, List<Action>> {

        private static final long serialVersionUID = 1L;
    }

    /** Where the block sits: its width, its height in rows, and whether the next block goes below it. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UiInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public enum Width {
            @JsonProperty("full")
            FULL,
            @JsonProperty("half")
            HALF
        }

        public enum Height {
            @JsonProperty("single")
            SINGLE(1),
            @JsonProperty("double")
            DOUBLE(2);

            private final int heightMultiplier;

            Height(int heightMultiplier) {
                this.heightMultiplier = heightMultiplier;
            }

            public int getHeightMultiplier() {
                return heightMultiplier;
            }
        }

        @JsonProperty("width")
        private Width width = Width.FULL;

        @JsonProperty("height")
        private Height height = Height.SINGLE;

        @JsonProperty("next_block_below")
        private boolean nextBlockBelowRequired;

        public Width getWidth() {
            return width;
        }

        public Height getHeight() {
            return height;
        }

        public boolean isNextBlockBelowRequired() {
            return nextBlockBelowRequired;
        }
    }
}
