package com.es.appstore.util;

/**
 * One circle of the gesture lock grid: its number (tag), centre and radius, and whether the
 * finger has passed over it.
 */
public class CircleHitArea {

    private int tag;

    private int centerX;

    private int centerY;

    private float radius;

    private boolean enabled;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True when (x, y) lies inside the circle or on its edge.
     */
    public boolean containsPoint(int x, int y) {
        long dx = x - centerX;
        long dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
