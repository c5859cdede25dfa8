/*
 * Receives an event name together with its parameter bundle for logging.
 */
package app;

import android.os.Bundle;

public interface EventLogger {

	void logEvent(String s, Bundle bundle);
}
