package com.jallarex.client.event.popup;

import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.k_2;
import com.sun.lwuit.n;
import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.sun.lwuit.s;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.game.Game;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.MapMarker;
import com.jallarex.client.tiles.BoundingBox;
import com.jallarex.client.tiles.Coordinate;
import com.jallarex.client.tiles.GeoPoint;
import com.jallarex.client.tiles.MapManager;
import com.jallarex.client.tiles.Tile;
import com.jallarex.client.tiles.TileListener;
import com.jallarex.client.statistics.ImageUtils;
import com.jallarex.client.statistics.GameStatisticsProvider;
import com.jallarex.client.statistics.Localizer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Map viewer.
 */
public final class MapComponent extends f_2 implements com.sun.lwuit.w, TileListener
{
  /** Marker to scroll up. */
  public static q upIcon;
  /** Marker to scroll right. */
  public static q rightIcon;
  /** Marker to scroll down. */
  public static q downIcon;
  /** Marker to scroll left. */
  public static q leftIcon;
  /**
   * Both images are drawn without a null check while scaleMode is true, so they must be assigned
   * before scale mode is switched on.
   */
  private static q scaleBar, scaleMarker;

  private static final c.a.a.d_2 logger = c.a.a.d_2.a();

  private GameConfig data;

  /** List with tracking data. */
  protected Vector visibleObjects;

  /**
   * Holds the same objects as visibleObjects, but in latitude order. The pointer handler searches
   * it, so showData must run before the first pointer release.
   */
  protected Vector objects;

  /** Pointer to the object currently selected on the map. */
  protected GeoPoint selectedObject;

  /** Cached map image */
  private q cachedMap;

  /** The center last time the map was updated */
  private Coordinate lastCenter;

  /** Holds coordinates of currently displayed map */
  private BoundingBox viewBounds = new BoundingBox();
  /**
   * Set in updateBounds by moving each edge of viewBounds 12 tile extents inward. With a latitude
   * extent of 0.01, north becomes viewBounds.north - 0.12 and south becomes viewBounds.south +
   * 0.12.
   */
  private BoundingBox cacheBounds = new BoundingBox();

  private boolean loading = false;

  /**
   * When true, the arrow buttons are hidden and the scale bar is drawn instead.
   */
  boolean scaleMode = false;

  /** show loading box when true */
  public boolean loadingVisible = false;

  /**
   * Once true, the bottom arrow moves up 22 px and the scale bar 29 px instead of 3. The pointer
   * handler uses the same 22 px shift.
   */
  boolean selectionActive = false;

  private MapManager engine;

  private Vector tiles = new Vector();

  private boolean showLabels = false;

  private int lastWidth = 0;

  private int lastHeight = 0;
  
  /**
   * Starts at -1 so that the first paint counts as a zoom change.
   */
  private int lastZoom = -1;

  /**
   * When false, drawSpot2 reuses each marker's stored screen position instead of projecting it
   * again.
   */
  private boolean needsRedraw = true;

  private boolean showAll = false;

  /**
   * Tile callbacks reach this component only after showData registers it as the engine listener.
   */
  public MapComponent(MapManager e) {
	super();
	engine = e;

    // Set margin/padding to zero
    super.am().b(0, 0, 0, 0);
    super.an().b(0, 0, 0, 0);
    am().a(0xb5b3bf);
  }

  /**
   * Displays loading screen.
   * @param x x coordinate of center of loading screen
   * @param y y coordinate of center of loading screen
   */
  private void drawLoading(p g, int x, int y)
  {
    // Loading box must be visible
    if (loadingVisible == true)
    {
      y = u() + y / 2;
      x = t() + x;

      // Loading box
      g.a(0xFFFFFF);

      n font = Theme.getPlainStyle();
      g.a(font);
      
      String msg = Localizer.translate("MapViewLoading");

      // The box is 6 px wider than the text, leaving 3 px on each side.
      int width = g.e().a(msg) + 6;
      int height = g.e().a();

      g.a(x - width / 2, y - height / 2, width, height, (byte) -66);

      // Text
      g.a(0x000000);

      ImageUtils.drawTextCentered(g, msg, x, y);
    }
  }

