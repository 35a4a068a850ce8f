/*
 * Tracks one player's position, speed, course and altitude, and decides when to hand a new
 * position to GameManager.sendMyNewCoords2. Readings arrive through setters and the string
 * parsers. While the tracking flag is on, they also update the score from travelled distance, plus
 * peak speed, ascent, descent and the altitude extremes. updatePosition moves bounds forward from
 * previousBounds and adds up distance; when asked to send, it applies a spot rule and then a
 * speed-scaled distance rule. reset clears the statistics and switches tracking off.
 */
package com.jallarex.client.game;

import c.a.a.d_2;
import com.sun.lwuit.q;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.map.Bounds;
import com.jallarex.client.map.ZoomLevelHelper;
import com.jallarex.client.geodesy.UtmCoordinate;
import com.jallarex.client.tiles.GeoPoint;
import com.jallarex.client.statistics.GeometryUtils;

public final class GamePlayer implements GeoPoint {
   /**
    * Null until the first updatePosition; afterwards it holds the last position, so each call
    * measures only the newest leg.
    */
   private Bounds previousBounds;
   private Bounds bounds;
   private int altitude;
   private q component;
   private short ascent;
   private short descent;
   private double heading;
   private int level;
   private String name;
   private float speed;
   private int speedIndex;
   private int playerId;
   private int score;
   private float course;
   private int peakSpeedInt;
   private float peakSpeed;
   private int team;
   private short status;
   private int maxAltitude;
   private int minAltitude;
   /**
    * Distance added up since the last send, whether or not tracking is on; it returns to zero only
    * when a send happens.
    */
   private int pendingDistance;
   /**
    * Time of the last send in milliseconds; the spot rule needs more than 2500 ms since then.
    */
   private long lastSendTime;
   private double lastSpeed;
   private static final d_2 logger = d_2.getInstance();
   /**
    * Gates every statistic: score growth, peak speed, ascent, descent and the altitude extremes
    * change only while this is true.
    */
   private boolean tracking;

   public GamePlayer(int playerId, String name, int team) {
      this.team = 0;
      this.score = 0;
      this.pendingDistance = 0;
      this.lastSendTime = 0L;
      this.bounds = new Bounds(0, 0, 0, true);
      this.lastSpeed = 0.0;
      this.heading = 0.0;
      this.level = 0;
      this.speedIndex = 0;
      this.speed = 0.0F;
      this.course = 0.0F;
      this.peakSpeedInt = 0;
      this.peakSpeed = 0.0F;
      this.altitude = 0;
      this.ascent = 0;
      this.descent = 0;
      this.maxAltitude = 0;
      this.minAltitude = 0;
      this.status = 0;
      this.tracking = false;
      this.playerId = playerId;
      this.name = name;
      this.team = team;
   }

   /**
    * The byte argument is not stored; this constructor differs from the first only in starting
    * with tracking on.
    */
   public GamePlayer(int playerId, String name, int team, byte trackedVariant) {
      this.team = 0;
      this.score = 0;
      this.pendingDistance = 0;
      this.lastSendTime = 0L;
      this.bounds = new Bounds(0, 0, 0, true);
      this.lastSpeed = 0.0;
      this.heading = 0.0;
      this.level = 0;
      this.speedIndex = 0;
      this.speed = 0.0F;
      this.course = 0.0F;
      this.peakSpeedInt = 0;
      this.peakSpeed = 0.0F;
      this.altitude = 0;
      this.ascent = 0;
      this.descent = 0;
      this.maxAltitude = 0;
      this.minAltitude = 0;
      this.status = 0;
      this.tracking = false;
      this.playerId = playerId;
      this.name = name;
      this.team = team;
      this.tracking = true;
   }

   // Maps an RGB team color to the matching player icon.
   public static String labelFor(int color) {
      UiImagePaths paths = Configuration.getScreenBuffer();
      String icon;
      switch(color) {
      case 0:
         icon = paths.iconPlayerBlack;
         break;
      case 222669:
         icon = paths.iconPlayerBlue;
         break;
      case 2210304:
         icon = paths.iconPlayerGreen;
         break;
      case 3073244:
         icon = paths.iconPlayerTurquoise;
         break;
      case 8792010:
         icon = paths.iconPlayerPurple;
         break;
      case 9068304:
         icon = paths.iconPlayerBrown;
         break;
      case 15366169:
         icon = paths.iconPlayerOrange;
         break;
      case 15471360:
         icon = paths.iconPlayerRed;
         break;
      case 16635648:
         icon = paths.iconPlayerYellow;
         break;
      // Any color not listed falls back to the red icon, the same result as the red case.
      default:
         icon = paths.iconPlayerRed;
      }

      return icon;
   }

