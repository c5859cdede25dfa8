/*
 * Contract for creating a ValueSource of Downstream; the Upstream type parameter appears in no
 * method.
 */
package o;

public interface SourceProvider<Upstream, Downstream>
{
    ValueSource<Downstream> createSource();
}
