package o;

public abstract class Dimensions {

    /**
     * Package-private constructor keeps all subclasses inside package o.
     */
    Dimensions() {
    }

    /**
     * @return this size's width.
     */
    public abstract int getWidth();

    /**
     * @return this size's height.
     */
    public abstract int getHeight();
}
