/*
 * Jackson-mapped lock settings: the JSON key "code" fills lockPassword and "fingerprint" fills
 * useFingerprint.
 */
package o;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WritableTypeId$Inclusion {
    @JsonProperty("code")
    public String lockPassword;
    @JsonProperty("fingerprint")
    public boolean useFingerprint;

    /**
     * Leaves lockPassword null; Jackson uses this constructor and then sets the annotated fields.
     */
    public WritableTypeId$Inclusion() {
    }

    /**
     * A null password throws a RuntimeException; useFingerprint stays false.
     */
    public WritableTypeId$Inclusion(String lockPassword) {
        if (lockPassword == null) {
            throw new RuntimeException("lockPassword cannot be NULL!");
        }
        this.lockPassword = lockPassword;
    }

    /**
     * Like the one-argument form, this rejects a null password.
     */
    public WritableTypeId$Inclusion(String lockPassword, boolean useFingerprint) {
        if (lockPassword == null) {
            throw new RuntimeException("lockPassword is null");
        }
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }
}
