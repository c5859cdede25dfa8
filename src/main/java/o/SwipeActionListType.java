package o;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.block.SwipeAction;

import java.util.List;

/**
 * Captures List<SwipeAction> as a TypeReference so Jackson can convert to a typed list despite
 * generic type erasure.
 */
final class SwipeActionListType extends TypeReference<List<SwipeAction>> {
}
