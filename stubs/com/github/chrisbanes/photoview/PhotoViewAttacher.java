// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview.PhotoViewAttacher): pinch zoom and drag on an ImageView.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float maximumScale = 3f;
    private boolean zoomable = true;
    private float lastX, lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        if (imageView instanceof PhotoView) ((PhotoView) imageView).attacher = this;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // This stub detects only pinch, while the real attacher also zooms on double tap and
        // flings after a drag.
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        float scale = getScale();
                        float target = Math.max(1f, Math.min(maximumScale, scale * d.getScaleFactor()));
                        suppMatrix.postScale(target / scale, target / scale, d.getFocusX(), d.getFocusY());
                        apply();
                        return true;
                    }
                });
        update();
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    /**
     * The value is taken as is here, while the real attacher throws when the maximum is not above
     * its medium scale.
     */
    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        update();
    }

    /** Fits the image to the view again and resets the zoom. */
    public void update() {
        if (!zoomable) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        suppMatrix.reset();
        apply();
    }

    private float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void apply() {
        Drawable d = imageView.getDrawable();
        int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && w > 0 && h > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!zoomable || imageView.getDrawable() == null) return false;
        scaleDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1 && !scaleDetector.isInProgress()
                && getScale() > 1f) {
            // The drag is not held within the image bounds here, unlike the real attacher.
            suppMatrix.postTranslate(ev.getX() - lastX, ev.getY() - lastY);
            apply();
        }
        lastX = ev.getX();
        lastY = ev.getY();
        // This stub blocks the parent whenever the image is zoomed, while the real attacher lets
        // the parent take over at an image edge.
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        if (zoomable && (r - l != or - ol || b - t != ob - ot)) apply();
    }
}
