package com.vallarex.app.ui.tagview;

/**
 * What a TagView shows: its title, where its point is (x, y in px of the tag container), which
 * way it points, and the offset of its point dot.
 */
public class TagInfo {
	public long id;
	public String title;
	public Direction direction = Direction.Left;
	public Type type = Type.CustomPoint;
	public int offsetX;
	public int offsetY;
	public int x;
	public int y;

	public static enum Direction {
		Left,
		Right
	}

	public static enum Type {
		CustomPoint
	}
}
