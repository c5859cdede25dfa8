/*
 * Builds and themes a card block in two steps. setupBlockView adds the view of each card element
 * to the card's layout once and hides the placeholder. themeBlockView then sets the card
 * background and, when the block data carries an action, a click listener. Both steps cast the
 * block info to CardBlockInfo and work on viewHolder, which comes from the base class or
 * setCardBlockViewHolder. themeBlockView uses the holder without a null check, so the holder must
 * be set before it runs.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import java.util.ArrayList;
import java.util.List;

import o.ActionClicker;
import androidx.cardview.widget.CardView;
import o.AppServices;
import o.Logger;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    /**
     * ARGB opaque white, used whenever no theme colour applies, when contrast mode has no
     * Background3 colour, and after any error.
     */
    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";
    /**
     * Null until the first setupBlockView, and that null test makes the setup run once. Presetting
     * it through setCardElements makes setupBlockView skip adding element views altogether.
     */
    private List<CardElementImpl> cardElements;
    private final ContrastModeHelper contrastModeHelper;

    public CardBlockCreator() {
        // Fetched once from the service locator; every background choice first asks whether
        // contrast mode is on.
        contrastModeHelper = AppServices.getContrastModeHelper();
    }

    /**
     * Inflates the views for each card element once.
     */
    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();
        if (cardElements == null) {
            cardElements = new ArrayList<>();
            // Starts from an empty list, so without embedded data the loop below adds nothing.
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            if (cardBlockInfo.getEmbeddedBlockData() != null) {
                cardElements = cardBlockInfo.getEmbeddedBlockData().getElements();
            }
            // If viewHolder is still null here, these two calls do nothing, but cardElements is
            // already non-null, so a later setupBlockView will not add the views.
            addCardElementsViews();
            hideCardPlaceHolder();
        }
        return this;
    }

    public void addCardElementsViews() {
            // An exception from one element ends the loop: views already added stay in the layout
            // and the error is only logged.
            try {
                if (viewHolder != null) {
                    for (CardElement element : cardElements) {
                        // Each element builds its view against the holder's item view before
                        // getView is read and attached.
                        element.setupView(viewHolder.itemView);
                        View elementView = element.getView();
                        viewHolder.blockCardLayout.addView(elementView);
                    }
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }
    }

    public void hideCardPlaceHolder() {
        if (viewHolder != null) {
            // Replaces the layout's placeholder sizing with full width and content height, set as
            // FrameLayout params.
            viewHolder.blockCardLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public BlockCreator themeBlockView() {
        setCardBackgroundColor();
        setActionClickListener();
        return this;
    }

    /**
     * Contrast mode takes priority: it uses Background3, with white as fallback. Otherwise a
     * non-empty theme colour string goes to ThemeHelper.getColor, with white as fallback. With no
     * such string the card is plain white. For example, contrast off and theme colour "#ff0000"
     * gives ThemeHelper.getColor("#ff0000", white).
     */
    public void setCardBackgroundColor() {
        try {
        CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
        // With no embedded block data this chain throws, and the catch below then applies the same
        // fallback as the else branch.
        if (cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme() != null
            && cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null
            && !cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {

            String backgroundColor = cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
            ((CardView)viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getColor(ContrastModeColor.Background3,
                             Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : ThemeHelper.getInstance()
                          .getColor(backgroundColor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));
        } else {
            ((CardView)viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getColor(ContrastModeColor.Background3,
                             Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
        } catch (Exception e) { /* We need not crash the screen in case of any error rather just logging it. */
            // After logging, the catch applies the contrast-or-white colour, so the card still
            // gets a background.
            showErrorLog("Block-Card - Exception while setting the background color card: " + e);
            ((CardView)viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getColor(ContrastModeColor.Background3,
                Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    private void setActionClickListener() {
        CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
        // Without embedded data or an action, no listener is set, and a listener set earlier on
        // the root view stays in place.
        CardBlockAction action = cardBlockInfo.getEmbeddedBlockData() != null ? cardBlockInfo.getEmbeddedBlockData().getCardBlockAction() : null;
        if (action != null) {
            viewHolder.rootCardView.setOnClickListener(v -> {
                List<String> mList = new ArrayList<>();
                mList.add("spotme://runscript?{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}");
                ActionClicker.dispatch(mList);
            });
        }
    }

    public void showErrorLog(String message) {
        // Passes an empty argument array because the message is already fully built.
        Logger.logError(message, new Object[0]);
    }

    public void setCardBlockViewHolder(CardBlockViewHolder cardBlockViewHolder) {
        // Lets a holder be supplied directly, and setup and theming then use it in place of one
        // from the base class.
        this.viewHolder = cardBlockViewHolder;
    }

    public void setCardElements(List<CardElementImpl> cardElements) {
        this.cardElements = cardElements;
    }

    public static class CardBlockViewHolder extends BlockCreator.BlockViewHolder {
        /**
         * This is the root view itself, and theming casts it to CardView, so the root must be a
         * CardView.
         */
        public ViewGroup rootCardView;
        public LinearLayout blockCardLayout;
        public ImageView cardBlockPlaceholder;

        public CardBlockViewHolder(ViewGroup rootView) {
            super(rootView);
            rootCardView = rootView;
            // Both views are looked up by id in the root's hierarchy.
            blockCardLayout = rootView.findViewById(com.prirero.givdemo15.R.id.blockCardLayout);
            cardBlockPlaceholder = rootView.findViewById(com.prirero.givdemo15.R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }
    }

}