   public final q getComponent() {
      return this.component;
   }

   public final Bounds getBounds() {
      return this.bounds;
   }

   public final void setHeading(double d) {
      this.heading = d;
   }

   public final void setSpeed(float f) {
      // NaN leaves every field unchanged. The peak moves only while tracking and only on a
      // strictly higher value, and peakSpeedInt truncates, so 12.7 gives 12.
      if (!Float.isNaN(f)) {
         this.speedIndex = GeometryUtils.roundToInt(f);
         this.speed = f;
         if (this.tracking && this.peakSpeed < f) {
            this.peakSpeed = this.speed;
            this.peakSpeedInt = (int)this.peakSpeed;
         }

      }
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final void updateBounds(int x, int y, int zoom, boolean activeLayer) {
      this.bounds.set(x, y, zoom, activeLayer);
   }

   public final void updatePosition(int x, int y, int zoom, boolean activeLayer, boolean forceSend) {
      boolean shouldSend = false;
      // On the first call previousBounds starts at this same position, so no leg is measured from
      // the initial zero bounds.
      if (this.previousBounds == null) {
         this.previousBounds = new Bounds(x, y, zoom, activeLayer);
      }

      this.bounds.set(x, y, zoom, activeLayer);
      int distance = ZoomLevelHelper.calcDistance(this.previousBounds, this.bounds);
      // Score grows by the leg only while tracking, but pendingDistance grows regardless, so sends
      // keep happening with tracking off.
      if (this.tracking) {
         this.score += distance;
      }

      this.pendingDistance += distance;
      // Moving previousBounds after the measurement makes the next call measure from here.
      this.previousBounds.set(x, y, zoom, activeLayer);
      if (forceSend) {
         Game game = null;

         // A NullPointerException from getInstance() or getGame() is swallowed and game stays
         // null, so only the distance rule below can trigger a send.
         try {
            game = GameManager.getInstance().getGame();
         } catch (NullPointerException e) {
         }

         if (game != null) {
            MapMarker spot = game.getSpotListener();
            int spotId = game.getLastSpotId();
            // A spot id of -1 skips the spot rule. Otherwise a spot zoom of 10 lets ids up to 5
            // qualify, and sends by this rule are spaced more than 2500 ms apart.
            if (spotId != -1) {
               shouldSend = spot != null && spotId <= spot.getZoom() / 2 && System.currentTimeMillis() > this.lastSendTime + 2500L;
            }
         }

         // Otherwise report only after enough distance has been covered for the current speed.
         if (!shouldSend) {
            // speed * 10 / 36 turns 36 into 10. With, say, maxRetries 3 the threshold is 30, and
            // pendingDistance must also reach Configuration.maxItems.
            float speedMs = this.speed * 10.0F / 36.0F;
            float threshold = speedMs * Configuration.maxRetries;
            shouldSend = this.pendingDistance >= (int)threshold && this.pendingDistance >= Configuration.maxItems;
         }

         if (shouldSend) {
            this.pendingDistance = 0;
            // The angle stays -1 below speed 1.5, so a slow player sends no course; otherwise the
            // course is rounded.
            short angle = -1;
            if (this.speed >= 1.5) {
               angle = (short)GeometryUtils.roundToInt(this.course);
            }

            GameManager.getInstance().sendMyNewCoords2(this.playerId, x, y, angle, this.score, zoom, activeLayer, this.altitude);
            // lastSendTime moves only on an actual send, so the 2500 ms gap counts from the last
            // report.
            this.lastSendTime = System.currentTimeMillis();
         }
      }
   }

   public final void setComponent(q q) {
      this.component = q;
   }

   public final void setSpeedFromString(String string) {
      // Null or empty text is ignored, and unparseable text leaves the speed unchanged. A parsed
      // "NaN" still goes through setSpeed, which drops it.
      if (string != null && string.length() != 0) {
         try {
            this.setSpeed(Float.parseFloat(string));
         } catch (NumberFormatException numberformatexception) {
            logger.e("GamePlayer/setMySpeed(): NF ex! " + numberformatexception + ". value: " + string);
            numberformatexception.printStackTrace();
         }

      }
   }

   public final void setStatus(short i) {
      this.status = i;
   }

   public final void setTracking(boolean flag) {
      this.tracking = flag;
   }

   public final int getX() {
      return this.bounds.getEasting();
   }

   public final void setAltitudeFromString(String string) {
      if (string != null && string.length() != 0) {
         try {
            float f = Float.parseFloat(string);
            // The cast truncates toward zero, so "123.9" becomes 123 and "-4.5" becomes -4.
            int i = (int)f;
            this.setAltitude(i);
         } catch (NumberFormatException numberformatexception) {
            logger.e("GamePlayer/setMyAltitude(): " + numberformatexception + ". val: " + string);
            numberformatexception.printStackTrace();
         }

      }
   }

   public final void setLastSpeed(double d) {
      this.lastSpeed = d;
   }

   public final void setCourse(float f) {
      this.course = f;
   }

   public final void setAltitude(int altitude) {
      // An altitude of zero counts as no earlier reading, so the first value adds no ascent.
      // Example: 100 then 130 adds 30 to ascent, then 120 adds 10 to descent. Both totals are
      // shorts, so sums past 32767 wrap.
      if (this.tracking && this.altitude != 0) {
         int i = altitude - this.altitude;
         if (i > 0) {
            this.ascent = (short)(i + this.ascent);
         } else if (i < 0) {
            this.descent -= i;
         }
      }

      this.altitude = altitude;
      if (this.tracking) {
         // Zero also marks the extremes as unset, so the first tracked reading fills both max and
         // min.
         if (this.maxAltitude == 0) {
            this.maxAltitude = this.altitude;
         } else if (this.maxAltitude < this.altitude) {
            this.maxAltitude = this.altitude;
         }

         if (this.minAltitude == 0) {
            this.minAltitude = this.altitude;
         } else if (this.minAltitude > this.altitude) {
            this.minAltitude = this.altitude;
         }
      }

   }

   public final int getY() {
      return this.bounds.getNorthing();
   }

   public final void setCourseFromString(String string) {
      // Callers must pass non-null text, because Float.parseFloat throws NullPointerException for
      // null, which this catch does not handle; empty or malformed text is caught and leaves
      // course unchanged.
      try {
         this.course = Float.parseFloat(string);
      } catch (NumberFormatException numberformatexception) {
         logger.e("GamePlayer/setMyCourse(): NF ex! " + numberformatexception + ". value: " + string);
         numberformatexception.printStackTrace();
      }

   }

   public final int getWidth() {
      return this.bounds.getZone();
   }

   public final void setPlayerId(int i) {
      this.playerId = i;
   }

   public final void setLevelNumber(int i) {
      this.level = i;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setScore(int i) {
      this.score = i;
   }

   public final int getPlayerId() {
      return this.playerId;
   }

   public final String getName() {
      return this.name;
   }

   public final int getTeam() {
      return this.team;
   }

   public final int getScore() {
      return this.score;
   }

   public final short getDescent() {
      return this.descent;
   }

   public final short getAscent() {
      return this.ascent;
   }

   public final float getSpeed() {
      return this.speed;
   }

   public final int getAltitude() {
      return this.altitude;
   }

   public final int getPeakSpeedInt() {
      return this.peakSpeedInt;
   }

   public final float getPeakSpeed() {
      return this.peakSpeed;
   }

   public final int getMaxAltitude() {
      return this.maxAltitude;
   }

   public final int getMinAltitude() {
      return this.minAltitude;
   }

   public final float getCourse() {
      return this.course;
   }

   public final short getStatus() {
      return this.status;
   }

   /**
    * Statistics and tracking are cleared, but bounds, previousBounds, pendingDistance,
    * lastSendTime, heading, lastSpeed, level, status and team are kept.
    */
   public final void reset() {
      this.altitude = 0;
      this.descent = 0;
      this.maxAltitude = 0;
      this.minAltitude = 0;
      this.ascent = 0;
      this.course = 0.0F;
      this.score = 0;
      this.speedIndex = 0;
      this.speed = 0.0F;
      this.peakSpeedInt = 0;
      this.peakSpeed = 0.0F;
      this.tracking = false;
   }

   public final double getHeading() {
      return this.heading;
   }

   public final double getLastSpeed() {
      return this.lastSpeed;
   }

   public final boolean isBoundsValid() {
      return this.bounds.isNorthern();
   }

   public final UtmCoordinate getBoundsRect() {
      // A fresh UtmCoordinate is built from the current primitive values on every call, with 0.0
      // as its fourth argument, so later moves do not change a returned object.
      return new UtmCoordinate(this.bounds.getZone(), this.bounds.getEasting(), this.bounds.getNorthing(), 0.0, this.bounds.isNorthern());
   }

   @Override
   public final float latitude() {
      // The GeoPoint latitude is taken from the heading field set by setHeading, narrowed to
      // float.
      float f = (float)this.heading;
      return f;
   }

   @Override
   public final float longitude() {
      // The GeoPoint longitude is taken from the lastSpeed field set by setLastSpeed, narrowed to
      // float.
      float f = (float)this.lastSpeed;
      return f;
   }
}
