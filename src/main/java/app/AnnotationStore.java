package app;

import com.pspdfkit.annotations.AnnotationZIndexMove;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Contains methods to manipulate annotations.
 */
public interface AnnotationStore {

    // Set when the interface is initialized; touches every annotation type once.
    boolean ANNOTATION_TYPES_LOADED = loadAnnotationTypes();

    static boolean loadAnnotationTypes() {
        EnumSet.allOf(com.pspdfkit.annotations.AnnotationType.class);
        return true;
    }

    /**
     * Interface for callbacks regarding annotation changes.
     */
    interface AnnotationListener {

        void onAnnotationUpdated(AnnotationModel annotation);

        void onAnnotationRemoved(AnnotationModel annotation);

        void onAnnotationCreated(AnnotationModel annotation);

        /**
         * Called when annotations on a page change their z order.
         *
         * @param pageIndex The page of the annotations.
         * @param oldOrder Old z order list.
         * @param newOrder New z order list.
         * */
        void onAnnotationZOrderChanged(final int pageIndex, final List<AnnotationModel> oldOrder, final List<AnnotationModel> newOrder);
    }

    /**
     * Retrieves all annotations on a specific page.
     */
    List<AnnotationModel> getAnnotations(int pageIndex);

    /**
     * Retrieves all annotations on the given pages.
     */
    List<AnnotationModel> getAnnotations(Collection<Integer> pageIndices);

    /**
     * Retrieves all annotations asynchronously on a specific page.
     *
     * @return An observable which will emit the list of {@link AnnotationModel} instances.
     */
    Observable<List<AnnotationModel>> getAnnotationsAsync(int pageIndex);

    /**
     * Retrieves all annotations asynchronously on a set of specific pages.
     *
     * @return An observable which will emit the list of {@link AnnotationModel} instances.
     */
    Observable<List<AnnotationModel>> getAnnotationsAsync(Collection<Integer> pageIndices);

    /**
     * Returns the annotation with the specified index on the given page asynchronously.
     */
    Maybe<AnnotationModel> getAnnotationAsync(int pageIndex, int annotationIndex);

    /**
     * Retrieves all annotations of the specified types on the whole document.
     */
    List<AnnotationModel> getAllAnnotationsOfType(EnumSet<com.pspdfkit.annotations.AnnotationType> types);

    /**
     * Asynchronously fetches all annotations of the specified types on the whole document.
     *
     * @return An observable which will emit the {@link AnnotationModel} instances.
     */
    Observable<AnnotationModel> getAllAnnotationsOfTypeAsync(EnumSet<com.pspdfkit.annotations.AnnotationType> types);

    /**
     * Asynchronously fetches all annotations of the specified types in the given page range.
     *
     * @return An observable which will emit the {@link AnnotationModel} instances.
     */
    Observable<AnnotationModel> getAllAnnotationsOfTypeAsync(EnumSet<com.pspdfkit.annotations.AnnotationType> types, int firstPageIndex, int lastPageIndex);

    /**
     * Adds an annotation to this document.
     *
     * @param annotation The annotation to be added.
     */
    void addAnnotationToPage(AnnotationModel annotation);

    /**
     * Same as {@link #addAnnotationToPage(AnnotationModel)} but asynchronous.
     *
     * @param annotation The annotation to be added.
     */
    Completable addAnnotationToPageAsync(AnnotationModel annotation);

    /**
     * Removes an annotation from this document.
     *
     * @param annotation The annotation to be removed.
     */
    void removeAnnotationFromPage(AnnotationModel annotation);

    /**
     * Same as {@link #removeAnnotationFromPage(AnnotationModel)} but asynchronous.
     */
    Completable removeAnnotationFromPageAsync(AnnotationModel annotation);

    /**
     * Adds an annotation listener.
     *
     * @param listener The listener to add.
     */
    void addOnAnnotationUpdatedListener(AnnotationListener listener);

    /**
     * Removes an annotation listener.
     *
     * @param listener The listener to remove.
     */
    void removeOnAnnotationUpdatedListener(AnnotationListener listener);

    /**
     * Returns if any changes to any annotations have been made.
     */
    boolean hasUnsavedChanges();

    /**
     * Returns the z index of the annotation.
     */
    int getZIndex(AnnotationModel annotation);

    /**
     * @return A pipeline stage which returns the z-index of the specified annotation.
     */
    Single<Integer> getZIndexAsync(AnnotationModel annotation);

    /**
     * Moves the specified annotation in z order as described by {@code move}.
     *
     * @param annotation The annotation to move.
     */
    Completable moveAnnotationAsync(AnnotationModel annotation, AnnotationZIndexMove move);

    /**
     * Moves the specified annotation to the new z-index.
     *
     * @param annotation The annotation to move.
     * @param zIndex new z-index.
     *
     */
    Completable moveAnnotationAsync(AnnotationModel annotation,
                                             final int zIndex);

}
