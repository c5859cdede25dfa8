package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

/**
 * Builds a row's BaseRowInfo from its RenderValues. preCalculateRow goes through buildRowInfo,
 * which starts from the info object made by the base renderer. It then fills the title, subtitle,
 * badge, image, placeholder, scale mode, background image and swipe actions from rendered values.
 * Subclasses choose the info type by overriding newRowInfo, which createInfoObject returns, and
 * can extend buildRowInfo to fill more fields.
 */
public class BaseRowFactory<I extends BaseRowInfo> extends AbstractRowRenderer {
    @Override
    protected RowInfo createInfoObject() {
        return newRowInfo();
    }

    @Override
    public RowInfo preCalculateRow(RenderValues renderValues) {
        // Because this routes through buildRowInfo, a subclass that overrides buildRowInfo also
        // changes what preCalculateRow returns.
        return buildRowInfo(renderValues);
    }

    public I buildRowInfo(RenderValues renderValues) {
        BaseRowInfo baseRowInfo = (BaseRowInfo) super.preCalculateRow(renderValues);
        baseRowInfo.title = renderString(renderValues, "title");
        baseRowInfo.subtitle = renderString(renderValues, "subtitle");
        baseRowInfo.badge = renderString(renderValues, "badge");
        baseRowInfo.img = renderString(renderValues, "img");
        baseRowInfo.placeHolder = renderString(renderValues, "placeholder_img");
        baseRowInfo.imageScaleMode = ScaleMode.fromString(renderString(renderValues, "img_scale_mode"));
        baseRowInfo.backgroundImage = renderString(renderValues, "background_img");
        Object swipeActions = renderValues.get("swipe_actions");
        // swipe_actions is optional, and when it is absent swipeActions is left as it was. When
        // present, Jackson converts it to a List<SwipeAction>; SwipeActionListType keeps the
        // element type through the conversion.
        if (swipeActions != null) {
            baseRowInfo.swipeActions = ObjectMapperFactory.getMapper().convertValue(swipeActions, new SwipeActionListType());
        }
        return (I) baseRowInfo;
    }

    protected I newRowInfo() {
        return (I) new BaseRowInfo();
    }
}
