/*
 * Shows one die face in a SurfaceView. setFaceValue stores a number and requests a redraw, and
 * onDraw paints a white square outline plus the matching pattern of filled pips. surfaceCreated
 * enables View drawing, without which onDraw would not be called.
 */
package ludo.game.india.snakeladder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class DiceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Starts at 0, which matches no case, so only the empty frame is drawn until a value is set.
     */
    private int faceValue = 0;
    public DiceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }
    public int dpToPx(int dp) {
        // Uses physical horizontal dpi over 160, so pip size and inset follow the screen's real
        // pixel density.
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    public void setFaceValue(int faceValue) {
        this.faceValue = faceValue;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is a square sized from the width alone, 10 px in from the edges; the pip
        // positions also use getWidth for both axes.
        RectF rectF = new RectF(10.0f, 10.0f, getWidth() - 10, getWidth() - 10);
        Paint paint = new Paint();
        paint.setTextSize(20.0f);
        paint.setStrokeWidth(2.0f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rectF, paint);
        // Switching the same paint to FILL after the outline makes the pips solid white.
        paint.setStyle(Paint.Style.FILL);
        // Pips have a 10 dp radius. Corner pips sit 25 dp in from the edges and the centre pip
        // sits at half the width. Faces 2 and 3 use the top-left to bottom-right diagonal, faces 4
        // and 5 use all four corners, and face 6 adds middle-left and middle-right to the corners.
        switch (this.faceValue) {
            case 1:
                canvas.drawCircle(getWidth() / 2, getWidth() / 2, dpToPx(10), paint);
                return;
            case 2:
                canvas.drawCircle(dpToPx(25), dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), getWidth() - dpToPx(25), dpToPx(10), paint);
                return;
            case 3:
                canvas.drawCircle(getWidth() / 2, getWidth() / 2, dpToPx(10), paint);
                canvas.drawCircle(dpToPx(25), dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), getWidth() - dpToPx(25), dpToPx(10), paint);
                return;
            case 4:
                canvas.drawCircle(dpToPx(25), dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(dpToPx(25), getWidth() - dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), getWidth() - dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), dpToPx(25), dpToPx(10), paint);
                return;
            case 5:
                canvas.drawCircle(getWidth() / 2, getWidth() / 2, dpToPx(10), paint);
                canvas.drawCircle(dpToPx(25), dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(dpToPx(25), getWidth() - dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), getWidth() - dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), dpToPx(25), dpToPx(10), paint);
                return;
            case 6:
                canvas.drawCircle(dpToPx(25), getWidth() / 2, dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), getWidth() / 2, dpToPx(10), paint);
                canvas.drawCircle(dpToPx(25), dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(dpToPx(25), getWidth() - dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), getWidth() - dpToPx(25), dpToPx(10), paint);
                canvas.drawCircle(getWidth() - dpToPx(25), dpToPx(25), dpToPx(10), paint);
                return;
            // Any value outside 1 to 6 leaves just the frame.
            default:
                return;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Without this, a SurfaceView never calls onDraw; the empty locked canvas is posted and
        // the pips come from the invalidate.
        setWillNotDraw(false);
        Canvas lockCanvas = getHolder().lockCanvas();
        postInvalidate();
        getHolder().unlockCanvasAndPost(lockCanvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
