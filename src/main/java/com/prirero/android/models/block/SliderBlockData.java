package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import java.util.List;

/** A slider block's data: where its page blocks come from and how it slides. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderBlockData extends BlockData<SliderContent, List<Action>> {

    private static final long serialVersionUID = 1L;

    @JsonProperty("ds")
    private DataSource dataSource;

    @JsonProperty("config")
    private SliderConfig sliderConfig;

    /** Null when the data has no "ds". */
    public SourceLoader getSourceLoader() {
        return dataSource == null ? null : SourceLoader.forDataSource(dataSource);
    }

    public SliderConfig getSliderConfig() {
        return sliderConfig;
    }
}
