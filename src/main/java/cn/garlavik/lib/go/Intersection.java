/*
 * A board point with public, mutable x and y. Equality and hash use both coordinates, so equal
 * points match as keys in hash sets and maps. clone gives a field-by-field copy.
 */
package cn.garlavik.lib.go;

import java.io.Serializable;

/**
 * A point on the board. x == -1 marks a pass.
 */
public class Intersection implements Cloneable, Serializable {
    public static final long serialVersionUID = 42L;

    public int x;
    public int y;

    public Intersection(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public Intersection clone() {
        try {
            return (Intersection) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class is Cloneable, so super.clone does not throw here.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Intersection)) {
            return false;
        }

        Intersection that = (Intersection) o;
        return x == that.x && y == that.y;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2) hashes to 31 + 2 = 33.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "Intersection{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
