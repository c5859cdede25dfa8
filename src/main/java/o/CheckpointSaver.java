/*
 * Works as a Function that takes a Boolean saying whether there are unsaved changes. On true it
 * creates the checkpoint directory if it is absent, then saves a checkpoint of the state's
 * document to the checkpoint file. It returns whether a save ran.
 */
package o;

import com.pspdfkit.utils.PdfLog;

public final class CheckpointSaver implements Function {
   private CheckpointState state;

   @Override
   public final Object apply(Object value) {
      CheckpointState checkpointState = this.state;
      // The cast throws ClassCastException for a non-Boolean input, and unboxing a null throws
      // NullPointerException.
      boolean hasChanges = (Boolean)value;

      if (!hasChanges) {
         PdfLog.d("PSPDFKit.Checkpoint", "Latest changes already saved.");
         return false;
      }

      PdfLog.d("PSPDFKit.Checkpoint", "Saving checkpoint to file %s.", checkpointState.checkpointFile.getPath());
      if (!checkpointState.checkpointDir.exists()) {
         PdfLog.d("PSPDFKit.Checkpoint", "Creating %s folder.", checkpointState.checkpointDirName);
         checkpointState.checkpointDir.mkdir();
      }

      checkpointState.document.i().saveCheckpoint(checkpointState.checkpointFile.getPath());
      return true;
   }

   public CheckpointSaver(CheckpointState state) {
      this.state = state;
   }
}
