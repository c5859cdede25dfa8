/*
 * Declares a source that supplies a DataStream of Downstream values through create.
 */
package o;

public interface DataStreamSource<Upstream, Downstream>
{

    public abstract DataStream<Downstream> create();
}
