package app;

// Implemented by ink annotation models.
public interface InkAnnotationMarker {
}
