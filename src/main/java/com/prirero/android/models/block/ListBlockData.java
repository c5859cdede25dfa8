package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import java.util.List;

/** A list block's data: where its rows come from and the functions its right button runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListBlockData extends BlockData<ListContent, List<Action>> {

    private static final long serialVersionUID = 1L;

    @JsonProperty("ds")
    private DataSource dataSource;

    @JsonProperty("right_button_actions")
    private List<String> rightButtonActions;

    /** Null when the data has no "ds". */
    public SourceLoader getSourceLoader() {
        return dataSource == null ? null : SourceLoader.forDataSource(dataSource);
    }

    public List<String> getRightButtonActions() {
        return rightButtonActions;
    }
}
