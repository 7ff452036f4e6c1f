/*
 * Draws a 10-by-10 board numbered 1 to 100 in serpentine order, with coloured links between cells
 * and two player markers, inside a SurfaceView that draws through the ordinary View onDraw path.
 * onDraw runs drawGrid first because that call sets cellSize, which cellX and cellY need to turn a
 * cell number into pixel offsets for the links and markers. The link map is handed in once and
 * read on every draw. setPlayerPositions stores both positions and requests a redraw.
 */
package ludo.game.india.snakeladder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

public class BoardView extends SurfaceView implements SurfaceHolder.Callback {
    private RectF boardRect;
    /**
     * Pixel size of one cell; zero until drawGrid runs, and while it is zero cellX and cellY
     * return 0 for every position.
     */
    private float cellSize;
    private int bluePosition;
    private int redPosition;
    /**
     * Keyed by the cell a link starts from; drawLinks uses the key as one end, not Link.start.
     */
    private final HashMap<Integer, Link> links;

    /**
     * Registers the view as its holder's callback so surfaceCreated can enable onDraw. The link
     * map is kept by reference, so later changes to it show on the next redraw.
     */
    public BoardView(Context context, HashMap<Integer, Link> linkMap, HashMap<Integer, Integer> map) {
        super(context);
        this.cellSize = 0.0f;
        this.bluePosition = 1;
        this.redPosition = 1;
        getHolder().addCallback(this);
        this.links = linkMap;
    }

    private void drawGrid(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextSize(20.0f);
        paint.setStrokeWidth(2.0f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The board is a square sized from the width alone, 10 px in on every side; e.g. a width
        // of 1000 gives a 980 px square and 98 px cells.
        this.boardRect = new RectF(10.0f, 10.0f, getWidth() - 10, getWidth() - 10);
        canvas.drawRect(this.boardRect, paint);
        this.cellSize = (this.boardRect.right - this.boardRect.left) / 10.0f;
        float f = this.boardRect.left + this.cellSize;
        // Each pass draws one vertical and one horizontal interior line at the same offset, which
        // works because left and top are both 10; the outer edge comes from drawRect.
        while (f < this.boardRect.right) {
            canvas.drawLine(f, this.boardRect.top, f, this.boardRect.bottom, paint);
            canvas.drawLine(this.boardRect.left, f, this.boardRect.right, f, paint);
            f += this.cellSize;
        }
    }

    private void drawLink(Canvas canvas, int from, int to, int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(dpToPx(1));
        paint.setStyle(Paint.Style.FILL);
        // With from as the lower cell, the start lies on a lower or equal row, so startY >= endY
        // and the sign of slope alone tells which way x runs.
        if (from > to) {
            int swap = to;
            to = from;
            from = swap;
        }
        float startX = cellX(from) + 20;
        float startY = cellY(from) - 20;
        float endX = cellX(to) + 20;
        float endY = cellY(to) - 20;
        canvas.drawLine(5.0f + startX, startY, 5.0f + endX, endY, paint);
        canvas.drawLine(startX + 30.0f, startY, endX + 30.0f, endY, paint);
        // A vertical link divides by zero here, which is why startX == endX is tested before slope
        // is used. When both ends share a row the slope is zero, so neither sloped branch runs and
        // only the two rails are drawn.
        float slope = (startY - endY) / (startX - endX);
        // rungs between the two rails
        if (startX == endX) {
            for (float y = startY - 10.0f; y > endY + 10.0f; y -= 5.0f) {
                canvas.drawLine(5.0f + startX, y - 1.0f, startX + 30.0f, y - 1.0f, paint);
            }
        } else if (slope < 0.0f) {
            for (float x = startX + 5.0f; x < endX - 5.0f; x += 5.0f) {
                float y = (x - startX) * slope + startY;
                canvas.drawLine(5.0f + x, y, x + 30.0f, y, paint);
            }
        } else if (slope > 0.0f) {
            for (float x = startX - 5.0f; x > endX + 5.0f; x -= 5.0f) {
                float y = (x - startX) * slope + startY;
                canvas.drawLine(5.0f + x, y, x + 30.0f, y, paint);
            }
        }
    }

    private void drawLinks(Canvas canvas) {
        for (Map.Entry<Integer, Link> entry : this.links.entrySet()) {
            drawLink(canvas, entry.getKey(), entry.getValue().end, entry.getValue().color);
        }
    }

    private void drawPlaceholder(Canvas canvas) {
    }

    /**
     * Writes 100 down to 1. Row 10, at the top, runs from 100 at the left to 91 at the right; 90
     * is then drawn straight below 91 and the next row runs back left, ending with 1 at the
     * bottom-left. Coordinates start from the canvas origin, not from boardRect.
     */
    private void setCounting(Canvas canvas) {
        int row = 10;
        Paint paint = new Paint();
        paint.setTextSize(dpToPx(13));
        paint.setFakeBoldText(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        float x = this.cellSize / 2.0f;
        float y = (this.cellSize * 10.0f) / 12.0f;
        int number = 100;
        // numbers run in alternating directions, one row per ten cells
        while (number > 0) {
            canvas.drawText(String.valueOf(number), x, y, paint);
            // A number ending in 1 closes a row: y drops one cell and the next number goes in the
            // same column, e.g. 91 then 90 at the right edge. Returning at 0 stops after cell 1.
            if (number % 10 == 1) {
                row--;
                y += this.cellSize;
                number--;
                if (number == 0) {
                    return;
                }
                canvas.drawText(String.valueOf(number), x, y, paint);
            }
            if (row % 2 == 0) {
                x += this.cellSize;
            } else {
                x -= this.cellSize;
            }
            number--;
        }
    }

    /**
     * Both markers sit 15 px above the bottom of their cell, blue 35 px and red 70 px from its
     * left edge, so they stay side by side when they share a cell.
     */
    private void setPlayers(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(2.0f);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cellX(this.bluePosition) + 35, cellY(this.bluePosition) - 15, dpToPx(6), paint);
        Paint paint2 = new Paint();
        paint2.setColor(Color.RED);
        paint2.setStrokeWidth(dpToPx(2));
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cellX(this.redPosition) + 70, cellY(this.redPosition) - 15, dpToPx(6), paint2);
    }

