/*
 * Routes touches on the editing canvas either to the zoomable image view or to the activity's
 * erase operations, depending on pan mode and pointer count. With a single pointer while drawing,
 * DOWN starts a stroke, MOVE extends it and moves the brush, and UP or POINTER_UP commits it. A
 * tap runs auto or colour erase, and a stroke saves an undo step; in lasso mode the image is first
 * masked to the drawn path. touchState, drawCount, pathDrawn and ignorePointerCount live on the
 * activity and carry the gesture from event to event. The fit and undo click listeners read
 * touchState to ignore clicks during a gesture.
 */
package com.example.myultimatebackgrounderaser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.example.myultimatebackgrounderaser.view.TouchImageView;

class CanvasTouchListener implements View.OnTouchListener {
   final ImageEditorActivity activity;

   CanvasTouchListener(ImageEditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      int action = event.getAction();
      if(activity.isPanMode) {
         // A partly drawn stroke is cleared before the image view takes over. Modes 1 and 2 redraw
         // from history and reset the current path, and mode 7 clears the lasso outline.
         if(activity.drawCount > 0) {
            if(activity.currentMode != 1 && activity.currentMode != 2) {
               if(activity.currentMode == 7) {
                  activity.brushView.lassoPath.reset();
                  activity.brushView.invalidate();
               }
            } else {
               activity.redrawFromHistory(false);
               activity.currentPath.reset();
            }

            activity.drawCount = 0;
         }

         activity.touchImageView.onTouchEvent(event);
         // State 5 marks a gesture handed to the image view. The MOVE and UP branches below act
         // only in state 1, so no drawing resumes until the next DOWN.
         activity.touchState = 5;
      } else if(event.getPointerCount() == 1 || activity.ignorePointerCount) {
         if(action == MotionEvent.ACTION_DOWN) {
            activity.pathDrawn = false;
            activity.touchImageView.onTouchEvent(event);
            activity.touchState = 1;
            activity.drawCount = 0;
            activity.ignorePointerCount = false;
            // Only modes 1, 2 and 7 draw strokes. The other modes act on release instead.
            if(activity.currentMode == 1 || activity.currentMode == 2 || activity.currentMode == 7) {
               activity.startErasing((TouchImageView)view, activity.workingBitmap, event.getX(), event.getY());
            }

            if(activity.currentMode == 7) {
               activity.brushView.startLasso(event.getX(), event.getY());
            }

            activity.updateBrushPosition(event.getX(), event.getY());
         } else if(action == MotionEvent.ACTION_MOVE) {
            // Moves that arrive after a gesture has gone to the image view (state 5) are ignored.
            if(activity.touchState == 1) {
               activity.touchX = event.getX();
               activity.touchY = event.getY();
               if(activity.currentMode == 7) {
                  activity.brushView.extendLasso(event.getX(), event.getY());
               }

               activity.updateBrushPosition(activity.touchX, activity.touchY);
               if(activity.currentMode == 1 || activity.currentMode == 2 || activity.currentMode == 7) {
                  activity.continueErasing((TouchImageView)view, activity.workingBitmap, activity.touchX, activity.touchY);
                  // Lasso mode gets no live erase preview; its effect is applied only on release.
                  if(activity.currentMode != 7) {
                     activity.updateErasePreview();
                  }
               }
            }
         } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            if(activity.touchState == 1) {
               // Each tap in mode 4 resets the threshold to 25 and syncs the seek bar before
               // erasing, so every new auto erase starts at the same tolerance.
               if(activity.currentMode == 4) {
                  activity.threshold = 25;
                  activity.thresholdSeekBar.setProgress(activity.threshold);
                  activity.startAutoErase(event.getX(), event.getY());
               } else if(activity.currentMode == 3) {
                  activity.startColorErase(event.getX(), event.getY());
               } else if(activity.currentMode == 1 || activity.currentMode == 2 || activity.currentMode == 7) {
                  // A release with drawCount still 0 changes nothing and saves no undo step.
                  if(activity.drawCount > 0) {
                     if(activity.currentMode == 7) {
                        activity.brushView.lassoPath.reset();
                        activity.brushView.invalidate();
                        if(activity.pathDrawn) {
                           // Keep only the part of the image inside the lasso path
                           Bitmap copy = activity.workingBitmap.copy(activity.workingBitmap.getConfig(), true);
                           activity.drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                           Paint paint = new Paint();
                           paint.setAntiAlias(true);
                           activity.drawingCanvas.drawPath(activity.currentPath, paint);
                           paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                           activity.drawingCanvas.drawBitmap(copy, 0.0F, 0.0F, paint);
                           activity.touchImageView.invalidate();
                        }
                     }

                     // pathDrawn gates the undo step, so a release without a recorded path adds no
                     // history entry.
                     if(activity.pathDrawn) {
                        activity.saveUndoStep();
                     }
                  }
               }
            }

            // Every single-pointer release clears drawCount, ignorePointerCount and touchState, so
            // the next DOWN starts fresh.
            activity.ignorePointerCount = false;
            activity.drawCount = 0;
            activity.touchState = 0;
         }
      } else {
         // With more than one pointer this does the same as pan mode: it clears any partial stroke
         // and passes the event to the image view.
         if(activity.drawCount > 0) {
            if(activity.currentMode != 1 && activity.currentMode != 2) {
               if(activity.currentMode == 7) {
                  activity.brushView.lassoPath.reset();
                  activity.brushView.invalidate();
               }
            } else {
               activity.redrawFromHistory(false);
               activity.currentPath.reset();
            }

            activity.drawCount = 0;
         }

         activity.touchImageView.onTouchEvent(event);
         activity.touchState = 5;
      }

      // This also returns touchState to 0 after pan or multi-touch releases, which the branches
      // above leave at 5.
      if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
         activity.touchState = 0;
      }

      // Every event is consumed, so the rest of the gesture keeps arriving at this listener.
      return true;
   }
}
