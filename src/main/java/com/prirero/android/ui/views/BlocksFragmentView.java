/*
 * Lays out a navigation document's blocks inside a scrolling RelativeLayout and themes them, one
 * column on phones and two on tablets. rebuild() walks blockInfos in order, reuses a matching
 * block creator or makes a new one, positions its view through placeLeft, placeRight or placeFull,
 * then swaps the fragment's creator list for the new one. The placement methods share running
 * state in BlocksHolder: how tall each column is so far (in height multiplier units), the last
 * view in each column, and a side the next block is asked to follow. That state is reset at the
 * start of each rebuild, and the methods that read and change it only run inside that loop.
 */
package com.prirero.android.ui.views;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.widget.NestedScrollView;
import common.ClickUtils;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import o.DeviceInfo;
import o.Logger;
import o.NavView;
import o.NavigationInvoker;

/*
    Right now this class is both a Controller, because it's
    holding a good chunk of the block creation responsibility,
    and a View, because it's holding the RelativeLayout.
 */
public final class BlocksFragmentView extends NavView<NavDoc, BlocksNavFragment> 
{
    /**
     * Blocks to show, in display order; while this is null, rebuild() does nothing.
     */
    public List<BlockInfo<?, ?>> blockInfos;
    private BlocksHolder holder = new BlocksHolder(getContentView());

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc data, View parentView) 
    {
        super(fragment, data, parentView);
        themeViews();
    }

    /**
     * Synchronized because the placement helpers read and change the shared column state in holder
     * while the loop runs.
     */
    public final synchronized void rebuild() 
    {
        if (blockInfos == null) {
            return;
        }

        // Clears the layout and the column state so every block is placed again from the top.
        holder.blocksContainer.removeAllViews();
        holder.scroller.scrollTo(0, 0);
        holder.leftAnchor = null;
        holder.rightAnchor = null;
        holder.leftSpan = 0;
        holder.rightSpan = 0;
        holder.pendingSide = GroupBelowPrevious.NONE;

        // reset the layout rules of the existing block views
        List<BlockCreator<?, ?, ?>> ref = getFragment() != null ? getFragment().getBlockCreators() : Collections.emptyList();
        // Reused creators keep their old LayoutParams, and RelativeLayout rules add up. A stale
        // BELOW or LEFT_OF left from the last pass would pin a block to the wrong neighbour, so
        // every rule that placement sets is removed first.
        for (BlockCreator<?, ?, ?> blockCreator : ref) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blockCreator.viewHolder.getBlockView().getLayoutParams();
            for (HomePositionRules rule : HomePositionRules.values()) {
                params.removeRule(rule.ruleId);
            }
        }

        LayoutInflater inflater = requireFragment().getActivity().getLayoutInflater();
        // Invisible view added first; half-width blocks anchor to it with LEFT_OF or RIGHT_OF,
        // which makes it the divider between the two columns.
        holder.anchorView = inflater.inflate(R.layout.invisible_block_box, holder.blocksContainer, false);
        holder.blocksContainer.addView(holder.anchorView);

        List<BlockCreator<?, ?, ?>> newCreators = new ArrayList<>();

        final JsonNode navNode = ThemeHelper.getInstance().getTheme().getNav(doc);
        for (int i = 0; i < blockInfos.size(); i++) {
            final BlockInfo<?, ?> blockInfo = blockInfos.get(i);
            // One-based id from the block's position, so the first block gets 1.
            int viewId = i + 1;

            // Reusing a matching creator keeps its view and state; only its data and id are
            // refreshed.
            final BlockCreator<?, ?, ?> existingBlockCreator = findCreator(blockInfo);
            try {
                final BlockCreator<?, ?, ?> blockCreator;
                if (existingBlockCreator == null) {
                    blockCreator = blockInfo.getNewBlockCreator().createNewBlockView(holder.blocksContainer, viewId)
                            .withNavThemeDirectives(navNode)
                            .registerReloadTriggers()
                            .adjustViewHeight();
                } else {
                    blockCreator = existingBlockCreator
                            .withUpdatedBlockInfo(blockInfo)
                            .withNewViewId(viewId);
                }

                // Setup and theming are passed as a callback, so they run once the creator's lazy
                // data is loaded.
                blockCreator.loadLazyBlockData(() -> blockCreator.setupBlockView().themeBlockView());

                ViewGroup blockView = blockCreator.viewHolder.getBlockView();
                BlockInfo.UiInfo uiInfo = blockCreator.getUiInfo();

                // do this only if this block has a place in the layout
                placement:
                if (uiInfo != null) {
                    final BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                    final int spanVal = uiInfo.getHeight().getHeightMultiplier();

                    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blockView.getLayoutParams();

                    /*
                    single column layout:
                       - every block is placed full
                    two column layout:
                       - if the previous block asked for a block below it:
                          - full width: place full, else place on that side
                       - if leftSpan == rightSpan: place full width blocks full, others left
                       - if one side is taller:
                          - half width: place on the shorter side
                          - else: place full
                     */
                    if (DeviceInfo.INSTANCE.isTablet()) {

                        // A pending side outranks the column heights. Example: the last block
                        // asked for one below it and was placed on the right, so a half block goes
                        // right even if the right column is taller.
                        if (holder.pendingSide != GroupBelowPrevious.NONE) {
                            if (width == BlockInfo.UiInfo.Width.FULL) {
                                placeFull(params, blockView, spanVal);
                            } else if (holder.pendingSide == GroupBelowPrevious.LEFT) {
                                placeLeft(params, blockView, spanVal);
                            } else {
                                placeRight(params, blockView, spanVal);
                            }

                            holder.pendingSide = GroupBelowPrevious.NONE;
                        } else if (holder.leftSpan == holder.rightSpan) {
                            if (width != BlockInfo.UiInfo.Width.FULL) {
                                placeLeft(params, blockView, spanVal);
                            } else {
                                placeFull(params, blockView, spanVal);
                            }
                        } else if (holder.leftSpan > holder.rightSpan) {
                            if (width == BlockInfo.UiInfo.Width.HALF) {
                                placeRight(params, blockView, spanVal);
                            } else {
                                placeFull(params, blockView, spanVal);
                            }
                        } else if (holder.leftSpan < holder.rightSpan) {
                            if (width == BlockInfo.UiInfo.Width.HALF) {
                                placeLeft(params, blockView, spanVal);
                            } else {
                                placeFull(params, blockView, spanVal);
                            }
                        }
                    } else {
                        placeFull(params, blockView, spanVal);
                    }

                    // For these types the switch only clears margins and ends placement, so
                    // setLayoutParams and the pending-side check are skipped.
                    BlockInfo<?, ?> blockInfo1 = blockCreator.getBlockInfo();
                    if (blockInfo1 != null) {
                        // these blocks skip the rest of the placement
                        switch (blockInfo1.getBlockType()) {
                            case BANNER_IMAGE:
                                params.leftMargin = 0;
                                params.rightMargin = 0;
                                break placement;
                            case TOGGLE:
                            case SEPARATOR:
                            case LIST_HEADER:
                                params.leftMargin = 0;
                                params.rightMargin = 0;
                                params.topMargin = 0;
                                params.bottomMargin = 0;
                                break placement;
                        }
                    }

                    blockView.setLayoutParams(params);

                    // A full-width block sets both anchors to itself, so it matches rightAnchor
                    // and asks for the next block on the right.
                    if (uiInfo.isNextBlockBelowRequired()) {
                        if (blockView == holder.rightAnchor) {
                            holder.pendingSide = GroupBelowPrevious.RIGHT;
                        } else {
                            holder.pendingSide = GroupBelowPrevious.LEFT;
                        }
                    }
                }

                // A view that still has a parent cannot be added again (Android throws), so it is
                // detached first.
                if (blockCreator.viewHolder.getBlockView().getParent() != null) {
                    ((ViewGroup) blockCreator.viewHolder.getBlockView().getParent()).removeView(blockCreator.viewHolder.getBlockView());
                }
                holder.blocksContainer.addView(blockCreator.viewHolder.getBlockView());

                newCreators.add(blockCreator);
            } catch (Exception e) {
                Logger.error(e, "Malformed block's data found for: " + blockInfo.getId());
            }

            // Runs once for each block; the post bar is shown only if the document has an action
            // with the create-post path, and the last match wins.
            NavigationBarAction postAction = null;
            for (NavigationBarAction action : doc.getNavigationBarActions()) {
                if ("feed-ui/create-post".equals(action.getPath())) {
                    postAction = action;
                }
            }

            holder.postContainer.setVisibility(postAction != null ? View.VISIBLE : View.GONE);
            if (postAction != null) {
                ContrastModeHelper theme = ContrastModeHelper.getInstance();
                JsonNode defaultNavigationBar = ThemeHelper.getInstance().getTheme().getDefault().path("navigation_bar");

                // With a contrast appearance other than Default, colours come from the contrast
                // palette. Otherwise they come from the theme's default navigation_bar entry, and
                // white is the fallback either way.
                int actionBackgroundColor = theme.appearance != ContrastModeHelper.Appearance.Default? theme.getColor(ContrastModeColor.Background3, Color.WHITE)
                        : ThemeHelper.getInstance().parseColor(defaultNavigationBar.path("background_color").asText(), Color.WHITE);

                holder.postContainer.setBackgroundColor(actionBackgroundColor);

                int primaryColor = theme.appearance != ContrastModeHelper.Appearance.Default ? theme.getColor(ContrastModeColor.Primary, Color.WHITE) :
                        ThemeHelper.getInstance().parseColor(defaultNavigationBar.path("title").path("font_color").asText(), Color.WHITE);
                holder.postButton.setTextColor(primaryColor);
                holder.postButton.setText(postAction.getTitle());
                // The button opens the post action through a throttled listener, with 4000 as the
                // throttle value.
                ClickUtils.setOnThrottledClickListener(holder.postButton, 4000, new NavigationInvoker(this, postAction));
            }
        }

        // Creators that were not used again are unregistered from changes. The fragment's list is
        // then replaced with the new creators in display order.
        ref = getFragment() != null ? getFragment().getBlockCreators() : Collections.emptyList();
        ref.removeAll(newCreators);
        for (BlockCreator<?, ?, ?> creator : ref) {
            creator.unregisterFromChanges();
        }
        ref = getFragment() != null ? getFragment().getBlockCreators() : Collections.emptyList();
        ref.clear();

        ref = getFragment() != null ? getFragment().getBlockCreators() : Collections.emptyList();
        ref.addAll(newCreators);

        // Runs after the list swap, so it only looks at blocks shown by this rebuild.
        focusLoneHintEditText();
    }

    /**
     * Returns the first of the fragment's current creators that reports it came from this
     * BlockInfo, or null if none does or there is no fragment.
     */
    private BlockCreator<?, ?, ?> findCreator(BlockInfo<?, ?> blockInfo) {
        List<BlockCreator<?, ?, ?>> ref = getFragment() != null ? getFragment().getBlockCreators() : Collections.emptyList();
        for (BlockCreator<?, ?, ?> creator : ref) {
            if(creator.isFromBlockInfo(blockInfo)) {
                return creator;
            }
        }
        return null;
    }

    /**
     * Focuses the edit text and shows the keyboard only when exactly one hint edit text block is
     * present; with zero or several, nothing is focused.
     */
    private void focusLoneHintEditText() {
        List<BlockCreator<?, ?, ?>> ref = getFragment() != null ? getFragment().getBlockCreators() : Collections.emptyList();
        Stream<BlockCreator<?, ?, ?>> stream = ref.stream();
        Predicate<BlockCreator<?, ?, ?>> isHintEditText = creator -> creator instanceof HintEditTextBlockCreator;
        List<BlockCreator<?, ?, ?>> hintEditTextBlockCreators = stream.filter(isHintEditText).collect(Collectors.toList());
        if (hintEditTextBlockCreators.size() == 1) {
            final HintEditTextBlockCreator hintEditTextBlockCreator = (HintEditTextBlockCreator) hintEditTextBlockCreators.get(0);
            hintEditTextBlockCreator.focusEditTextAndShowSoftKeyboard();
        }
    }

    /**
     * Puts the block in the left column: from the parent's left edge to the divider anchor, under
     * the last left-column view, then adds its height to leftSpan.
     */
    private void placeLeft(final RelativeLayout.LayoutParams params, final ViewGroup view, final int spanVal) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.LEFT_OF, holder.anchorView.getId());

        // The cast applies before the division, so the half margin is cut to an int. Example: a
        // dimension of -15.0 gives -15 / 2 = -7.
        params.rightMargin = (int) view.getContext().getResources().getDimension(R.dimen.negative_grid_margin) / 2;
        alignBelowLeft(params);

        holder.leftAnchor = view;
        holder.leftSpan += spanVal;
    }

    /**
     * Puts the block below the last view in the left column, or at the top when that column is
     * still empty.
     */
    private void alignBelowLeft(RelativeLayout.LayoutParams params) {
        if (holder.leftAnchor != null) {
            params.addRule(RelativeLayout.BELOW, holder.leftAnchor.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Mirror of placeLeft for the right column, growing rightSpan.
     */
    private void placeRight(final RelativeLayout.LayoutParams params, final ViewGroup view, final int spanVal) {
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.RIGHT_OF, holder.anchorView.getId());

        params.leftMargin = (int) view.getContext().getResources().getDimension(R.dimen.negative_grid_margin) / 2;
        alignBelowRight(params);

        holder.rightAnchor = view;
        holder.rightSpan += spanVal;
    }

    /**
     * Puts the block below the last view in the right column, or at the top when that column is
     * still empty.
     */
    private void alignBelowRight(RelativeLayout.LayoutParams params) {
        if (holder.rightAnchor != null) {
            params.addRule(RelativeLayout.BELOW, holder.rightAnchor.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Spans both columns and goes below whichever column is taller, or below the left one on a
     * tie. Both spans then match that column's height plus this block. Example: left 3, right 2,
     * span 1 gives left 4, right 4.
     */
    private void placeFull(final RelativeLayout.LayoutParams params, final ViewGroup view, final int spanVal) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        params.leftMargin = params.rightMargin = (int) view.getContext().getResources().getDimension(R.dimen.negative_grid_margin);

        if (holder.leftSpan >= holder.rightSpan) {
            alignBelowLeft(params);
            holder.leftSpan += spanVal;
            holder.rightSpan = holder.leftSpan;
        } else {
            alignBelowRight(params);
            holder.rightSpan += spanVal;
            holder.leftSpan = holder.rightSpan;
        }

        // A full-width block ends both columns, so the next blocks on either side go below it.
        holder.leftAnchor = view;
        holder.rightAnchor = view;
    }

    /**
     * Themes the container background and the scroller from the nav node of the current document;
     * the parent's theme is applied first.
     */
    public final void themeViews()
    {
        super.applyTheme();
        JsonNode navNode = ThemeHelper.getInstance().getTheme().getNav(doc);
        Themer.applyBackground("view", this.holder.blocksContainer, navNode, ContrastModeColor.Background4);
        Themer.applyTheme("view", this.holder.scroller, navNode, null);
    }

    /**
     * Gives each current creator the fresh nav theme and re-themes its view, then the container
     * itself.
     */
    public final void reTheme()
    {
        final JsonNode navNode = ThemeHelper.getInstance().getTheme().getNav(doc);
        List<BlockCreator<?, ?, ?>> ref = getFragment() != null ? getFragment().getBlockCreators() : Collections.emptyList();
        for (BlockCreator<?, ?, ?> blockCreator : ref) {
            blockCreator.withNavThemeDirectives(navNode).reThemeBlockView();
        }
        themeViews();
    }

    /**
     * Takes the views off the screen and scrolls to the top without touching blockInfos, the
     * creators or the column state.
     */
    public final void clearViews() {
        this.holder.blocksContainer.removeAllViews();
        this.holder.scroller.scrollTo(0, 0);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        // Also drops the click listener set on the post button during rebuild.
        holder.postButton.setOnClickListener(null);
    }

    @Override
    public final NavView.ViewHolder getViewHolder() {
        return holder;
    }


    /**
     * Holds the views found in the content view and the running column state used while placing
     * blocks.
     */
    public final class BlocksHolder extends NavView.ViewHolder {

        /**
         * Side the next block must go on because the last placed block required a block below it;
         * NONE when nothing is pending.
         */
        GroupBelowPrevious pendingSide = GroupBelowPrevious.NONE;
        /**
         * Column heights so far, summed from the blocks' height multipliers; placeFull makes them
         * equal.
         */
        int leftSpan = 0;
        int rightSpan = 0;
        /**
         * Last view placed in each column; new blocks align BELOW it, and when it is null they
         * align to the parent's top.
         */
        ViewGroup leftAnchor;
        ViewGroup rightAnchor;
        /**
         * Invisible divider view inflated at the start of each rebuild.
         */
        View anchorView;

        protected final RelativeLayout blocksContainer;
        protected final NestedScrollView scroller;
        protected final MaterialButton postButton;
        protected final ViewGroup postContainer;

        public BlocksHolder(View view) {
            super(view);
            scroller = view.findViewById(R.id.scroller);
            blocksContainer = view.findViewById(R.id.blocks_container);
            postContainer = view.findViewById(R.id.post_container);
            postButton =  view.findViewById(R.id.post_button);
        }
    }

    /**
     * Column a block asked the next block to follow in; NONE means no request is pending.
     */
    public enum GroupBelowPrevious {NONE, LEFT, RIGHT }

    /**
     * Every RelativeLayout rule the placement methods can add; rebuild() removes each one from
     * reused views before placing them again.
     */
    public enum HomePositionRules 
    {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT (RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF (RelativeLayout.LEFT_OF),
        RIGHT_OF (RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP (RelativeLayout.ALIGN_PARENT_TOP),
        BELOW (RelativeLayout.BELOW);

        final int ruleId;
        HomePositionRules(int ruleId) {
            this.ruleId = ruleId;
        }
    }
}
