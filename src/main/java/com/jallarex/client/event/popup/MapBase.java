package com.jallarex.client.event.popup;

import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;

/**
 * Collection of constants and other globals*/
public abstract class MapBase {
	protected static final c.a.a.d_2 log = c.a.a.d_2.a();

	/**
	 * Read once, when the class is initialized.
	 */
	protected static ScreenLayout settings = Configuration.getScreenLayout();
	protected static UiImagePaths tileSettings = Configuration.getUiImagePaths();

	/**
	 * Each instance starts at zoom level 1.
	 */
	protected int zoomLevel = 1;

	protected Painter painter;

	protected boolean visible = true;
	protected boolean enabled = true;
}
