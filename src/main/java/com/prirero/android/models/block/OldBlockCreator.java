package com.prirero.android.models.block;

import android.view.View;

import java.util.List;

import o.AppServices;

/**
 * OldBlockCreator
 *
 * A BlockCreator with the old BlockData actions logic. This class implements setupActions in the old way.
 *
 * @param <C> BlockContent class
 * @param <H> BlockViewHolder subclass
 */
public abstract class OldBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder>
        extends BlockCreator<C, List<Action>, H> {

    protected OldBlockCreator() {}

    @Override
    protected BlockCreator setupActions() {
        // The list is read once here, so the listener keeps using the list from setup time.
        final List<Action> actions = getActions();

        viewHolder.getBlockView().setOnClickListener(v -> {
            // A null list makes a click do nothing. Otherwise actions run in list order, and any
            // with null params are skipped.
            if (actions != null) {
                for (Action action : actions) {
                    if (action.params != null) {
                        AppServices.appScriptsExecutor().executeAppScript(action.params);
                    }
                }
            }
        });

        return this;
    }
}
