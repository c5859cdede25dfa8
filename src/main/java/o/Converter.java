package o;

public interface Converter<I, O>
{
    O convert(final I p0);
}
