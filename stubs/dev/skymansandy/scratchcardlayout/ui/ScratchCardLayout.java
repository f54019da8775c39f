// Stand-in for the ScratchCardLayout library, which no registry here serves: a small working scratch
// layout. It covers its children with a drawable; while enabled, finger moves scratch the cover away
// along their path; it reports the start, the percent scratched, and completion once most of it is gone.
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

import java.util.Arrays;

public class ScratchCardLayout extends FrameLayout {
    private static final int CELLS = 20; // the cover is measured as a CELLS x CELLS grid
    private static final int COMPLETE_PERCENT = 70;
    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float brush;
    private Drawable drawable;
    private Bitmap cover;
    private Canvas coverCanvas;
    private ScratchListener listener;
    private boolean scratchEnabled = true, started, complete;
    private float lastX, lastY;

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // The brush radius is fixed at 24dp and the XML attributes go only to FrameLayout, unlike
        // the library, which reads the scratch drawable, width and reveal percent from layout
        // attributes.
        brush = 24 * getResources().getDisplayMetrics().density;
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeWidth(2 * brush);
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void setScratchDrawable(Drawable drawable) {
        this.drawable = drawable;
        paintCover();
    }

    public void resetScratch() {
        Arrays.fill(scratched, false);
        started = complete = false;
        paintCover();
    }

    /** Kotlin's view cache; this layout keeps none. */
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        paintCover();
    }

    private void paintCover() {
        if (cover == null || drawable == null) return;
        cover.eraseColor(Color.TRANSPARENT);
        drawable.setBounds(0, 0, cover.getWidth(), cover.getHeight());
        drawable.draw(coverCanvas);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (cover != null) canvas.drawBitmap(cover, 0, 0, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scratchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scratchEnabled) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            if (!started) {
                started = true;
                listener.onScratchStarted();
            }
        }
        scratchTo(event.getX(), event.getY());
        int percent = percentScratched();
        listener.onScratchProgress(this, percent);
        if (percent >= COMPLETE_PERCENT && !complete) {
            complete = true;
            listener.onScratchComplete();
        }
        return true;
    }

    private void scratchTo(float x, float y) {
        float dx = x - lastX, dy = y - lastY;
        int steps = 1 + (int) (Math.hypot(dx, dy) / (brush / 2));
        for (int step = 0; step <= steps; step++) {
            float px = lastX + dx * step / steps, py = lastY + dy * step / steps;
            for (int cell = 0; cell < scratched.length; cell++) {
                float cx = (cell % CELLS + 0.5f) * getWidth() / CELLS, cy = (cell / CELLS + 0.5f) * getHeight() / CELLS;
                if (Math.hypot(cx - px, cy - py) <= brush) scratched[cell] = true;
            }
        }
        if (coverCanvas != null) coverCanvas.drawLine(lastX, lastY, x, y, eraser);
        lastX = x;
        lastY = y;
        invalidate();
    }

    private int percentScratched() {
        int count = 0;
        for (boolean cell : scratched) if (cell) count++;
        return count * 100 / scratched.length;
    }
}
