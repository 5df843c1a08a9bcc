package com.itextpdf.kernel.geom;

/**
 * Stand-in for iText's com.itextpdf.kernel.geom.LineSegment (iText can't be used here): a
 * segment from a start point to an end point.
 */
public class LineSegment {

    private final Vector startPoint;
    private final Vector endPoint;

    public LineSegment(Vector startPoint, Vector endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public Vector getStartPoint() {
        return startPoint;
    }

    public Vector getEndPoint() {
        return endPoint;
    }
}
