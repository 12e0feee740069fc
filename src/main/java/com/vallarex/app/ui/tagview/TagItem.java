package com.vallarex.app.ui.tagview;

/**
 * One product tag of a video: shown from startTime (ms of playback) for duration ms, at xRatio,
 * yRatio of the player area, pointing in direction. shown tells whether it is on screen now.
 */
public class TagItem {
	public String title;
	public String buyUrl;
	public int x;
	public int y;
	public int startTime;
	public int duration;
	public float xRatio;
	public float yRatio;
	public TagInfo.Direction direction = TagInfo.Direction.Left;
	public boolean shown;
}
