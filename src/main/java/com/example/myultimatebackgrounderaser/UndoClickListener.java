/*
 * Undoes the last step. It moves the top entry of each of the four undo lists onto the matching
 * redo list, then redraws from the remaining history. Clicks are ignored while a touch gesture is
 * in progress.
 */
package com.example.myultimatebackgrounderaser;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
   final ImageEditorActivity activity;

   UndoClickListener(ImageEditorActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      System.out.println("bangladesh: undoBtnClicked " + activity.undoPaths.size());
      if(activity.touchState != 0) {
         System.out.println("bangladesh: undoBtnClicked return");
      } else {
         // Clearing reapplyEnabled stops later threshold changes from rerunning an erase on top of
         // the undone state.
         activity.reapplyEnabled = false;
         int size = activity.undoPaths.size();
         if(size != 0) {
            // With one entry left, this undo empties the stack, so the button is disabled.
            if(size == 1) {
               activity.undoButton.setEnabled(false);
            }

            --size;
            // The same index comes off every list, so the undo and redo stacks stay aligned entry
            // by entry.
            activity.redoPoints.add(activity.undoPoints.remove(size));
            activity.redoPaths.add(activity.undoPaths.remove(size));
            activity.redoModes.add(activity.undoModes.remove(size));
            activity.redoSizes.add(activity.undoSizes.remove(size));
            if(!activity.redoButton.isEnabled()) {
               activity.redoButton.setEnabled(true);
            }

            activity.redrawFromHistory(false);
         }
      }

   }
}
