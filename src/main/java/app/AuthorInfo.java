/*
 * Value type holding a note author's text, an AuthorState and an optional date. equals and
 * hashCode both use all three fields, so instances with equal contents match and hash alike.
 */
package app;

import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.internal.ik;

import java.util.Date;
import java.util.Objects;

public final class AuthorInfo {
    public final AuthorState authorState;
    public final Date date;
    public final String text;

    public AuthorInfo(String str, AuthorState authorState, Date date) {
        ik.a(authorState, "authorState");
        this.text = str;
        this.authorState = authorState;
        if (date != null) {
            // The date is copied, so later changes to the caller's Date do not alter this
            // instance; a null date stays null.
            this.date = new Date(date.getTime());
        } else {
            this.date = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorInfo)) {
            return false;
        }
        AuthorInfo authorInfo = (AuthorInfo) obj;
        // authorState is compared by reference; text and date may each be null.
        return Objects.equals(this.text, authorInfo.text) && this.authorState == authorInfo.authorState && Objects.equals(this.date, authorInfo.date);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.text, this.authorState, this.date);
    }
}
