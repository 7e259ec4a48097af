/*
 * Models one Go stone: a colour code, its board intersection, move numbers, a highlight flag and a
 * score from position analysis. Equality rests only on the intersection, and clone copies that
 * intersection.
 */
package cn.garlavik.lib.go;

import java.io.Serializable;
import java.util.Objects;

public class Stone implements Cloneable, Serializable {
    public static final long serialVersionUID = 42L;
    /**
     * 棋子颜色
     */
    public byte color;
    /**
     * 棋子位置
     */
    public Intersection intersection;
    /**
     * 棋子手数
     */
    public int number;
    /**
     * 棋子实际手数
     */
    public int actualNumber;

    public boolean isHighlight = false;

    /**
     * 形势判断下的棋子地目分析
     */
    public float score;

    @Override
    public Stone clone() throws CloneNotSupportedException {
        Stone stone = (Stone)super.clone();
        // Object.clone copies fields shallowly, so the intersection is cloned on its own; a null
        // intersection stays null.
        if (intersection != null) {
            stone.intersection = intersection.clone();
        }
        return stone;
    }

    public boolean isPassStone() {
        // An x of -1 marks a pass; a null intersection throws NullPointerException here.
        return this.intersection.x == -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Stone)) {
            return false;
        }

        Stone stone = (Stone)o;
        // Colour and move numbers are ignored, so a black and a white stone on the same
        // intersection are equal.
        return Objects.equals(this.intersection, stone.intersection);
    }

    @Override
    public int hashCode() {
        return this.intersection != null ? this.intersection.hashCode() : 0;
    }

    /**
     * Colour 1 is black and -1 is white; any other value is neither.
     */
    public boolean isBlack() {
        return 1 == this.color;
    }

    public boolean isWhite() {
        return -1 == this.color;
    }

    @Override
    public String toString() {
        return "Stone{" +
                "color=" + color +
                ", intersection=" + intersection +
                ", number=" + number +
                ", actualNumber=" + actualNumber +
                ", score=" + score +
                '}';
    }
}
