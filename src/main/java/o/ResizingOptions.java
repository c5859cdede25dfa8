package o;

/**
 * Adds separate horizontal and vertical resizing switches.
 */
public interface ResizingOptions extends AnnotationOptions {
    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();
}
