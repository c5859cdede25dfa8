/*
 * Holds the display data for a list row: texts, badge, images with their scale mode, and swipe
 * actions. It is serializable through RowInfo, and Jackson binds swipeActions from
 * "swipe_actions".
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowInfo extends RowInfo{

    private static final long serialVersionUID = -104890284496448811L;

    public String title;

    public String subtitle;

    public String badge;

    public String img;

    public String placeHolder;

    /** How this image should be drawn */
    public ScaleMode imageScaleMode;

    public String backgroundImage;

    /**
     * Only this field is renamed, so the other public fields bind under their own names.
     */
    @JsonProperty("swipe_actions") public List<SwipeAction> swipeActions;


    @Override
    public String toString() {
        // toString leaves out swipeActions.
        return "BaseRowInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", renderValues=" + renderValues +
                '}';
    }
}
