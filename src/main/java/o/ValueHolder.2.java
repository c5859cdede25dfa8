package o;

public class ValueHolder extends ValueBase {
   public long value;
}
