/*
 * Holds one link's start cell, end cell and drawing colour as public fields.
 */
package ludo.game.india.snakeladder;

public class Link {
    public int color;
    public int end;

    public int start;

    public Link(int start, int end, int color) {
        this.end = end;
        this.start = start;
        this.color = color;
    }

}
