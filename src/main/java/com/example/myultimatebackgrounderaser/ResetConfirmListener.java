/*
 * On "Yes", discards all editing. It clears history, paints the original bitmap over the drawing
 * canvas, replaces savedBitmap with a mutable copy of the original, and disables undo, redo and
 * reapply.
 */
package com.example.myultimatebackgrounderaser;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
   final ClearConfirmListener parent;

   ResetConfirmListener(ClearConfirmListener parent) {
      this.parent = parent;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.parent.activity.clearHistory();
      this.parent.activity.drawingCanvas.drawBitmap(this.parent.activity.originalBitmap, 0.0F, 0.0F, null);
      // The old savedBitmap is recycled before it is replaced, so its pixel memory is freed at
      // once instead of waiting for garbage collection.
      if(this.parent.activity.savedBitmap != null) {
         this.parent.activity.savedBitmap.recycle();
         this.parent.activity.savedBitmap = null;
      }

      this.parent.activity.savedBitmap = this.parent.activity.originalBitmap.copy(this.parent.activity.originalBitmap.getConfig(), true);
      this.parent.activity.touchImageView.invalidate();
      this.parent.activity.undoButton.setEnabled(false);
      this.parent.activity.redoButton.setEnabled(false);
      // With reapply off, ProgressCommitListener only stores threshold changes and no longer
      // reruns an erase on the restored image.
      this.parent.activity.reapplyEnabled = false;
   }
}
