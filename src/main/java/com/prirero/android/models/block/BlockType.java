/*
 * Registry of block kinds. Each constant pairs a server type string with a plain layout, an
 * elevated layout, a RecyclerView view type, a BlockViewHolder subclass and a default-elevation
 * flag. Lookups by string or by view type fall back to UNKNOWN, which reuses the text block's
 * layouts and holder class under view type 0. createBlockViewHolder chooses the layout from its
 * extraElevation argument, inflates it and instantiates the holder by reflection through a
 * ViewGroup constructor. The type strings are kept in the nested Constants class.
 */
package com.prirero.android.models.block;

import o.ErrorReporter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;

import java.lang.reflect.Constructor;


/**
 * BlockType
 *
 * Holds all the block types supported by the app.
 */
public enum BlockType {
    TEXT(Constants.BLOCK_TEXT, 2131624004, 2131624005,
            1, TextBlockCreator.TextBlockViewHolder.class, true),

    IMAGE(Constants.BLOCK_IMAGE, 2131623987, 2131623988,
            2, ImageBlockCreator.ImageBlockViewHolder.class, true),

    /**
     * Both layout arguments are the same here, so extraElevation does not change what is inflated.
     * The holder class is the slider holder, which SLIDER also uses.
     */
    BANNER_IMAGE(Constants.BLOCK_BANNER, 2131623975, 2131623975,
            3, SliderBlockCreator.SliderBlockViewHolder.class, false),

    LIST(Constants.BLOCK_LIST, 2131623989, 2131623990,
            4, ListBlockCreator.ListBlockViewHolder.class, true),

    LIST_ROW(Constants.BLOCK_LIST_ROW, 2131623992, 2131623993,
            5, ListRowBlockCreator.ListRowBlockViewHolder.class, false),

    SLIDER(Constants.BLOCK_SLIDER, 2131623999, 2131624001,
            6, SliderBlockCreator.SliderBlockViewHolder.class, true),

    // Used in Feed
    FEED_TOPIC(Constants.BLOCK_FEED_TOPIC, 2131623983, 2131623984,
            7, TopicBlockCreator.FeedTopicViewHolder.class, true),

    // Used in Feed
    FEED_COMMENT(Constants.BLOCK_FEED_COMMENT, 2131623980, 2131623981,
            8, CommentBlockCreator.FeedCommentViewHolder.class, true),

    EDIT_TEXT(Constants.BLOCK_COMMON_EDIT_TEXT, 2131623985, 2131623986,
            9, HintEditTextBlockCreator.HintEditTextViewHolder.class, false),

    TOGGLE(Constants.BLOCK_TOGGLE, 2131624006, 2131624007,
            10, ToggleBlockCreator.ToggleViewHolder.class, false),

    ATTACHMENT(Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW, 2131623972, 2131623974,
            11, AttachmentBlockCreator.AttachmentViewHolder.class, true),

    /**
     * Its server type string is "block_feed_reply", and that is the value fromTypeString compares
     * against.
     */
    FEED_INLINE(Constants.BLOCK_FEED_INLINE, 2131623982, 2131623982,
            12, InlineBlockCreator.InlineBlockViewHolder.class, false),

    EMPTY_STATE(Constants.BLOCK_EMPTY_STATE, 2131623979, 2131623979,
            13, EmptyStateBlockCreator.EmptyStateBLockViewHolder.class, false),

    LIST_HEADER(Constants.BLOCK_LIST_HEADER, 2131623991, 2131623991,
            14, ListHeaderBlockCreator.ListHeaderBlockViewHolder.class, false),

    SEPARATOR(Constants.BLOCK_SEPARATOR, 2131623998, 2131623998,
            15, SeparatorBlockCreator.SeparatorBlockViewHolder.class, false),

    CARD(Constants.BLOCK_CARD, 2131623976, 2131623977,
            16, CardBlockCreator.CardBlockViewHolder.class, false),

    MEETING(Constants.BLOCK_MEETING, 2131623994, 2131623994,
            17, MeetingBlockCreator.ViewHolder.class, false),

    SELECT(Constants.BLOCK_COMMON_EDIT_SELECT, 2131623995, 2131623995,
            18, SelectBlockCreator.SelectBlockViewHolder.class, false),

