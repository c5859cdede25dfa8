/*
 * Pairs a label with an int and renders them as label:value, so ("w", 3) gives "w:3"; a null label
 * prints as "null".
 */
package o;

public final class LabeledValue implements Listing.Item {
    private String label;
    private int value;

    public LabeledValue(String str, int i) {
        this.label = str;
        this.value = i;
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(this.label);
        stringBuffer.append(":");
        stringBuffer.append(this.value);
        return stringBuffer.toString();
    }
}