  private void drawPlayer2(p g, GamePlayer player)
  {
    try
    {
        double mapPositionLatitudeY = player.latitude();
        double mapPositionLongitudeX = player.longitude();

        // Zoom level
        int zoom = engine.getZoom();

        // Obtain projected screen coordinates in pixels
        int[] dest = toScreen(mapPositionLatitudeY, mapPositionLongitudeX);

        q img = player.getComponent();

        // Index 0 of the projected position is vertical and index 1 is horizontal, as filled by
        // toScreen.
        ImageUtils.drawImageCentered(g, img, t() + dest[1], u() + dest[0]);
    }
    catch (Exception e)
    {
      logger.c("MapPreviewComponent/drawPlayer() ", e);
    }
  }

  private void drawSpot2(p g, MapMarker d)
  {
    try
    {
      // Same filter as the pointer hit test: markers show only while the game config is not ready
      // or once the marker is finished.
      if ((data.isReady() == false) || (d.isFinished() == true))
      {
        int dest[];
        // The stored projection is valid only while size, zoom and center are unchanged since the
        // previous paint.
        if (needsRedraw == true)
        {
          double mapPositionLatitudeY = d.latitude();
          double mapPositionLongitudeX = d.longitude();

          // Zoom level
          int zoom = engine.getZoom();

          // Obtain projected screen coordinates in pixels
          dest = toScreen(mapPositionLatitudeY, mapPositionLongitudeX);

          // Keep these bounds for later
          d.bounds = dest;
        }
        else
          dest = d.bounds;

        // Obtain selected image
        GeoPoint selectedDataSet = selectedObject;

        // Draw image
        ImageUtils.drawImageCentered(g, d.getView(), t() + dest[1], u() + dest[0]);

        // Labels are enabled only for game type 1 (see showData). The label box sits at the icon's
        // bottom-right corner.
        if (showLabels == true)
        {
          g.a(Theme.getPlainStyle());

          String text = String.valueOf(d.getLevel());

          int width = g.e().a(text);

          g.a(0xFFFFFF);
          // The box is 4 px wider and 2 px taller than the text.
          g.a(t() + dest[1] + d.getView().c() / 2 - 1,
              u() + dest[0] + d.getView().d() / 2 - 1,
              width + 4, g.e().a() + 2, (byte) 0xa0);

          g.a(0x000000);
          g.a(text, t() + dest[1] + d.getView().c() / 2 + 1,
                     u() + dest[0] + d.getView().d() / 2);
        }
      }
    }
    catch (Exception e)
    {
      // Failures are caught per marker, so one bad marker does not stop the rest of the paint.
      logger.c("MapComponent/drawSpot() ", e);
    }
  }

  /**
   * Coordinate to screen position.
   * @param mapPositionLatitudeY
   * @param mapPositionLongitudeX
   */
  private int[] toScreen(double mapPositionLatitudeY, double mapPositionLongitudeX)
  {
    // Look for the loaded tile that contains the coordinate
    for (int i = 0; i < tiles.size(); i++)
    {
      // Only tiles laid out in the latest paint are in this list, because paint clears it first.
      Tile aTile = (Tile) tiles.elementAt(i);

      BoundingBox delim = aTile.getBounds();

      // The inequalities are strict, so a coordinate lying exactly on a tile edge matches no tile
      // and uses the fallback below.
      if ((mapPositionLatitudeY > delim.south) && (mapPositionLatitudeY < delim.north) &&
          (mapPositionLongitudeX > delim.west) && (mapPositionLongitudeX < delim.east))
      {
        // Found the desired tile - calculate positions, and do not search anymore
        int[] dest = new int[2];

        // Fractions run 0..1 across the tile. y is flipped because screen rows grow downward while
        // latitude grows north.
        double x = (mapPositionLongitudeX - delim.west) / (delim.east - delim.west);
        double y = 1 - (mapPositionLatitudeY - delim.south) / (delim.north - delim.south);

        // status and revision hold the tile's centre pixel as set during paint. Subtracting half
        // of bufferSize gives the tile's top-left corner. With bufferSize 256, a centre at 300 and
        // x = 0.25, the column is 64 + 300 - 128 = 236.
        int xOffset = aTile.getStatus() - Configuration.bufferSize / 2;
        dest[1] = (int) (x * Configuration.bufferSize) + xOffset;
        dest[0] = aTile.getRevision() - Configuration.bufferSize / 2 + (int) (Configuration.bufferSize * y);

        return dest;
      }
    }

    // Coordinate was not found in any of the loaded tiles - fallback to an alternative solution
    return com.jallarex.client.tiles.TileMath.latLonOffsetToPixel(z() / 2, y() / 2,
    		engine.getCenter().getLatitudeY(), engine.getCenter().getLongitudeX(),
    		mapPositionLatitudeY, mapPositionLongitudeX, engine.getZoom());
  }

