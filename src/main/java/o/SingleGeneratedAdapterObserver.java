/*
 * Base for self-typed, cloneable builders that carry transition options. clone and
 * RemoteActionCompatParcelizer both return a shallow Object.clone copy typed as the concrete
 * subclass. A CloneNotSupportedException is rewrapped as an unchecked RuntimeException.
 */
package o;

public abstract class SingleGeneratedAdapterObserver<CHILD extends SingleGeneratedAdapterObserver<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    getInvalid<? super TranscodeType> transitionOptions = PagingDataAdapter$withLoadStateFooter$1.AudioAttributesCompatParcelizer();

    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        return RemoteActionCompatParcelizer();
    }

    public final CHILD RemoteActionCompatParcelizer() {
        try {
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
