/*
 * Chooses, attaches and restores the annotation editor shown for an annotation, kept in the
 * fragment manager under one fixed tag so it can be found again after recreation. create picks an
 * editor class from the annotation's properties and wires it to the fragment; restore reattaches
 * an editor already present under that tag. Each controller registers an EditorDismissHandler on
 * its editor when constructed.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a1;
import com.pspdfkit.internal.eh;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.sh;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;

public class AnnotationEditorController {
   public AnnotationEditorController.OnEditorDismissedListener dismissListener;
   public a1 editor;
   public final FragmentManager fragmentManager;

   private AnnotationEditorController(a1 editor, FragmentManager fragmentManager) {
      this.editor = editor;
      this.fragmentManager = fragmentManager;
      editor.a(new EditorDismissHandler(this));
   }

   /**
    * Reuses an editor already under the tag instead of creating a second one; otherwise
    * instantiates editorClass reflectively, which needs a no-argument constructor.
    */
   private static a1 findOrCreateEditor(Class<? extends a1> editorClass, FragmentManager fragmentManager) {
      a1 editor = (a1)fragmentManager.findFragmentByTag("PSPDFKit.AnnotationEditor");
      if (editor == null) {
         try {
            editor = (a1)editorClass.getDeclaredConstructor().newInstance();
         } catch (Exception exception) {
            throw new IllegalStateException(
                  "Could not instantiate annotation editor fragment. Fragment requires a public empty constructor!", exception);
         }
      }
      return editor;
   }

   public static AnnotationEditorController create(BaseAnnotation annotation, PdfFragment fragment, sh onEditRecordedListener) {
      ik.a(annotation, "annotation");
      ik.a(fragment, "fragment");
      ik.a(onEditRecordedListener, "onEditRecordedListener");
      a1 editor = null;
      if(annotation.internal.hasInstantComments()) {
         editor = findOrCreateEditor(eh.class, fragment.requireFragmentManager());
      }

      // && binds tighter than ||, so the configuration check applies only to FREETEXT; NOTE and
      // the kk.n case choose an editor unconditionally.
      if(kk.n(annotation) || annotation.getType() == AnnotationType.NOTE || annotation.getType() == AnnotationType.FREETEXT && uf.j().b(fragment.getConfiguration())) {
         editor = findOrCreateEditor(eh.class, fragment.requireFragmentManager());
      }

      // Returns null when no editor class applies or the fragment has no document yet; an editor
      // created above is then discarded without being attached.
      if(editor != null && fragment.getDocument() != null) {
         AnnotationEditorController annotationEditorController = new AnnotationEditorController((a1)editor, fragment.requireFragmentManager());
         ((a1)editor).b(fragment, onEditRecordedListener);
         ((a1)editor).a(annotation);
         return annotationEditorController;
      } else {
         return null;
      }
   }

   public static AnnotationEditorController restore(PdfFragment fragment, sh onEditRecordedListener) {
      ik.a(onEditRecordedListener, "onEditRecordedListener");
      // Only an existing tagged editor is reattached; restore never creates one, and returns null
      // while the fragment has no fragment manager.
      if(fragment.getFragmentManager() != null) {
         a1 editor = (a1)fragment.requireFragmentManager().findFragmentByTag("PSPDFKit.AnnotationEditor");
         if(editor != null && fragment.getDocument() != null) {
            editor.a(fragment, onEditRecordedListener);
            return new AnnotationEditorController(editor, fragment.requireFragmentManager());
         }
      }

      return null;
   }

   public interface OnEditorDismissedListener {
      void onAnnotationEditorDismissed(AnnotationEditorController controller, boolean dismissed);
   }
}
