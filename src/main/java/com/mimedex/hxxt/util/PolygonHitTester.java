/*
 * Tests whether a point lies inside a polygon by even-odd ray casting on one shared instance;
 * setPolygon must run before contains, and every caller sees the last polygon set.
 */
package com.mimedex.hxxt.util;

import android.graphics.PointF;

import java.util.List;

public class PolygonHitTester {
	private final String tag = getClass().getSimpleName();

	private int pointCount;
	private float[] xCoordinates;
	private float[] yCoordinates;

	private PolygonHitTester() {

	}

	private static final PolygonHitTester INSTANCE = new PolygonHitTester();

	public static PolygonHitTester getInstance() {
		return INSTANCE;
	}

	public void setPolygon(List<PointF> polygonPoints) {
		this.pointCount = polygonPoints.size();
		xCoordinates = new float[pointCount];
		yCoordinates = new float[pointCount];
		for (int i = 0; i < this.pointCount; i++) {
			xCoordinates[i] = polygonPoints.get(i).x;
			yCoordinates[i] = polygonPoints.get(i).y;
		}
	}

	// 射线法判断点是否在多边形内
	public boolean contains(float testx, float testy) {
		boolean result = false;
		int j = pointCount - 1;
		for (int i = 0; i < pointCount; j = i++) {
			// An edge counts when one end is below testy and the other at or above it, which also
			// keeps the divisor nonzero. Square (0,0),(10,0),(10,10),(0,10), point (5,5): the
			// vertical edges cross at x=0 and x=10; only 0 < 5 toggles, giving true.
			if ((yCoordinates[i] < testy && yCoordinates[j] >= testy) || 
					(yCoordinates[j] < testy && yCoordinates[i] >= testy)) {
				float dx = (xCoordinates[j] - xCoordinates[i]) * ((testy - yCoordinates[i]) / (yCoordinates[j] - yCoordinates[i]));
				if (xCoordinates[i] + dx < testx) {
					result = !result;
				}
			}
		}
		return result;
	}
}
