/*
 * Forwards each value reported by a ValuePicker to a ValueReceiver's setValue, ignoring which
 * picker sent it.
 */
package o;

public final class IndexValueListener implements ValuePicker.OnValueSetListener {
    private ValueReceiver target;

    @Override // o.ValuePicker.OnValueSetListener
    public final void onValueSet(ValuePicker picker, int i) {
        this.target.setValue(i);
    }

    public IndexValueListener(ValueReceiver target) {
        this.target = target;
    }
}