  /**
   * Hit square open on all sides: each axis accepts 29 integer values, from the reference minus 14
   * to the reference plus 14.
   */
  private static boolean isNear(int x, int y, int xR, int yR)
  {
    return (x > xR - 15) && (x < xR + 15) &&
           (y > yR - 15) && (y < yR + 15);
  }

  /**
   * tileExtent[0] scales z() and tileExtent[1] scales y(). With a centre latitude of 50, z() = 200
   * and tileExtent[0] = 0.0001, north is 50.01 and south is 49.99.
   */
  private void updateBounds()
  {
    if (viewBounds != null)
    {
      double[] tileExtent = engine.getTileExtent();
      viewBounds.north = engine.getCenter().getLatitudeY() + z() * tileExtent[0] / 2;
      viewBounds.south = engine.getCenter().getLatitudeY() - z() * tileExtent[0] / 2;
      viewBounds.west = engine.getCenter().getLongitudeX() - y() * tileExtent[1] / 2;
      viewBounds.east = engine.getCenter().getLongitudeX() + y() * tileExtent[1] / 2;

      if (tileExtent == null) tileExtent = engine.getTileExtent();

      // Compute the cache bounds
      BoundingBox cacheBox = new BoundingBox();
      cacheBox.north = tileExtent[0] * 12;
      cacheBox.south = tileExtent[0] * 12;
      cacheBox.east = tileExtent[1] * 12;
      cacheBox.west = tileExtent[1] * 12;

      cacheBounds.north = viewBounds.north - cacheBox.north;
      cacheBounds.south = viewBounds.south + cacheBox.south;
      cacheBounds.west = viewBounds.west + cacheBox.west;
      cacheBounds.east = viewBounds.east - cacheBox.east;
    }
  }

  /**
   * Redraws map and tracking data.
   */
  @Override
  public final void a(p g) {
	  // A null anchor centres the map on the component itself.
	  a(g, (com.sun.lwuit.d.b_2) null);
  }
  
