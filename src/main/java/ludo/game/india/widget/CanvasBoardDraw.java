/*
 * Paints a Ludo-style board as a 15-by-15 grid of square cells, as wide as the view and centred
 * vertically. Every onDraw first calls initPaints, which reads the canvas size, derives cellSize,
 * boardTop and boardBottom, passes the size to BoardDimens and builds the paints. Only then do the
 * drawing steps run, since they use those fields. The steps paint in layers: track cells and
 * coloured corner squares, then grey inner squares over the corners, then the centre triangles and
 * star cells, then white circles on the grey squares.
 */
package ludo.game.india.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import ludo.game.india.util.BoardDimens;

public class CanvasBoardDraw extends View {
    private Paint clearPaint;
    /**
     * Canvas height from the latest onDraw; zero before the first draw, like the other size
     * fields.
     */
    public int height;
    private Paint shadowPaint;
    private Paint gridPaint;
    private Paint redPaint;
    private Paint bluePaint;
    private Paint greenPaint;
    private Paint yellowPaint;
    private Paint whitePaint;
    private Paint strokePaint;
    /**
     * Loop counter for drawBoard's cell loops; because it is a public field, it holds 5 once a
     * draw finishes.
     */
    public int step;
    /**
     * Bottom edge of the board: boardTop plus the width.
     */
    public int boardBottom;
    /**
     * One fifteenth of the width, rounded down by integer division; e.g. 1000 px gives 66, leaving
     * a 10 px strip that only the edges drawn to width and boardBottom reach.
     */
    public int cellSize;
    /**
     * The height left over after the square board, split evenly above and below; e.g. 1080 by 1920
     * gives 420. A height smaller than the width makes it negative, and the board then overflows
     * the top and bottom.
     */
    public int boardTop;
    public int width;

