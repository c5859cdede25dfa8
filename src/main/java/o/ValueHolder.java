/*
 * Immutable holder of three ints and a description, exposed through AbstractValueHolder's getters.
 */
package o;

import java.util.Objects;

final class ValueHolder extends AbstractValueHolder {

    private final int firstValue;
    private final int secondValue;
    private final int thirdValue;
    private final String description;

    ValueHolder(int firstValue, int secondValue, int thirdValue, String description) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        // The description must not be null, and a null fails here with a "Null description"
        // message, so getDescription never returns null.
        Objects.requireNonNull(description, "Null description");
        this.description = description;
    }

    @Override
    public final int getFirstValue() {
        return firstValue;
    }

    @Override
    final int getSecondValue() {
        return secondValue;
    }

    @Override
    final int getThirdValue() {
        return thirdValue;
    }

    @Override
    final String getDescription() {
        return description;
    }
}