  @Override
  public final void a(p g, com.sun.lwuit.d.b_2 anchor)
  {
    try
    {
      boolean centerChanged = false;
      boolean sizeChanged = false;
      boolean zoomChanged = false;
      // Bounds are recomputed before paint reads viewBounds to choose the tile range.
      if (y() != lastWidth || z() != lastHeight) {
    	  sizeChanged = true;
    	  updateBounds();
      }
      lastWidth = y();
      lastHeight = z();
      q toDraw = upIcon;
      int center_x = 0, center_y = 0;
      if (anchor != null) {
    	  selectionActive = true;
    	  center_x = anchor.b() + anchor.a().a() / 2;
    	  center_y = anchor.c() + anchor.a().b() / 2;
      }
      else {
	      center_x = y() / 2;
	      center_y = z() / 2;
      }
      Coordinate center = engine.getCenter();
      // Compares by value, so an equal but new Coordinate does not count as a move.
      if (lastCenter == null || lastCenter.getLatitudeY() != center.getLatitudeY() || lastCenter.getLongitudeX() != center.getLongitudeX())
    	  centerChanged = true;
      lastCenter = center;
      int zoom = engine.getZoom();
      if (zoom != lastZoom)
    	  zoomChanged = true;
      lastZoom = zoom;

      needsRedraw = sizeChanged || zoomChanged || centerChanged;

      // Mode 1 draws the single cached image; modes 0, 2 and 3 draw the tile grid. Any other value
      // draws no map, only the overlays.
      if (Configuration.retryDelay == 1) {
          if (cachedMap != null) {
              // Draw the cached map image centered at the given position
              g.a(cachedMap,
                t() + center_x - (cachedMap.c() / 2),
                u() + center_y - (cachedMap.d() / 2));
          }
          else {
              g.a(0xC0C0C0);
              g.d(0, 0, y(), z());

              // Let the user know that something is happening
              n font = Theme.getPlainStyle();
              g.a(font);

              g.a(0x000000);

              String msg = Localizer.translate("MapViewLoading");
              g.a(msg, t() + center_x - font.a(msg) / 2,
            		   u() + center_y - font.a() / 2);
          }
      }
      else if (Configuration.retryDelay == 0 || Configuration.retryDelay == 2 || Configuration.retryDelay == 3) {
	      // The list is rebuilt on every paint, so toScreen only matches tiles placed in this
	      // paint.
	      tiles.removeAllElements();

	      // Index 0 is the column and index 1 is the row. The centre tile uses integer division,
	      // e.g. columns 10..13 give 11.
	      int[] tlc = com.jallarex.client.tiles.TileMath.latLonToTile(viewBounds.north, viewBounds.west, engine.getZoom());
	      int[] brc = com.jallarex.client.tiles.TileMath.latLonToTile(viewBounds.south, viewBounds.east, engine.getZoom());

	      // Calculate center tile and its location
	      int[] cct = new int[] { (tlc[0] + brc[0]) / 2, (tlc[1] + brc[1]) / 2 };
	      Tile ctr = engine.getTile(cct[0], cct[1], engine.getZoom());
	      // Pixel position of the centre tile's middle, used as the anchor for every other tile.
	      int[] actual = com.jallarex.client.tiles.TileMath.latLonOffsetToPixel(center_y, center_x, engine.getCenter().getLatitudeY(), engine.getCenter().getLongitudeX(),
	                                       (ctr.getBounds().north + ctr.getBounds().south) / 2,
	                                       (ctr.getBounds().east + ctr.getBounds().west) / 2, engine.getZoom());

	      // Draw the tiles
	      for (int row = tlc[1]; row <= brc[1]; row++) {
	        for (int col = tlc[0]; col <= brc[0]; col++) {
	          // Obtain tile
	          Tile t = engine.getTile(col, row, engine.getZoom());

	          // Add it to the list
	          tiles.addElement(t);

	          // Calculate its position
	          int[] off = new int[2];
	          // Tiles step by whole bufferSize units from the centre tile. With bufferSize 256,
	          // two columns to the right adds 512.
	          off[1] = actual[1] + (col - cct[0]) * Configuration.bufferSize;
	          off[0] = actual[0] + (row - cct[1]) * Configuration.bufferSize;

	          // Stored on the tile for toScreen: status is the horizontal centre and revision the
	          // vertical centre.
	          t.setStatus(off[1]);
	          t.setRevision(off[0]);

	          // Note that the drawImage coordinates are the coordinates of
	          // top, left corner of the image
	          if (t.getImage() != null) {
	              // Draw obtained image
	              g.a(t.getImage(),
	                t() + off[1] - (t.getImage().c() / 2),
	                u() + off[0] - (t.getImage().c() / 2));
	          }
	          else {
	        	  // Placeholder fill for tiles whose image has not arrived yet.
	        	  g.a(0xe5e3df);
	              g.d(t() + off[1] - Configuration.bufferSize / 2,
	                             u() + off[0] - Configuration.bufferSize / 2, Configuration.bufferSize, Configuration.bufferSize);
	          }
	        }
	      }
      }

      if (scaleMode == false) {
	      // Must match the offset used by the pointer hit test in c().
	      int offs = selectionActive ? 22 : 0;
	      if (upIcon != null) {
	        // Draw arrow buttons - top
	        n f = Theme.getPlainStyle();
	        g.a(f);
	        g.a(0xffffff);
	        ImageUtils.drawImageCentered(g, upIcon, t() + y() / 2, u() + 9);
	        ImageUtils.drawTextCentered(g, "2", t() + y() / 2 + 1, u() + 9);
	        // bottom
	        ImageUtils.drawImageCentered(g, downIcon, t() + y() / 2, u() + z() - 9 - offs);
	        ImageUtils.drawTextCentered(g, "8", t() + y() / 2 + 1, u() + z() - 10 - offs);
	        // left
	        ImageUtils.drawImageCentered(g, leftIcon, t() + 14, u() + z() / 2 - 2);
	        ImageUtils.drawTextCentered(g, "4", t() + 12, u() + z() / 2);
	        // right
	        ImageUtils.drawImageCentered(g, rightIcon, t() + y() - 9, u() + z() / 2 - 3);
	        ImageUtils.drawTextCentered(g, "6", t() + y() - 12, u() + z() / 2);
	      }
  	  }

      // Add all point data
	  if (visibleObjects != null) {
	      for (Enumeration e = visibleObjects.elements(); e.hasMoreElements();)
	      {
	        // Draw point data
	    	GeoPoint d = (GeoPoint) e.nextElement();
	        // The selected object is skipped here and drawn last, so it appears on top.
	        if (d != selectedObject) {
	        
		        if (d instanceof MapMarker) {
		        	MapMarker mmi = (MapMarker) d;
		        	drawSpot2(g, mmi);
		        }
		        else if (d instanceof GamePlayer) {
		          GamePlayer gpl = (GamePlayer) d;
		        
		          drawPlayer2(g, gpl);
		        }
		        else logger.e("Object " + d + " cannot be drawn on map (not implemented yet?)");
	        }
	      }
 
	      if (selectedObject != null) {
		      if (selectedObject instanceof MapMarker) {
		    	  drawSpot2(g, (MapMarker) selectedObject);
		      }
		      else if (selectedObject instanceof GamePlayer) {
		    	  drawPlayer2(g, (GamePlayer) selectedObject);
		      }
	      }
      
	      // The scale is drawn only when point data exists, since it is nested under that check.
	      if (scaleMode == true) {
		      // Draw map scale
		      int offs = selectionActive ? 29 : 3;
		      int x = y() / 2 - scaleBar.c() / 2;
		      g.a(scaleBar, t() + x, u() + z() - scaleBar.d() - offs);
		      // The marker sits 32 px into the bar plus up to 154 px, in proportion to zoom
		      // between 6 and MapManager.tileSize. At zoom 6 the marker is at x + 32.
		      x = (int) (x + 32 + (6.0F - engine.getZoom()) / (6.0F - MapManager.tileSize) * 154.0F);
		      ImageUtils.drawImageCentered(g, scaleMarker, x + t(), u() + z() - scaleBar.d() / 2 - offs);
		  }
	  }

      // Draw loading window if needed
      drawLoading(g, center_x, center_y);
    }
    catch (Exception e)
    {
      logger.c("MapComponent/paint()", e);
      e.printStackTrace();
    }
  }

