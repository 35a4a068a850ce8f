/*
 * Abstract base giving subclasses shared static settings, read once from Configuration at class
 * load, and per-instance zoom, visibility and enabled state starting at 1, true and true.
 */
package com.jallarex.client.event.popup;

import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;

/**
 * Collection of constants and other globals*/
public abstract class MapBase {
	protected static final c.a.a.d_2 log = c.a.a.d_2.a();

	protected static ScreenLayout settings = Configuration.getScreenCache();
	protected static UiImagePaths tileSettings = Configuration.getScreenBuffer();
	/**
	 * Same object as log, not a second instance.
	 */
	static final c.a.a.d_2 gameStatistics = log;

	protected int zoomLevel = 1;

	protected SceneRenderer painter;

	protected boolean isVisible = true;
	protected boolean enabled = true;

	protected ScrollText messageBox;
}