    private Paint homePaint;
    /**
     * This two-argument form is the one layout inflation calls; no paints exist until the first
     * onDraw runs initPaints.
     */
    public CanvasBoardDraw(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    /**
     * Builds a closed five-point star centred in the cell whose top-left corner is (x, y).
     */
    private Path createStarPath(int x, int y) {


        // The scale is three quarters of a cell, worked out in integer arithmetic before the float
        // cast, and the origin is pulled back by a third of it. With cellSize 72: width 54, dx 18,
        // points from x+9 to x+63 across (centre x+36) and from y+9 to about y+60 down.
        float width = (float) ((3 * this.cellSize) / 4);
        float dx = width / 3.0F;

        int top = (int) ((float) y - dx);

        int left = (int) ((float) x - dx);


        Path path = new Path();

        // The points are visited every second vertex, so the lines cross. Under Path's default
        // winding fill the inner pentagon is filled as well, giving a solid star.
        path.moveTo((float) left + width * 0.5F, (float) top + width * 0.84F);
        path.lineTo((float) left + width * 1.5F, (float) top + width * 0.84F);
        path.lineTo((float) left + width * 0.68F, (float) top + width * 1.45F);
        path.lineTo((float) left + width * 1.0F, (float) top + width * 0.5F);
        path.lineTo((float) left + width * 1.32F, (float) top + width * 1.45F);
        path.lineTo((float) left + width * 0.5F, (float) top + width * 0.84F);

        path.close();
        return path;
    }

    /**
     * Recomputes every layout field and recreates every paint on each draw, so the board follows
     * size changes. The size also goes to BoardDimens here.
     */
    private void initPaints(Canvas canvas) {
        this.width = canvas.getWidth();
        this.height = canvas.getHeight();
        BoardDimens.setWidth(this.width);
        BoardDimens.setHeight(this.height);
        this.cellSize = this.width / 15;
        this.boardTop = (this.height - this.width) / 2;
        this.boardBottom = (this.height + this.width) / 2;
        this.redPaint = new Paint();
        this.greenPaint = new Paint();
        this.yellowPaint = new Paint();
        this.bluePaint = new Paint();
        this.redPaint.setColor(Color.RED);
        this.greenPaint.setColor(Color.GREEN);
        this.yellowPaint.setColor(Color.YELLOW);
        this.bluePaint.setColor(Color.BLUE);

        // Black 2 px outline paint; each cell is filled first and then stroked, so the black edge
        // sits on top of the colour.
        this.strokePaint = new Paint();
        this.strokePaint.setStrokeWidth(2f);
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.gridPaint = new Paint();
        // Light grey is the grey of ordinary track cells.
        this.gridPaint.setColor(Color.LTGRAY);
        this.gridPaint.setStyle(Paint.Style.FILL);
        this.clearPaint = new Paint();
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.clearPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint = new Paint();
        this.shadowPaint.setAlpha(16);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.whitePaint = new Paint();
        this.whitePaint.setColor(Color.WHITE);
        this.whitePaint.setStyle(Paint.Style.FILL);
        this.homePaint=new Paint();
        this.homePaint.setColor(Color.LTGRAY);
        this.homePaint.setStyle(Paint.Style.FILL);
        // Among the fill paints only whitePaint is anti-aliased, which smooths the circles drawn
        // by drawSafeDots.
        this.whitePaint.setAntiAlias(true);
    }

    /**
     * Rectangles take left, top, right, bottom; x counts cells from 0 and y counts cells from
     * boardTop.
     */
    private void drawBoard(Canvas canvas) {

        // White background over the whole board square; anything left unpainted shows white.
        canvas.drawRect(0.0f, (float) this.boardTop, (float) this.width, (float) this.boardBottom, this.whitePaint);
        // Each coloured corner square covers a 6-by-6-cell corner shrunk by 8 px on every side:
        // red top-left, green top-right, yellow bottom-left, blue bottom-right. With cellSize 72,
        // red spans 8 to 424. The right and bottom squares run to width and boardBottom rather
        // than to 15 cells.
        canvas.drawRect(8f, (float) (this.boardTop + 8), (float) ((this.cellSize * 6) - 8), (float) ((this.boardTop + this.cellSize * 6) - 8), this.redPaint);
        canvas.drawRect((float) ((this.cellSize * 9) + 8), (float) (this.boardTop + 8), (float) (this.width - 8), (float) ((this.boardTop + this.cellSize * 6) - 8), this.greenPaint);
        canvas.drawRect(8f, (float) ((this.boardTop + this.cellSize * 9) + 8), (float) ((this.cellSize * 6) - 8), (float) (this.boardBottom - 8), this.yellowPaint);
        canvas.drawRect((float) ((this.cellSize * 9) + 8), (float) ((this.boardTop + this.cellSize * 9) + 8), (float) (this.width - 8), (float) (this.boardBottom - 8), this.bluePaint);
        canvas.drawRect(8f, (float) (this.boardTop + 8), (float) ((this.cellSize * 6) - 8), (float) ((this.boardTop + this.cellSize * 6) - 8), this.strokePaint);
        canvas.drawRect((float) ((this.cellSize * 9) + 8), (float) (this.boardTop + 8), (float) (this.width - 8), (float) ((this.boardTop + this.cellSize * 6) - 8), this.strokePaint);
        canvas.drawRect(8f, (float) ((this.boardTop + this.cellSize * 9) + 8), (float) ((this.cellSize * 6) - 8), (float) (this.boardBottom - 8), this.strokePaint);
        canvas.drawRect((float) ((this.cellSize * 9) + 8), (float) ((this.boardTop + this.cellSize * 9) + 8), (float) (this.width - 8), (float) (this.boardBottom - 8), this.strokePaint);
        // Each pass lays one grey cell in each outer lane of the four arms, 48 cells in all. These
        // are rows 6 and 8 for the left arm (columns 0 to 5) and the right arm (columns 9 to 14),
        // and columns 6 and 8 for the top arm (rows 0 to 5) and the bottom arm (rows 9 to 14). The
        // middle row and column are handled after the loop.
        for (this.step = 0; this.step <= 5; ++this.step) {
            canvas.drawRect((float) (this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 6), (float) (this.cellSize + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 7), this.gridPaint);
            canvas.drawRect((float) (this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 8), (float) (this.cellSize + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 9), this.gridPaint);
            canvas.drawRect((float) ((this.cellSize * 9) + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 6), (float) (this.cellSize * 10 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 7), this.gridPaint);
            canvas.drawRect((float) ((this.cellSize * 9) + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 8), (float) (this.cellSize * 10 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 9), this.gridPaint);
            canvas.drawRect((float) (this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 6), (float) (this.cellSize + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 7), this.strokePaint);
            canvas.drawRect((float) (this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 8), (float) (this.cellSize + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 9), this.strokePaint);
            canvas.drawRect((float) ((this.cellSize * 9) + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 6), (float) (this.cellSize * 10 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 7), this.strokePaint);
            canvas.drawRect((float) ((this.cellSize * 9) + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 8), (float) (this.cellSize * 10 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 9), this.strokePaint);
            canvas.drawRect((float) (this.cellSize * 6), (float) (this.boardTop + this.step * this.cellSize), (float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize + this.step * this.cellSize), this.gridPaint);
            canvas.drawRect((float) (this.cellSize * 8), (float) (this.boardTop + this.step * this.cellSize), (float) (this.cellSize * 9), (float) (this.boardTop + this.cellSize + this.step * this.cellSize), this.gridPaint);
            canvas.drawRect((float) (this.cellSize * 6), (float) ((this.boardTop + this.cellSize * 9) + this.step * this.cellSize), (float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize * 10 + this.step * this.cellSize), this.gridPaint);
            canvas.drawRect((float) (this.cellSize * 8), (float) ((this.boardTop + this.cellSize * 9) + this.step * this.cellSize), (float) (this.cellSize * 9), (float) (this.boardTop + this.cellSize * 10 + this.step * this.cellSize), this.gridPaint);
            canvas.drawRect((float) (this.cellSize * 6), (float) (this.boardTop + this.step * this.cellSize), (float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize + this.step * this.cellSize), this.strokePaint);
            canvas.drawRect((float) (this.cellSize * 8), (float) (this.boardTop + this.step * this.cellSize), (float) (this.cellSize * 9), (float) (this.boardTop + this.cellSize + this.step * this.cellSize), this.strokePaint);
            canvas.drawRect((float) (this.cellSize * 6), (float) ((this.boardTop + this.cellSize * 9) + this.step * this.cellSize), (float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize * 10 + this.step * this.cellSize), this.strokePaint);
            canvas.drawRect((float) (this.cellSize * 8), (float) ((this.boardTop + this.cellSize * 9) + this.step * this.cellSize), (float) (this.cellSize * 9), (float) (this.boardTop + this.cellSize * 10 + this.step * this.cellSize), this.strokePaint);
        }

        // Repaints one lane cell per arm in its colour: red at column 1 row 6, green at column 8
        // row 1, yellow at column 6 row 13, blue at column 13 row 8. These cells were already
        // drawn grey by the loop, so this step must come after it.
        canvas.drawRect((float) (this.cellSize * 1), (float) (this.boardTop + this.cellSize * 6), (float) (this.cellSize + this.cellSize * 1), (float) (this.boardTop + this.cellSize * 7), this.redPaint);
        canvas.drawRect((float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize * 1), (float) (this.cellSize + this.cellSize * 8), (float) (this.boardTop + this.cellSize * 2), this.greenPaint);
        canvas.drawRect((float) (this.cellSize * 6), (float) (this.boardTop + this.cellSize * 13), (float) (this.cellSize + this.cellSize * 6), (float) (this.boardTop + this.cellSize * 14), this.yellowPaint);
        canvas.drawRect((float) ((this.cellSize * 9) + this.cellSize * 4), (float) (this.boardTop + this.cellSize * 8), (float) (this.cellSize * 10 + this.cellSize * 4), (float) (this.boardTop + this.cellSize * 9), this.bluePaint);
        canvas.drawRect((float) (this.cellSize * 1), (float) (this.boardTop + this.cellSize * 6), (float) (this.cellSize + this.cellSize * 1), (float) (this.boardTop + this.cellSize * 7), this.strokePaint);
        canvas.drawRect((float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize * 1), (float) (this.cellSize + this.cellSize * 8), (float) (this.boardTop + this.cellSize * 2), this.strokePaint);
        canvas.drawRect((float) (this.cellSize * 6), (float) (this.boardTop + this.cellSize * 13), (float) (this.cellSize + this.cellSize * 6), (float) (this.boardTop + this.cellSize * 14), this.strokePaint);
        canvas.drawRect((float) ((this.cellSize * 9) + this.cellSize * 4), (float) (this.boardTop + this.cellSize * 8), (float) (this.cellSize * 10 + this.cellSize * 4), (float) (this.boardTop + this.cellSize * 9), this.strokePaint);
        // Grey cells at the outer end of each arm's middle lane: columns 0 and 14 on row 7, and
        // rows 0 and 14 on column 7.
        canvas.drawRect(0f, (float) (this.boardTop + this.cellSize * 7), (float) this.cellSize, (float) (this.boardTop + this.cellSize * 8), this.gridPaint);
        canvas.drawRect((float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize * 14), (float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize * 15), this.gridPaint);
        canvas.drawRect((float) (this.cellSize * 14), (float) (this.boardTop + this.cellSize * 7), (float) (this.cellSize * 15), (float) (this.boardTop + this.cellSize * 8), this.gridPaint);
        canvas.drawRect((float) (this.cellSize * 7), (float) this.boardTop, (float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize), this.gridPaint);
        canvas.drawRect(0f, (float) (this.boardTop + this.cellSize * 7), (float) this.cellSize, (float) (this.boardTop + this.cellSize * 8), this.strokePaint);
        canvas.drawRect((float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize * 14), (float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize * 15), this.strokePaint);
        canvas.drawRect((float) (this.cellSize * 14), (float) (this.boardTop + this.cellSize * 7), (float) (this.cellSize * 15), (float) (this.boardTop + this.cellSize * 8), this.strokePaint);
        canvas.drawRect((float) (this.cellSize * 7), (float) this.boardTop, (float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize), this.strokePaint);
        // Fills the rest of each middle lane with five coloured cells running to the centre
        // square. Red takes row 7 columns 1 to 5, yellow column 7 rows 9 to 13, blue row 7 columns
        // 9 to 13, and green column 7 rows 1 to 5.
        for (this.step = 0; this.step <= 4; ++this.step) {
            canvas.drawRect((float) (this.cellSize + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 7), (float) (this.cellSize * 2 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 8), this.redPaint);
            canvas.drawRect((float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize * 9 + this.step * this.cellSize), (float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize * 10 + this.step * this.cellSize), this.yellowPaint);
            canvas.drawRect((float) (this.cellSize * 9 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 7), (float) (this.cellSize * 10 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 8), this.bluePaint);
            canvas.drawRect((float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize + this.step * this.cellSize), (float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize * 2 + this.step * this.cellSize), this.greenPaint);
            canvas.drawRect((float) (this.cellSize + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 7), (float) (this.cellSize * 2 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 8), this.strokePaint);
            canvas.drawRect((float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize * 9 + this.step * this.cellSize), (float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize * 10 + this.step * this.cellSize), this.strokePaint);
            canvas.drawRect((float) (this.cellSize * 9 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 7), (float) (this.cellSize * 10 + this.step * this.cellSize), (float) (this.boardTop + this.cellSize * 8), this.strokePaint);
            canvas.drawRect((float) (this.cellSize * 7), (float) (this.boardTop + this.cellSize + this.step * this.cellSize), (float) (this.cellSize * 8), (float) (this.boardTop + this.cellSize * 2 + this.step * this.cellSize), this.strokePaint);
        }

    }
    /**
     * Covers the inner 4-by-4 cells of each coloured corner (cells 1 to 5, or 10 to 14 on the far
     * side) with a grey square, leaving a coloured band. With cellSize 72 the band is 64 px wide,
     * between 8 and 72. This must run after drawBoard, or the corner fill would hide it.
     */
    private void drawHomeAreas(Canvas canvas) {
        canvas.drawRect((float) this.cellSize, (float) (this.boardTop + this.cellSize), (float) (this.cellSize * 5), (float) (this.boardTop + this.cellSize * 5), this.homePaint);
        canvas.drawRect((float) this.cellSize, (float) (this.boardTop + this.cellSize), (float) (this.cellSize * 5), (float) (this.boardTop + this.cellSize * 5), this.strokePaint);
        canvas.drawRect((float) (this.cellSize * 10), (float) (this.boardTop + this.cellSize), (float) (this.cellSize * 14), (float) (this.boardTop + this.cellSize * 5), this.homePaint);
        canvas.drawRect((float) (this.cellSize * 10), (float) (this.boardTop + this.cellSize), (float) (this.cellSize * 14), (float) (this.boardTop + this.cellSize * 5), this.strokePaint);
        canvas.drawRect((float) this.cellSize, (float) (this.boardTop + this.cellSize * 10), (float) (this.cellSize * 5), (float) (this.boardTop + this.cellSize * 14), this.homePaint);
        canvas.drawRect((float) this.cellSize, (float) (this.boardTop + this.cellSize * 10), (float) (this.cellSize * 5), (float) (this.boardTop + this.cellSize * 14), this.strokePaint);
        canvas.drawRect((float) (this.cellSize * 10), (float) (this.boardTop + this.cellSize * 10), (float) (this.cellSize * 14), (float) (this.boardTop + this.cellSize * 14), this.homePaint);
        canvas.drawRect((float) (this.cellSize * 10), (float) (this.boardTop + this.cellSize * 10), (float) (this.cellSize * 14), (float) (this.boardTop + this.cellSize * 14), this.strokePaint);
        
    }
    /**
     * Splits the 3-by-3 centre square, cells 6 to 9 on both axes, into four triangles that meet at
     * 7.5 cells. Each triangle faces the arm of the same colour: red the left, green the top, blue
     * the right, yellow the bottom.
     */
    private void drawCenter(Canvas canvas){
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo((float) (this.cellSize * 6), (float) (this.cellSize * 6 + this.boardTop));
        path.lineTo((float) (this.cellSize * 7.5F), (float) (this.cellSize * 7.5F + this.boardTop));
        path.lineTo((float) (this.cellSize * 6), (float) (this.cellSize * 9 + this.boardTop));
        path.close();
        canvas.drawPath(path, this.redPaint);
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo((float) (this.cellSize * 6), (float) (this.cellSize * 6 + this.boardTop));
        path.lineTo((float) (this.cellSize * 7.5F), (float) (this.cellSize * 7.5F + this.boardTop));
        path.lineTo((float) (this.cellSize * 9), (float) (this.cellSize * 6 + this.boardTop));
        path.lineTo((float) (this.cellSize * 6), (float) (this.cellSize * 6 + this.boardTop));
        path.close();
        canvas.drawPath(path, this.greenPaint);
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo((float) (this.cellSize * 9), (float) (this.cellSize * 6 + this.boardTop));
        path.lineTo((float) (this.cellSize * 7.5F), (float) (this.cellSize * 7.5F + this.boardTop));
        path.lineTo((float) (this.cellSize * 9), (float) (this.cellSize * 9 + this.boardTop));
        path.close();
        canvas.drawPath(path, this.bluePaint);
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo((float) (this.cellSize * 9), (float) (this.cellSize * 9 + this.boardTop));
        path.lineTo((float) (this.cellSize * 7.5F), (float) (this.cellSize * 7.5F + this.boardTop));
        path.lineTo((float) (this.cellSize * 6), (float) (this.cellSize * 9 + this.boardTop));
        path.close();
        canvas.drawPath(path, this.yellowPaint);
        // One outline goes around the whole centre square; the edges between triangles get none.
        canvas.drawRect((float) (this.cellSize * 6), (float) (this.cellSize * 6 + this.boardTop), (float) (this.cellSize * 9), (float) (this.cellSize * 9 + this.boardTop), this.strokePaint);
        // A star marks one track cell per arm, passed as that cell's top-left corner: green at
        // column 6 row 2, blue at column 12 row 6, yellow at column 8 row 12, red at column 2 row
        // 8. Each star is filled and then outlined from the same path.
        path = this.createStarPath(this.cellSize * 6, this.cellSize * 2 + this.boardTop);
        canvas.drawPath(path, this.greenPaint);
        canvas.drawPath(path, this.strokePaint);
        path = this.createStarPath(this.cellSize * 12, this.cellSize * 6 + this.boardTop);
        canvas.drawPath(path, this.bluePaint);
        canvas.drawPath(path, this.strokePaint);
        path = this.createStarPath(this.cellSize * 8, this.cellSize * 12 + this.boardTop);
        canvas.drawPath(path, this.yellowPaint);
        canvas.drawPath(path, this.strokePaint);
        path = this.createStarPath(this.cellSize * 2, this.cellSize * 8 + this.boardTop);
        canvas.drawPath(path, this.redPaint);
        canvas.drawPath(path, this.strokePaint);
        
        
        
    }
    /**
     * Four white circles sit on each grey square, centred 2 and 4 cells in (11 and 13 on the far
     * sides), with a radius of 0.6 cells. With cellSize 72 each reaches about 43 px from its
     * centre, so it stays inside the grey square that runs from 72 to 360.
     */
    private void drawSafeDots(Canvas canvas) {
        canvas.drawCircle(this.cellSize * 2.0F, this.boardTop + cellSize * 2.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 4.0F,this.boardTop+ cellSize * 2.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 2.0F,this.boardTop+ cellSize * 4.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 4.0F,this.boardTop+ cellSize * 4.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 2.0F,this.boardTop+ cellSize * 11f,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 4.0F,this.boardTop+ cellSize * 11.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 2.0F,this.boardTop+ cellSize * 13.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 4.0F,this.boardTop+ cellSize * 13.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 11.0F,this.boardTop+ cellSize * 2.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 13.0F,this.boardTop+ cellSize * 2.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 11.0F,this.boardTop+ cellSize * 4.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 13.0F,this.boardTop+ cellSize * 4.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 11.0F, this.boardTop+cellSize * 11.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 13.0F, this.boardTop+cellSize * 11.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 11.0F,this.boardTop+ cellSize * 13.0F,0.6F * this.cellSize, this.whitePaint);
        canvas.drawCircle(this.cellSize * 13.0F, this.boardTop+cellSize * 13.0F,0.6F * this.cellSize, this.whitePaint);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaints(canvas);
        drawBoard(canvas);
        drawHomeAreas(canvas);
        drawCenter(canvas);
        drawSafeDots(canvas);
    }
}
