/*
 * Builds row info for session rows of one session type. init must run before any row is built: it
 * picks the mustache templates for the session type, stores the pagination templates and records
 * whether the type is Master. Both buildRowInfo and preCalculateRow then use createSessionRowInfo.
 * That method adds a pagination value and, for master sessions only, the expanded flag.
 */
package o;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public class SessionRowCreator<I extends BaseSessionRowInfo> extends BaseRowFactory {

    private boolean masterSession;
    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;


    public I createSessionRowInfo(final RenderValues values) {

        BaseSessionRowInfo info = (BaseSessionRowInfo) super.buildRowInfo(values);

        // paginationTemplates is set in init; before init runs it is null, and getKey on it would
        // throw.
        info.paginationValue = TemplateRenderer.render(
                paginationTemplates.getKey(),
                values
        );

        values.get("agenda_type");

        if (this.masterSession) {
            // Boolean.valueOf yields true only for "true" in any case; null or any other text
            // gives false.
            info.expanded = Boolean.valueOf(renderString(values, "expanded"));
        }

        return (I) info;
    }

    @Override
    public void init(RenderableNavDoc doc, RowRenderType rowRenderType) {

        SessionsNavFragment.SessionType sessionType = SessionsNavFragment
                .SessionType.fromRowRenderType(rowRenderType);

        // Templates come from the render info named after the session type, while pagination uses
        // the document's default render info.
        setMustacheTemplates(doc.getRenderInfo(sessionType.typeName()).getMustacheTemplates());
        paginationTemplates = doc.getRenderInfo().getPaginationTemplates();
        masterSession = sessionType == SessionsNavFragment.SessionType.Master;
    }

    @Override
    public BaseRowInfo buildRowInfo(RenderValues values) {
        return createSessionRowInfo(values);
    }

    @Override
    public RowInfo preCalculateRow(RenderValues values) {
        return createSessionRowInfo(values);
    }
}
