/*
 * Refreshes the GPS page from a container subclass whose at() does its work only when more than
 * 1200 ms have passed since its last run, returning true then and false otherwise.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.f.e_2;
import com.sun.lwuit.h_2;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.TextUtils;

/**
 * Container that refreshes the GPS page status at most every 1.2 seconds.
 */
final class GpsPageAnimator extends h_2
{
	/**
	 * Starts at 0, so the first call always runs.
	 */
	private long lastTickTime;

	final GpsConfigPage owner;

	GpsPageAnimator(GpsConfigPage owner, e_2 layoutManager)
	{
		super(layoutManager);
		this.owner = owner;
	}

	@Override
	public final boolean at()
	{
		if (lastTickTime + 1200L < System.currentTimeMillis())
		{
			// Stored before the work, so a tick that throws still waits the full interval.
			lastTickTime = System.currentTimeMillis();

			try
			{
				switch (owner.state)
				{
				case 8: // Location API selected
					if (owner.gpsReceiver.hasNoTracker() || (!owner.gpsReceiver.isConnected()))
					{
						owner.animatedStatus = LocalizedResources.getString("s_lac_nc");

						if (owner.gpsReceiver.isConnected())
						{
							owner.animatedStatus += " " + LocalizedResources.getString("s_lac_cb");
						}
					}
					else
					{
						// In state 8 with a tracker and a connection, a gpsInfoButton that is null
						// or absent from mainContainer triggers a rebuild, so buildScreen adds the
						// button; otherwise only the status text changes.
						if (owner.gpsInfoButton != null && owner.mainContainer.i(owner.gpsInfoButton))
						{
							if (owner.gpsReceiver.isGpsValid())
							{
								String acc = owner.accuracyHorizontal;
								if (!owner.gpsReceiver.getTracker().isTracking() && !owner.notAvailable.equals(acc))
								{
									acc = TextUtils.formatDecimal(acc, 0);
								}
								owner.animatedStatus = LocalizedResources.getString("s_lac_cv", acc);
							}
							else
							{
								owner.animatedStatus = LocalizedResources.getString("s_lac_ci");
							}
						}
						else
						{
							owner.resetScreen();
							owner.buildScreen();
						}
					}

					if (owner.statusText != null)
					{
						owner.statusText.e(owner.animatedStatus);
					}
					break;

				default:
					break;
				}

				// Runs on every tick in any state; updateGpsInfo itself ignores states other than
				// 7 and 9.
				owner.updateGpsInfo();
			}
			catch (Exception ex)
			{
				GpsConfigPage.log.info("GPSConfigPage container animate() ex ", ex);
				UIHelper.showMessage("Exception", "GPSConfigPage container animate - error: " + ex);
			}

			return true;
		}
		else return false;
	}

}
