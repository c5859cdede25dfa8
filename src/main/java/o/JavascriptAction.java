/*
 * PdfAction of type JAVASCRIPT that holds a script string and passes its action list to the
 * PdfAction constructor.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class JavascriptAction extends PdfAction {
    public final String script;

    @Override // o.PdfAction
    public final ActionType getType() {
        return ActionType.JAVASCRIPT;
    }

    public JavascriptAction(String str, List<PdfAction> list) {
        super(list);
        // A null script is stored as the empty string, so script is never null and equals and
        // hashCode can use it directly.
        if (str == null) {
            str = "";
        }
        this.script = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hash depend only on the script; the action list given to the superclass is
        // not compared.
        if (obj instanceof JavascriptAction) {
            JavascriptAction javascriptAction = (JavascriptAction) obj;
            return this.script.equals(javascriptAction.script);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.script.hashCode();
    }
}
