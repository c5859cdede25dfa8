/*
 * Generic base renderer for session rows. It looks up its row theme in the event theme, passing
 * the row type and a session-type-specific override from the nav document.
 */
package o;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

public class SessionRowRenderer<H extends SessionRowRenderer.ViewHolder, I extends BaseSessionRowInfo>
        extends RowRenderer<H, I> {

    @Override
    protected final JsonNode rowTheme() {

        // The session type is derived from the same row render type, so each session type can
        // carry its own theme override.
        return ThemeHelper.getInstance()
                .getEventTheme()
                .getRow(getRowRenderType(), nodeOrMissing(), navDoc()
                        .getSessionRowThemeOverride(
                                SessionsNavFragment.SessionType
                                        .fromRowRenderType(getRowRenderType())
                        )
                );
    }

    public static class ViewHolder extends RowRenderer.RowHolder {

        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
