package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

/**
 * A block_list_row block, also the rows a list block loads. Read as this class directly, rows need
 * no type.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class ListRowBlockInfo extends BlockInfo<ListRowBlockContent, List<Action>> {

    private static final long serialVersionUID = 1L;
}
