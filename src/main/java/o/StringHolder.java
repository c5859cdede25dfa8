/*
 * Mutable holder of one string value, which stays null until setValue is called.
 */
package o;

public final class StringHolder extends AnnotatedValue implements ValueInjectable
{
    private String value;
    
    @Override
    public final String getValue() {
        return this.value;
    }
    
    @Override
    public final void setValue(final String value) {
        this.value = value;
    }
}
