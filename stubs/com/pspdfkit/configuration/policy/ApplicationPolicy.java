// Stand-in for PSPDFKit (not served here): the policy that allows or refuses system actions
// (com.pspdfkit.configuration.policy.ApplicationPolicy).
package com.pspdfkit.configuration.policy;

public abstract class ApplicationPolicy {
    /** The actions a policy decides on. */
    public enum PolicyEvent {
        TEXT_COPY_PASTE,
        ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION
    }

    public abstract boolean hasPermissionForEvent(PolicyEvent event);
}
