package o;

public interface Source<Upstream, Downstream>
{

    /**
     * Produces the stream of Downstream values; Upstream appears only in the type.
     */
    public abstract DataStream<Downstream> create();
}