    /**
     * Fallback for unmatched lookups. It shares TEXT's layouts and holder but uses view type 0 and
     * no default elevation, so an unknown block is drawn as a text block.
     */
    UNKNOWN("", 2131624004, 2131624005,
            0, TextBlockCreator.TextBlockViewHolder.class, false);

    public static final int ELEVATION_MAGIC_NUMBER = 1000;
    public static final String ELEVATION_THEME_KEY = "card";

    private final String typeString;
    private final int blockLayout;
    private final int elevatedBlockLayout;
    /**
     * View types run from 0 to 18 and must stay unique, because fromViewType returns the first
     * match.
     */
    private final int viewType;
    private final Class<? extends BlockCreator.BlockViewHolder> viewHolderClass;
    private final boolean defaultElevation;

    BlockType(String typeString, int blockLayout, int elevatedBlockLayout, int viewType,
              Class<? extends BlockCreator.BlockViewHolder> viewHolderClass, boolean defaultElevation) {
        this.typeString = typeString;
        this.blockLayout = blockLayout;
        this.elevatedBlockLayout = elevatedBlockLayout;
        this.viewType = viewType;
        this.viewHolderClass = viewHolderClass;
        this.defaultElevation = defaultElevation;
    }

    /**
     * Uses an exact, case-sensitive equals in declaration order, so "Block_Text" does not match
     * TEXT. A null argument matches nothing and returns UNKNOWN.
     */
    public static BlockType fromTypeString(String typeString) {
        for (BlockType blockType : values()) {
            if (blockType.typeString.equals(typeString)) {
                return blockType;
            }
        }

        return UNKNOWN;
    }

    /**
     * For example, fromViewType(18) returns SELECT and fromViewType(19) returns UNKNOWN.
     */
    public static BlockType fromViewType(int viewType) {
        for (BlockType blockType : values()) {
            if (blockType.viewType == viewType) {
                return blockType;
            }
        }

        return UNKNOWN;
    }

    public final String getTypeString() {
        return this.typeString;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public final boolean isDefaultElevation() {
        return this.defaultElevation;
    }

    public final Class<? extends BlockCreator.BlockViewHolder> getViewHolderClass() {
        return this.viewHolderClass;
    }

    /**
     * Creates a BlockViewHolder for the BlockType.
     */
    public final BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup parent, final boolean extraElevation) {
        // The cast requires the inflated root to be a ViewGroup. The cast sits outside the try, so
        // a mismatch throws ClassCastException to the caller instead of returning null.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate((extraElevation ? elevatedBlockLayout : blockLayout), parent, false);

        // The holder class needs a public constructor taking one ViewGroup. Any reflection failure
        // is logged and null is returned.
        try {
            Constructor<? extends BlockCreator.BlockViewHolder> constructor =
                    viewHolderClass.getConstructor(ViewGroup.class);
            return constructor.newInstance(view);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            return null;
        }
    }

    /**
     * The fields are package-private, so only code in this package can read them. UNKNOWN uses its
     * own literal rather than an entry from this class.
     */
    public static class Constants {
        static final String BLOCK_TEXT = "block_text";
        static final String BLOCK_BANNER = "block_banner";
        static final String BLOCK_IMAGE = "block_image";
        static final String BLOCK_LIST = "block_list";
        static final String BLOCK_LIST_ROW = "block_list_row";
        static final String BLOCK_SLIDER = "block_slider";
        static final String BLOCK_FEED_TOPIC = "block_feed_topic";
        static final String BLOCK_FEED_COMMENT = "block_feed_comment";
        static final String BLOCK_COMMON_EDIT_TEXT = "block_common_edit_text";
        static final String BLOCK_TOGGLE = "block_toggle";
        static final String BLOCK_COMMON_ATTACH_IMAGE_PREVIEW = "block_common_attach_image_preview";
        static final String BLOCK_FEED_INLINE = "block_feed_reply";
        static final String BLOCK_EMPTY_STATE = "block_empty_state";
        static final String BLOCK_LIST_HEADER = "block_list_header";
        static final String BLOCK_SEPARATOR = "block_separator";
        static final String BLOCK_CARD = "block_card";
        static final String BLOCK_MEETING = "block_meeting";
        static final String BLOCK_COMMON_EDIT_SELECT = "block_common_edit_select";

    }

}
