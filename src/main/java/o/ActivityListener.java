/*
 * Callback contract, extending Recycler, through which a PDF activity's title is set from its
 * configuration and changes in UI visibility are reported.
 */
package o;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

public interface ActivityListener extends Recycler {
    void onSetActivityTitle(PdfActivityConfiguration activityConfiguration, ActivityTitle title);

    void onUserInterfaceVisibilityChanged(boolean uiVisible);
}
