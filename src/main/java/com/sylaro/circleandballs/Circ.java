/*
 * A circle with integer centre and radius. contains is true only strictly inside the radius.
 * intersects is true when the centre distance is no more than the sum of the radii, so circles
 * that just touch count.
 */
package com.sylaro.circleandballs;

public class Circ {
	int centerX, centerY, radius;

	Circ(int x, int y, int r) {
		centerX = x;
		centerY = y;
		radius = r;
	}

	public boolean contains(int x, int y) {  

		return Math.sqrt(Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2)) < radius;

	}

	public boolean intersects(int startX, int startY, int width) {

		return Math.sqrt(Math.pow(centerX - startX, 2)

		+ Math.pow(centerY - startY, 2)) <= radius + width;

	}

	public boolean intersects(Circ other) {

		return intersects(other.centerX, other.centerY, other.radius);

	}

}