  /**
   * A zero width or height falls back to 150.
   */
  public final void showData(GameConfig g, boolean showAll, int w, int h)
  {
    // Obtain the limits of displayed objects and the corresponding zoom level
    // from the list of objects to display.
	if (w == 0) w = 150;
	if (h == 0) h = 150;
	this.showAll = showAll;

    data = g;
    int mapType = g.getGameType();

    showLabels = g.getGameType() == 1;

    Game game = GameManager.getInstance().getGame();
    GameStatisticsProvider gs = game.getGameEvents();
    q me = gs.getPlayerIcon(game.getMyGamePlayer2());
    q active = gs.getTrendIcon();
    q inactive = gs.getRankIcon();
    q selected  = gs.getLevelIcon();

    // Get the map objects to calculate bounding box
    Vector temp = new Vector(g.getSpots().size() + 1);
    // Levels are 1-based by position in the players list.
    for (int i = 0; i < g.getSpots().size(); i++)
    {
      // Inside this loop, "data" is the marker, not the config field assigned above.
      MapMarker data = (MapMarker) g.getSpots().elementAt(i);
      
      q pview = inactive;

      // See if current player is activated
      if (data.isActive() == true)
      {
        pview = selected;
      }
      else
      {
        if (showAll == true)
        {
          // See if current player has not finished yet
          if (data.isClosed() == false)
          {
            // Player is currently playing?
            pview = active;
          }
        }
      }

      data.setView(pview);
      data.setLevel(i + 1);

      temp.addElement(data);
    }

    // Add the own player as well
    game.getMyGamePlayer2().setComponent(me);
    // The own player is appended last, so the zoom fit includes it as well.
    temp.addElement(game.getMyGamePlayer2());

    Coordinate center = new Coordinate(0, 0);

    // Calculate the zoom level at which all objects fit into the given size
    int zoomLevel = MapManager.fitZoom(temp, w, h, center);

    // Limit the zoom level
    if (zoomLevel > MapManager.tileSize - 3) zoomLevel = MapManager.tileSize - 3;

    // Both vectors hold the same elements: this order is used for drawing, and the latitude order
    // for hit tests.
    visibleObjects = com.jallarex.client.tiles.TileMath.sortByLongitude(temp);

    objects = com.jallarex.client.tiles.TileMath.sortByLatitude(temp);

    // Keep the current selection if still valid, otherwise select the first object
    if (visibleObjects.size() > 0)
    {
      // A selection still in the list survives the refresh.
      if (visibleObjects.contains(selectedObject) == false)
      {
        // Element 0 is the first player marker, or the own player when there are no players.
        selectedObject = (GeoPoint) temp.elementAt(0);
      }
    }
    else selectedObject = null;

    // Set the component size
    a(new com.sun.lwuit.d.a_2(w, h));

    if (logger.e())
    {
      logger.b("MapComponent " + w + "x" + h +
              ", center.getLatitudeY()=" + center.getLatitudeY() +
              ", center.getLongitudeX()=" + center.getLongitudeX() +
              ", zoom level=" + zoomLevel);
    }

    // Configure the map engine
    engine.setListener(this);
    // The engine is configured only after the objects and size are set up.
    engine.setCustomSize(w, h);
    engine.setCenterPoint(center);
    engine.setZoom(zoomLevel);
  }

