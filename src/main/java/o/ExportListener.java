/*
 * Callback pair signalled when an export starts and when it finishes.
 */
package o;

public interface ExportListener {

	void onExportStarted();

	void onExportFinished();
}