    // x offset of a cell; rows alternate direction
    public int cellX(int position) {
        // Positions 1 to 9 skip the branch and map to columns 0 to 8. From 10 on, the row's parity
        // picks the direction, and a multiple of ten is special-cased because it closes the row
        // below. For example, 15 gives row 9 (odd), mirrored 6 and x of 5 cells, while 20 gives
        // row 8 (even), 0 becomes 1 and x is 0, matching what setCounting prints.
        int row = 10 - (position / 10);
        if (position >= 10) {
            if (row % 2 == 0) {
                position %= 10;
                if (position == 0) {
                    position = 1;
                }
            } else {
                int mirrored = 11 - position % 10;
                if (position % 10 == 0) {
                    position = 10;
                } else {
                    position = mirrored;
                }
            }
        }

        return (int) ((position - 1) * this.cellSize);
    }

    // y offset of the bottom of a cell's row
    public int cellY(int position) {
        // Below 10 the bottom edge of the bottom row is used, 10 cells down. Otherwise the row
        // counts from the top, and a multiple of ten moves one row down, e.g. 15 gives 9 cells, 10
        // gives 10 cells and 100 gives 1 cell.
        int row = 10;
        int rowFromTop = 10 - (position / 10);
        if (position >= 10) {
            if (rowFromTop % 2 == 0) {
                if (position % 10 == 0) {
                    row = rowFromTop + 1;
                } else {
                    row = rowFromTop;
                }
            } else if (position % 10 == 0) {
                row = rowFromTop + 1;
            } else {
                row = rowFromTop;
            }
        }

        return (int) (row * this.cellSize);
    }

    public int dpToPx(int dp) {
        // Scales by the physical horizontal dpi over 160 rather than by the density value; e.g. an
        // xdpi of 320 makes dpToPx(6) equal 12.
        return Math.round(dp * (getContext().getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        setCounting(canvas);
        drawLinks(canvas);
        drawPlaceholder(canvas);
        setPlayers(canvas);
    }

    public void setPlayerPositions(int blue, int red) {
        bluePosition = blue;
        redPosition = red;
        postInvalidate();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A SurfaceView skips onDraw by default, so this call is what makes the board appear. The
        // locked canvas is posted back untouched; the visible drawing comes from the invalidate.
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