  @Override
  public final void onTileLoaded(Tile tile)
  {
    // Do not repaint while the component is not shown
    if (af() != null)
    {
      if (logger.e())
      {
        logger.b("MapPreviewComponent/mapUpdated() w: " + y() + ", h: " + z());
      }

      // Recompute the displayed bounds
      updateBounds();

      if (tile != null)
      {
        // In mode 1 the most recently loaded tile's image becomes the map drawn by paint.
        if (Configuration.retryDelay == 1)
        {
          cachedMap = tile.getImage();
        }
      }

      ag();
    }
  }

  @Override
  public final void c(int x, int y) {
	super.c(x, y);
    logger.b("MapComponent/pointerReleased() " + x + " / " + y);
    // Must match paint's arrow offset so the down-arrow hit area follows the icon.
    int offs = selectionActive ? 22 : 0;
    // There is no return after a move, so a press that scrolls the map can still open a marker
    // popup below.
    if (isNear(x, y, R() + y() / 2, S() + 9)) {
      // Up (moves map down)
      engine.moveUp();
    }
    else if (isNear(x, y, R() + y() / 2, S() + z() - 9 - offs)) {
      // Down
      engine.moveDown();
    }
    else if (isNear(x, y, R() + 14, S() + z() / 2 - 2)) {
      // Left
      engine.moveLeft();
    }
    else if (isNear(x, y, R() + y() - 9, S() + z() / 2 - 3)) {
      // Right
      engine.moveRight();
    }

    // Try finding POI near the press...
    for (int i = 0; i < objects.size(); i++) {
	  // Filter out all objects outside the displayed area
	  boolean inside = false;
	  // Only objects inside the current view bounds are candidates.
	  if (viewBounds != null && objects.elementAt(i) != null)
		  inside = ((GeoPoint) objects.elementAt(i)).longitude() > viewBounds.west &&
		           ((GeoPoint) objects.elementAt(i)).longitude() < viewBounds.east &&
		  		   ((GeoPoint) objects.elementAt(i)).latitude() > viewBounds.south &&
		  		   ((GeoPoint) objects.elementAt(i)).latitude() < viewBounds.north;
	  if (inside) {
		  if (objects.elementAt(i) instanceof MapMarker) {
	          MapMarker d = (MapMarker) objects.elementAt(i);

	          // Only markers that are drawn on the map
	          if ((data.isReady() == false) || (d.isFinished() == true)) {      		  
	            int[] dest;

	            // Calculate the location
	            double mapPositionLatitudeY = d.latitude();
	            double mapPositionLongitudeX = d.longitude();

	            // Zoom level
	            int zoom = engine.getZoom();

	            // Obtain projected screen coordinates in pixels
	            dest = toScreen(mapPositionLatitudeY, mapPositionLongitudeX);

	            logger.b("x=" + x + ", y=" + y + ", getX=" + t() + ", getY=" + u() + ", pos 1=" + dest[1] + " 2=" + dest[0]);
	            // The first match in latitude order opens the popup.
	            if (isNear(x, y, R() + dest[1], S() + dest[0])) {
	          	  // Creates a popup with the marker's title
	      		  k_2 mapPopup = new MapPopup();
	      		  mapPopup.am().a(0, 0, 0, 0);
	      		  mapPopup.am().e(0);
	      		  mapPopup.aT().am().a(0, 0, 0, 0);
	      		  mapPopup.aT().am().e(0);
	      		  mapPopup.am().e(0);
	      		  mapPopup.aW().am().e(0);
	      		  mapPopup.p(false);
	      		  
	      		  // A value of 240 gives 10 px of side padding.
	      		  int toolbarHeight = y() / 24;
	      		  
	      		  h_2 coreButtons = new h_2(new com.sun.lwuit.f.a_2());
	      		  coreButtons.a(new com.sun.lwuit.f.a_2());
	      		  
	      		  coreButtons.p(false);
	      		  coreButtons.c(true);
	      		  coreButtons.am().a(2, 2, 2, 2);
	      		  coreButtons.an().a(2, 2, 2, 2);
	      		  coreButtons.am().e(150);
	      		  coreButtons.an().e(150);
	      		  coreButtons.a((Object) "Center", (f_2) new s(d.getTitle()));
	      		  // Side padding relative to the component width
	      		  coreButtons.am().b(0, 0, toolbarHeight, toolbarHeight);
	      		  coreButtons.an().b(0, 0, toolbarHeight, toolbarHeight);
	      	        
	      		  coreButtons.b(coreButtons.am());
	      		  
	      		  mapPopup.f(coreButtons);
	      		  mapPopup.g(new com.sun.lwuit.e_2("close"));
	      		                 
	      		  // Show the popup
	      		  mapPopup.a("Center", true);
	      		  // Only one popup opens per release.
	      		  return;
	            }
		    }
		  }
	  }
    }
  }

  @Override
  public final void d(int[] scroll0, int[] scroll1) {
	// Only forwards to the base implementation.
	super.d(scroll0, scroll1);
  }

}
