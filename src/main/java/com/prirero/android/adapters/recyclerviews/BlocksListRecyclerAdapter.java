package com.prirero.android.adapters.recyclerviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the blocks list screen: each block is shown by a creator of its type. The view type is the
 * block type, so rows of one type reuse each other's views.
 */
public class BlocksListRecyclerAdapter extends RecyclerView.Adapter<BlockCreator.BlockViewHolder> {

    /** Set while the next page is being loaded. */
    public boolean isLoading;

    private final List<BlockInfo<?, ?>> list;
    private final Map<RecyclerView.ViewHolder, BlockCreator<?, ?, ?>> creators = new HashMap<>();

    public BlocksListRecyclerAdapter(List<BlockInfo<?, ?>> list) {
        this.list = list;
    }

    public List<BlockInfo<?, ?>> getList() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getBlockType().ordinal();
    }

    @NonNull
    @Override
    public BlockCreator.BlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BlockInfo<?, ?> typeSample = null;
        for (BlockInfo<?, ?> blockInfo : list) {
            if (blockInfo.getBlockType().ordinal() == viewType) {
                typeSample = blockInfo;
                break;
            }
        }
        BlockCreator<?, ?, ?> creator = typeSample.getNewBlockCreator().createNewBlockView(parent, View.generateViewId());
        creators.put(creator.viewHolder, creator);
        return creator.viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BlockCreator.BlockViewHolder holder, int position) {
        BlockCreator<?, ?, ?> creator = creators.get(holder);
        creator.withUpdatedBlockInfo(list.get(position));
        creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
