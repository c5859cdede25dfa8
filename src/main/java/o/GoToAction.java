/*
 * An action that jumps to a page, identified only by its page index. Equality and hashing use
 * nothing but pageIndex. The action list passed to the second constructor is therefore not
 * compared, so two actions with the same page and different lists are equal.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class GoToAction extends BaseAction {

    public final int pageIndex;

    public GoToAction(int i) {
        pageIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToAction)) {
            return false;
        }
        GoToAction goToAction = (GoToAction)obj;
        if (pageIndex != goToAction.pageIndex) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return pageIndex;
    }

    @Override
    public final ActionType getType() {
        return ActionType.GOTO;
    }

    @Override
    public final String toString() {
        // For example, pageIndex 3 gives "GoToAction{pageIndex=3}".
        return v.a("GoToAction{pageIndex=").append(pageIndex).append('}').toString();
    }

    public GoToAction(int i, List<BaseAction> list) {
        super(list);
        pageIndex = i;
    }
}
