/*
 * Action carrying a URI string, optionally followed by further actions handed to BaseAction, and
 * reporting ActionType.URI.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class UriAction extends BaseAction {
    public final String uri;

    public UriAction(String uri) {
        this.uri = uri;
    }

    public UriAction(String uri, List<BaseAction> next) {
        super(next);
        this.uri = uri;
    }

    public final String toString() {
        return v.a("UriAction{uri='")
                .append(uri)
                .append('\'')
                .append('}')
                .toString();
    }

    /**
     * Equality and hashCode use only uri, so two actions with equal URIs but different follow-up
     * actions compare equal; a null uri equals only another null uri and hashes to 0.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UriAction)) {
            return false;
        } else {
            UriAction that = (UriAction) other;
            return this.uri != null ? this.uri.equals(that.uri) : that.uri == null;
        }
    }

    public final int hashCode() {
        return this.uri != null ? this.uri.hashCode() : 0;
    }

    @Override
    public final ActionType getActionType() {
        return ActionType.URI;
    }
}
