/*
 * Interface whose apply returns a sink for Upstream values and may throw.
 */
package o;

public interface Transformer<Downstream, Upstream>
{

    public abstract Sink<? super Upstream> apply()
        throws Exception;
}
