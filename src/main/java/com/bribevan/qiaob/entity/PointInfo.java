package com.bribevan.qiaob.entity;

/**点位
 *
 */

public class PointInfo {
    /**
     * Coordinates in pixels relative to the parent container.
     */
    public float x,y;

    /**
     *
     * @param x px 父容器的 x
     * @param y px 父容器的 y
     */
    public PointInfo(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
