/*
 * Resolves a destination Uri asynchronously from an external URI, with or without a user id.
 */
package o;

import android.net.Uri;

public interface DestinationUriProvider {

    AsyncResult<Uri> getDestinationUri(String externalUri);

    AsyncResult<Uri> getDestinationUri(String userId, String externalUri);
}
