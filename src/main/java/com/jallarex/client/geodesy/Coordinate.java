package com.jallarex.client.geodesy;

public abstract class Coordinate
{
  /**
   * Shared by every instance. 1 prints distances in kilometres and any other value in metres, so
   * 1500 gives "1.5" or "1500.0".
   */
  protected static int distanceUnit = 0;
  /**
   * Shared by every instance. 0 gives radians, 1 decimal degrees, 2 degrees with decimal minutes,
   * and any other value degrees, minutes and seconds.
   */
  protected static int angleFormat = 0;

  /**
   * Formats a distance according to the active setting
   * 
   * @param pDistance distance in meters
   * @return String containing distance 
   */
  public static String formatDistance(double pDistance)
  {
    return ( distanceUnit == 1 ? String.valueOf(pDistance / 1000) : String.valueOf(pDistance));  
  }

  /**
   * Formats an angle according to the active setting
   * 
   * @param pAngleRad angle in radians
   * @return String containing angle
   */
  public static String formatAngle(double pAngleRad)
  {
    String result;

    if (angleFormat == 0) result = String.valueOf(pAngleRad);
    else
    {

      double aux = 180 * pAngleRad / Math.PI;
      
      if (angleFormat == 1) result = String.valueOf(aux);
      else
      {
        String prefix = "";
        
        // The sign is split off so that floor works on the magnitude. For example, -1.5° in format
        // 3 prints -1°30'0.0".
        if (aux < 0.0)
        {
          prefix = "-";
          aux = -aux;
        }

        int intg = (int)Math.floor(aux);        result = prefix + String.valueOf(intg) + (char)0x00B0;
        double dec = (double)aux - intg;       aux = 60 * dec;
        
        if (angleFormat == 2)
        {
          result += String.valueOf(aux * 100000 / 100000) + (char)0x0027;
        }
        else
        {
          intg = (int)Math.floor(aux);        result += String.valueOf(intg) + (char)0x0027;
          dec = aux - intg;        aux = 60 * dec;
          result += String.valueOf(aux * 1000 / 1000) + (char)0x0022;
        }
      }
    }        return result;
  }
  
  /**
   * Returns Coordinate's class name 
   * 
   * @return the Coordinate's class name
   */
  public final String getSimpleClassName()
  {
    String fullName = getClass().getName();    String simpleName = fullName.substring(fullName.lastIndexOf('.') + 1);    return simpleName;
  }
  
}
