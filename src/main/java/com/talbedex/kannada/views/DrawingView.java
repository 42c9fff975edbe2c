/*
 * Lets the user write with a finger. The stroke in progress is kept as a Path, and when the finger
 * lifts it is painted onto an off-screen bitmap. Each frame draws the bitmap first and the open
 * stroke over it. onSizeChanged must run before the first draw or touch, because it creates the
 * bitmap and its canvas.
 */
package com.talbedex.kannada.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A writing pad: each finger stroke is drawn onto a bitmap that the view keeps until clear().
 */
public class DrawingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is 12 density-independent pixels. At density 2 that is 24 screen pixels.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap starts blank, so any change of size drops the strokes drawn so far.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
            // that follow.
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // On lift the whole stroke is painted into the bitmap and the path is emptied, so
                // the next stroke starts fresh.
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                // Any other action leaves the path unchanged and does not redraw.
                return false;
        }
        invalidate();
        return true;
    }

    public void clear() {
        // Erasing to transparent leaves whatever is behind the view showing through.
        bitmap.eraseColor(Color.TRANSPARENT);
        path.reset();
        invalidate();
    }
}
