/*
 * Event carrying a width and a height; the no-argument constructor leaves both at 0.
 */
package com.sollalix.zhuishushenqi.event;

public final class SizeEvent {

	private int width;
	private int height;

	public SizeEvent() {
	}

	public SizeEvent(int w, int h) {
		width = w;
		height = h;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}
}
