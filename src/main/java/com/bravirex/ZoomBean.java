package com.bravirex;

/**
 * Posted on EventBus when a pinch on the preview changes the zoom (0..100).
 */
public class ZoomBean {
    private int zoom;

    public ZoomBean(int zoom) {
        this.zoom = zoom;
    }

    public int getZoom() {
        return zoom;
    }
}
