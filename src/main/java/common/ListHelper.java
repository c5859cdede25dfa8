package common;

import java.util.Collections;
import java.util.List;

/** List helpers for the models. */
public final class ListHelper {

    private ListHelper() {
    }

    /** A read-only view of list; an empty list when it is null. */
    public static <T> List<T> unmodifiable(List<? extends T> list) {
        return list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(list);
    }
}
