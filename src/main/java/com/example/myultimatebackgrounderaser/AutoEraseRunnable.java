/*
 * Runs one auto erase on the activity's working bitmap. When replaceLastAutoErase is set, it first
 * reverts the previous auto erase: it copies that step's recorded pixels back from the original
 * bitmap and drops its undo entry. It then flood-fills from the target point with
 * Color.TRANSPARENT. With reapply enabled it records a new undo step and clears redo. After 100 ms
 * it posts HideLoadingRunnable, which hides the loading view and gives touch back to the window.
 */
package com.example.myultimatebackgrounderaser;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;

import java.util.Vector;

class AutoEraseRunnable implements Runnable {
   final ImageEditorActivity activity;

   AutoEraseRunnable(ImageEditorActivity activity) {
      this.activity = activity;
   }

   public void run() {
      if(activity.replaceLastAutoErase) {
         int lastIndex = activity.undoPaths.size() - 1;
         // Only an undo entry tagged 6 is reverted; any other last step is kept, and the new fill
         // is applied on top of it.
         if(activity.undoModes.get(lastIndex) == 6) {
            // Restore the pixels of the previous auto erase before running it again
            Vector<Point> points = activity.undoPoints.get(lastIndex);
            int index = 0;

            while(true) {
               if(index >= points.size()) {
                  // All four undo lists lose the same index, so they stay the same length and stay
                  // aligned entry by entry.
                  activity.undoPoints.remove(lastIndex);
                  activity.undoPaths.remove(lastIndex);
                  activity.undoModes.remove(lastIndex);
                  activity.undoSizes.remove(lastIndex);
                  break;
               }

               Point point = points.get(index);
               activity.workingBitmap.setPixel(point.x, point.y, activity.originalBitmap.getPixel(point.x, point.y));
               ++index;
            }
         }
      }

      // The seed colour is read after the restore above, so it is the reverted pixel at the target
      // and not the transparent one left by the earlier fill.
      activity.floodFill(activity.workingBitmap, new Point(activity.targetX, activity.targetY), activity.workingBitmap.getPixel(activity.targetX, activity.targetY), Color.TRANSPARENT);
      if(activity.reapplyEnabled) {
         this.activity.saveUndoStep();
         this.activity.clearRedoHistory();
         this.activity.undoButton.setEnabled(true);
         this.activity.redoButton.setEnabled(false);
      }

      (new Handler()).postDelayed(new HideLoadingRunnable(this), 100L);
   }
}
