/*
 * Runs an in-game menu made of ItemGroups kept in menuItems, with currentIndex naming the group in
 * view. onKey turns key codes into group and item navigation, value changes for the selected item,
 * and actions sent to the ItemGroupCallback in gameScreen. createForm and createItemList build the
 * display for the current group; the state they share is currentIndex, the dialog fields,
 * blockInputUntil and refreshTimer. Groups must be added through addGroup before currentGroup,
 * onKey or createForm run, because those read menuItems at currentIndex. The index-0 path of
 * createForm creates the zoom and status buttons that updateZoomButtons, createItemList and
 * refreshStats later use.
 */
package com.jallarex.client.h.a.menu;

import com.sun.lwuit.a_2;
import com.sun.lwuit.ad;
import com.sun.lwuit.c.b_2;
import com.sun.lwuit.e_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.l;
import com.sun.lwuit.n;
import com.sun.lwuit.o;
import com.sun.lwuit.q;
import com.sun.lwuit.s;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.game.Game;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.AdComponent;
import com.jallarex.client.event.popup.MenuHandler;
import com.jallarex.client.event.popup.ScrollText;
import com.jallarex.client.event.popup.TabSelector;
import com.jallarex.client.event.popup.TransLabel;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.game.screens.AbstractPage;
import com.jallarex.client.statistics.ImageUtils;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.tiles.MapManager;
import c.a.a.d_2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

public final class GMenu {
	/**
	 * Single logger used by the constructor's load steps and by updateZoomButtons' state messages.
	 */
	static final d_2 log = d_2.getInstance();

	/**
	 * Both static fields are read once, when the class loads; every image path and the banner size
	 * used by the constructor come from them.
	 */
	private static ScreenLayout config = Configuration.getScreenCache();
	private static UiImagePaths resources = Configuration.getScreenBuffer();

	public q spareIcon1;
	public q spareIcon2;
	public q spareIcon3;
	/**
	 * Kind of the last summary shown. showSummary sets it and hands it to MenuActionListener;
	 * onKey passes it to gameScreen.showTextMessage.
	 */
	byte menuKind;
	public q spareIcon4;
	public q spareIcon5;
	public q spareIcon6;
	public q spareIcon7;
	public q spareIcon8;
	public q spareIcon9;
	public q spareIcon10;
	public q spareIcon11;
	public q spareIcon12;
	public q spareIcon13;
	public q spareIcon14;
	public q spareIcon15;
	public q spareIcon16;
	protected IndexedButton zoomOutButton;
	protected IndexedButton zoomInButton;
	protected IndexedButton statusButton;
	/**
	 * Holds at most one periodic refresh schedule. Navigation in onKey cancels it, and it is
	 * rebuilt at the end of onKey when the new current item is TYPE_TEXT.
	 */
	private Timer refreshTimer;
	q spareIcon17;
	q spareIcon18;
	public q spareIcon19;
	/**
	 * Groups in the order addGroup received them; currentIndex, findItem, selectGroup and
	 * createItemList all walk this order.
	 */
	private Vector menuItems = new Vector(6);
	private int currentIndex = 0;
	/**
	 * While activeDialog or activeEvent is non-null, hasPendingDialog is true and onKey sends keys
	 * to the dialog. A non-null pendingDialog counts as an overlay that blocks most keys.
	 */
	private ScrollText pendingText = null;
	private TabSelector focusedItem = null;
	private ScrollText pendingDialog = null;
	private ScrollText activeDialog = null;
	private TabSelector activeEvent = null;
	private String pendingKey = null;
	private String pendingValue = null;
	private q pendingIcon = null;
	String pendingTitle = null;
	String pendingMessage = null;
	private boolean closing = false;
	/**
	 * Created on first use by storeCount; maps "tsfi" plus a kind number to the last index shown
	 * for that kind.
	 */
	private Hashtable tsfiCounts = null;
	private boolean flagM = false;
	private boolean flagN = false;
	private boolean flagO = false;
	private boolean flagP = false;
	private boolean flagQ = false;
	private boolean flagR = false;
	private boolean flagS = false;
	private boolean flagT = false;
	/**
	 * Time in milliseconds until which input counts as locked. A zoom key sets it 2500 ms ahead
	 * when zooming is possible, and the next select, direction or group key only clears it.
	 */
	private long blockInputUntil = 0L;
	/**
	 * Set 2000 ms ahead by lockFor for gadget items whose kind is not 1, and reset to 0 for all
	 * other items.
	 */
	private long lockUntil = 0L;
	/**
	 * Zoom states seen at the last updateZoomButtons call, so the buttons change only when a state
	 * flips.
	 */
	protected boolean zoomOutEnabled = false;
	protected boolean zoomInEnabled = false;
	int lastX = -1;
	int lastY = -1;
	boolean dragging = false;
	int normalColor = 0x5E5E5E;
	int selectedColor = 0xFFFFFF;
	/**
	 * refreshStats re-enables the status button only once 600 ms have passed since this time.
	 */
	long lastStatsTime = 0L;
	/**
	 * Receives the actions, group openings and item changes that this menu produces.
	 */
	ItemGroupCallback gameScreen;
	q zoomInIcon;
	q blueMiniDisabledIcon;
	q blueNarrowIcon;
	q redNarrowIcon;
	public q orangeMenuIcon;
	q greenNarrowIcon;
	q zoomInLightIcon;
	q zoomInDarkIcon;
	q zoomOutLightIcon;
	q zoomOutDarkIcon;
	q arrowRightIcon;
	q arrowRightFlippedIcon;
	q arrowUpIcon;
	q arrowUpFlippedIcon;
	q locationIcon;
	q logoIcon;
	q okIcon;
	q cancelIcon;
	q redCancelIcon;
	q backIcon;
	q helpIcon;
	public q menuInfoIcon;
	public q cockpitIcon;
	public q performanceIcon;
	public q rankingIcon;
	public q timerIcon;
	public q settingsIcon;
	public q gameEventsIcon;
	public q audioIcon;
	public q vibrationIcon;
	public q backlightIcon;
	public q displayMenuIcon;
	public q backgroundIcon;
	public q playerTeamNamesIcon;
	public q poiIcon;
	public q spotNamesIcon;
	public q directLineIcon;
	public q systemMenuIcon;
	public q historyIcon;
	public q playerTeamsIcon;
	public q helpMenuIcon;
	public q quitIcon;
	public q configurationIcon;
	public q gadgetsIcon;
	q statisticsBackground;
	q bannerFrame;

	/**
	 * Loads every menu image in two separate try blocks, so a failure in the first block does not
	 * stop the second. The step number i tags the log line with the stage that failed. Any image
	 * after a failing load in the same block stays null.
	 */
	public GMenu(ItemGroupCallback paramItemGroupCallback) {
		int i = 0;
		this.gameScreen = paramItemGroupCallback;
		try {
			l.b().q();
			l.b().r();

			this.zoomInIcon = ResourceAccess.loadImage2(resources.signZoomIn);
			this.blueMiniDisabledIcon = ResourceAccess.loadImage2(resources.butBlueMiniDisabled);
			this.blueNarrowIcon = ResourceAccess.loadImage2(resources.butBlueNarrow);
			this.redNarrowIcon = ResourceAccess.loadImage2(resources.butRedNarrow);
			this.orangeMenuIcon = ResourceAccess.loadImage2(resources.butOrangeMenu);
			this.greenNarrowIcon = ResourceAccess.loadImage2(resources.butGreenNarrow);
			this.zoomInLightIcon = ResourceAccess.loadImage2(resources.signZoomIn);
			this.zoomInDarkIcon = ResourceAccess.loadImage2(resources.signZoomInDisabled);
			this.zoomOutLightIcon = ResourceAccess.loadImage2(resources.signZoomOut);
			this.zoomOutDarkIcon = ResourceAccess.loadImage2(resources.signZoomOutDisabled);

			i = 4;
			this.arrowRightIcon = ResourceAccess.loadImage2(resources.arrowIngameTitleRight);
			this.arrowRightFlippedIcon = this.arrowRightIcon.a(180);
			this.arrowUpIcon = ResourceAccess.loadImage2(resources.arrowIngameTitleUp);
			this.arrowUpFlippedIcon = this.arrowUpIcon.a(180);
			this.locationIcon = ResourceAccess.loadImage2(resources.signIngameMyloc);
			this.logoIcon = ResourceAccess.loadImage2(resources.logoSmall);

			i = 5;
			this.okIcon = ResourceAccess.loadImage2(resources.signBlueOk);
			this.cancelIcon = ResourceAccess.loadImage2(resources.signBlueCancel);
			this.redCancelIcon = ResourceAccess.loadImage2(resources.signRedCancel);
			this.backIcon = ResourceAccess.loadImage2(resources.signBlueBack);
			this.helpIcon = ResourceAccess.loadImage2(resources.signGreenHelp);
		} catch (Exception localException1) {
			log.error("GMenu/loadGraphics(), 1 step=" + i + " !!e: " + localException1);

			localException1.printStackTrace();
		}
		i = 6;
		try {
			this.menuInfoIcon = ResourceAccess.loadImage2(resources.iconMenuInfo);
			this.cockpitIcon = ResourceAccess.loadImage2(resources.iconSubmenuCockpit);
			this.performanceIcon = ResourceAccess.loadImage2(resources.iconSubmenuPerformance);
			this.rankingIcon = ResourceAccess.loadImage2(resources.iconSubmenuRanking);
			this.timerIcon = ResourceAccess.loadImage2(resources.iconSubmenuTimer);

			i = 7;
			this.settingsIcon = ResourceAccess.loadImage2(resources.iconMenuSettings);
			this.gameEventsIcon = ResourceAccess.loadImage2(resources.iconSubmenuGameEvents);
			this.audioIcon = ResourceAccess.loadImage2(resources.iconSubmenuAudio);
			this.vibrationIcon = ResourceAccess.loadImage2(resources.iconSubmenuVibration);
			this.backlightIcon = ResourceAccess.loadImage2(resources.iconSubmenuBacklight);

			i = 8;
			this.displayMenuIcon = ResourceAccess.loadImage2(resources.iconMenuDisplay);
			this.backgroundIcon = ResourceAccess.loadImage2(resources.iconSubmenuBackground);
			this.playerTeamNamesIcon = ResourceAccess.loadImage2(resources.iconSubmenuPlayerTeamNames);
			this.poiIcon = ResourceAccess.loadImage2(resources.iconSubmenuPoi);
			this.spotNamesIcon = ResourceAccess.loadImage2(resources.iconSubmenuSpotNames);
			this.directLineIcon = ResourceAccess.loadImage2(resources.iconSubmenuDirectLine);

			i = 9;
			this.systemMenuIcon = ResourceAccess.loadImage2(resources.iconMenuSystem);
			this.historyIcon = ResourceAccess.loadImage2(resources.iconSubmenuHistory);
			this.playerTeamsIcon = ResourceAccess.loadImage2(resources.iconSubmenuPlayerTeams);
			this.helpMenuIcon = ResourceAccess.loadImage2(resources.iconHelp);
			this.quitIcon = ResourceAccess.loadImage2(resources.iconSubmenuQuit);

			this.configurationIcon = ResourceAccess.loadImage2(resources.iconSubmenuConfiguration);

			i = 10;

			this.gadgetsIcon = ResourceAccess.loadImage2(resources.iconMenuGadgets);

			// The background path is built from the icon directory, a fixed file name and the
			// configured extension.
			statisticsBackground = ResourceAccess
					.loadImage2(resources.iconDir + "bg-statistics_240320" + resources.extension);

			i = 12;

			// Builds the banner image from the configured banner width and height rather than
			// loading it from a file.
			bannerFrame = ImageUtils.buildFramedImage(config.bannerWidth, config.bannerHeight);
		} catch (Exception localException2) {
			log.error("GMenu/loadGraphics(), 2 step=" + i + " !!e: " + localException2);

			localException2.printStackTrace();
		}
	}

	/**
	 * Builds one zoom button. true gives the zoom-in icon with index RESULT_INVALID and false
	 * gives the zoom-out icon with index RESULT_OFFLINE, the same codes onKey uses for those zoom
	 * actions. Size and padding scale with i, the average of l.b().q() and l.b().r(). With 240 and
	 * 320, i is 280, so j is 31, k is 23 and the margin m is 4.
	 */
	private IndexedButton createButton(boolean paramBoolean, b_2 paramb_2) {
		IndexedButton localIndexedButton = new IndexedButton((paramBoolean) ? this.zoomInLightIcon : this.zoomOutLightIcon,
				(paramBoolean) ? Configuration.RESULT_INVALID : Configuration.RESULT_OFFLINE);

		localIndexedButton.a("ButtonLight");
		localIndexedButton.am().b(4);
		localIndexedButton.an().b(4);
		localIndexedButton.al().b(4);
		localIndexedButton.e(2);

		com.sun.lwuit.d.a_2 locala_2 = localIndexedButton.A();
		int i = (l.b().q() + l.b().r()) / 2;

		int j = i / 9;
		int k = i / 12;

		locala_2.a(j);
		locala_2.b(k);
		localIndexedButton.am().a(3, 3, 5, 5);
		localIndexedButton.an().a(3, 3, 5, 5);
		localIndexedButton.al().a(3, 3, 5, 5);

		int m = i / 66;

		localIndexedButton.am().b(m, m, m, m);
		localIndexedButton.an().b(m, m, m, m);
		localIndexedButton.al().b(m, m, m, m);
		localIndexedButton.a(locala_2);

		localIndexedButton.a(paramb_2);

		return localIndexedButton;
	}

	/**
	 * Stores value paramInt2 under the key paramString joined with paramInt1; kind 3 gives
	 * "tsfi3". A later call with the same key replaces the earlier value.
	 */
	private void storeCount(String paramString, int paramInt1, int paramInt2) {
		if (this.tsfiCounts == null) {
			this.tsfiCounts = new Hashtable(3);
		}
		this.tsfiCounts.put(paramString + paramInt1, new Integer(paramInt2));
	}

	/**
	 * Returns true and sets a 2000 ms lock only for a TYPE_GADGET item whose kind is not 1. Any
	 * other item clears the lock and returns false.
	 */
	private boolean lockFor(MenuItem paramMenuItem) {
		boolean bool = true;
		if ((paramMenuItem.getType() == MenuItem.TYPE_GADGET) && (paramMenuItem.getKind() != 1)) {
			this.lockUntil = (System.currentTimeMillis() + 2000L);
		} else {
			this.lockUntil = 0L;
			bool = false;
		}
		return bool;
	}

	/**
	 * Returns false and opens nothing when findItem finds no match. Otherwise it opens the group,
	 * and for a PagerItem it also reports the item as selected with the flag true.
	 */
	private boolean selectAndOpen(byte paramByte1, byte paramByte2) {
		boolean bool = true;

		MenuItem localMenuItem = findItem(paramByte1, paramByte2);
		if (localMenuItem == null) {
			bool = false;
		} else {
			this.gameScreen.openGroup(paramByte1);
			if ((localMenuItem instanceof PagerItem)) {
				this.gameScreen.onItemSelected(paramByte1, paramByte2, true);
			}
		}
		return bool;
	}

	private boolean hasOverlay() {
		return this.pendingDialog != null;
	}

	private boolean hasPendingDialog() {
		return (this.activeDialog != null) || (this.activeEvent != null);
	}

	private boolean isInputLocked() {
		return System.currentTimeMillis() < this.blockInputUntil;
	}

	/**
	 * Returns the item from the first group whose type equals paramByte1, or null when no group
	 * matches. A missing item inside a matching group is left for getItem to handle.
	 */
	public final MenuItem findItem(byte paramByte1, byte paramByte2) {
		Object localObject = null;

		Enumeration localEnumeration = this.menuItems.elements();
		while (localEnumeration.hasMoreElements()) {
			ItemGroup localItemGroup = (ItemGroup) localEnumeration.nextElement();
			if (localItemGroup.getType() == paramByte1) {
				localObject = localItemGroup;
				break;
			}
		}
		return localObject != null ? ((ItemGroup) localObject).getItem(paramByte2) : null;
	}

	/**
	 * Vector.elementAt throws when no group has been added, so every caller depends on addGroup
	 * having run first.
	 */
	public final ItemGroup currentGroup() {
		return (ItemGroup) this.menuItems.elementAt(this.currentIndex);
	}

	/**
	 * Sets the group's host back-reference before the group becomes reachable through menuItems.
	 */
	public final void addGroup(ItemGroup paramItemGroup) {
		paramItemGroup.host = this;
		this.menuItems.addElement(paramItemGroup);
	}

	/**
	 * Each of the three show methods builds a new PagedMenuForm owned by this menu, using the
	 * title and the value from l.b().n(). They differ only in the content given to it before ba()
	 * is called.
	 */
	public final void showMessage(String paramString1, f_2 paramf_2, String paramString2) {
		o localo1 = l.b().n();
		PagedMenuForm localPagedMenuForm = new PagedMenuForm(this, paramString1, localo1);
		localPagedMenuForm.setContent(paramf_2);
		localPagedMenuForm.setHeader(paramString2);
		localPagedMenuForm.ba();
	}

	public final void showTextMessage(String paramString1, String paramString2, String paramString3) {
		o localo1 = l.b().n();
		PagedMenuForm localPagedMenuForm = new PagedMenuForm(this, paramString1, localo1);
		localPagedMenuForm.showMessage(paramString2);
		localPagedMenuForm.setHeader(paramString3);
		localPagedMenuForm.ba();
	}

	public final void showChoices(String paramString, f_2[] paramArrayOff_2, String[] paramArrayOfString) {
		o localo = l.b().n();
		PagedMenuForm localPagedMenuForm = new PagedMenuForm(this, paramString, localo);
		localPagedMenuForm.setPages(paramArrayOfString, paramArrayOff_2);
		localPagedMenuForm.ba();
	}

	/**
	 * Builds a summary screen with one tab per non-empty text. The tab label comes from
	 * paramArrayOfString2 at the same index, so that array must be at least as long as the texts.
	 * Null or empty texts are skipped, so tab positions can differ from array positions. The kind
	 * is stored in menuKind for later key handling.
	 */
	public final void showSummary(String[] paramArrayOfString1, byte paramByte, String[] paramArrayOfString2, String paramString1, String paramString2) {
		this.menuKind = paramByte;

		o localo = new TransLabel();
		AbstractPage.addSpacer(localo, false);
		localo.a(new com.sun.lwuit.f.a_2());
		localo.p(false);
		localo.e("summary");
		localo.aT().am().a(1, 0);
		localo.aT().am().a(3, 0);
		localo.aT().am().a(2, 0);
		a_2 locala_2 = new a_2("quit");

		s locals = new s(paramString1);
		locals.am().a(Theme.getSelectedStyle());

		localo.a("North", AbstractPage.buildHeader(locals, locala_2, new s(paramString2)));

		// Each text becomes a two-row, forty-column TransTextArea whose two styles take the
		// container's value from am().b(), each with 255 passed to e.
		ad localad = new ad((byte) 0);
		for (int i = 0; i < paramArrayOfString1.length; i++) {
			if ((paramArrayOfString1[i] != null) && (paramArrayOfString1[i].length() > 0)) {
				TransTextArea localTransTextArea = new TransTextArea(paramArrayOfString1[i], 2, 40);
				localad.b(paramArrayOfString2[i], localTransTextArea);

				localTransTextArea.an().a(localo.am().b());
				localTransTextArea.am().a(localo.am().b());
				localTransTextArea.an().e(255);
				localTransTextArea.am().e(255);
			}
		}
		localo.a("Center", localad);

		Theme.applyTabColors(localad);

		localad.am().b(0, 3);

		// An AdComponent fills the bottom only when localo.z() exceeds 300, the platform is not
		// the main package and the device is not Android. Otherwise kind 113 with the same size
		// condition gets a check-in button, if the platform supplies one.
		if ((localo.z() > 300) && (!GameManager.getInstance().getPlatform().isMainPackage()) && (Configuration.isNotAndroid())) {
			AdComponent localAdComponent = new AdComponent();
			localo.a("South", localAdComponent);
		} else if ((paramByte == 113) && (localo.z() > 300)) {
			GameConfig localGameConfig = GameManager.getInstance().getGame().getGameConfig();
			a_2 finalLocal2 = GameManager.getInstance().getPlatform()
					.createCheckinButton(Localizer.format("heyzap_checkin_gameover", localGameConfig.getName()));

			if (finalLocal2 != null) {
				int i1 = UIHelper.getWidthFortyFifth(localo);
				finalLocal2.am().b(i1, i1, 2, 2);
				finalLocal2.an().b(i1, i1, 2, 2);
				finalLocal2.al().b(i1, i1, 2, 2);

				localo.a("South", finalLocal2);
			}
		}

		// Back is added twice, through g and through d, and quit is added through g. The help
		// command is created but never added.
		e_2 locale_2back = new e_2(Localizer.translate("back"), 0);
		@SuppressWarnings("unused")
		e_2 locale_2help = new e_2(Localizer.translate("help"), 1);
		e_2 locale_2quit = new e_2(Localizer.translate("quit"), 2);

		localo.g(locale_2back);
		localo.d(locale_2back);
		localo.g(locale_2quit);

		// One listener serves both the container and the quit button, and it carries the quit
		// button and the stored kind.
		MenuActionListener menuactionlistener = new MenuActionListener(this, locala_2, this.menuKind);

		localo.a(menuactionlistener);
		locala_2.a(menuactionlistener);

		// When l.b().d() is true the screen is shown at once; otherwise it is handed to l.b().a
		// inside a MenuRunnable.
		if (l.b().d()) {
			localo.ba();
		} else
			l.b().a(new MenuRunnable(this, localo));
	}

	/**
	 * Returns true when the key was consumed. flag1 records that, and flag2 asks for the refresh
	 * schedule to be rebuilt at the end. flag3 starts as the current group's current item and is
	 * replaced when the group changes. The checks inside each branch run in a fixed order, and an
	 * overlay or a focused pager usually wins over the other cases.
	 */
	public final boolean onKey(int paramInt) {
		boolean flag1 = false;
		boolean flag2 = false;
		MenuItem flag3 = this.currentGroup().getCurrentItem();

		// Zoom-out key. It locks input for 2500 ms only when zooming out is possible, then sends
		// action 101. With a dialog open and closing set, it clears all dialog state instead.
		// Every path here returns false, even after sending the action.
		if (paramInt == Configuration.RESULT_OFFLINE) {
			if ((isSlideFocused()) || (hasOverlay())) {
				return false;
			}

			if (!hasPendingDialog()) {
				if (this.gameScreen.canZoomOut()) {
					this.blockInputUntil = (System.currentTimeMillis() + 2500L);
				}
				this.gameScreen.performAction((byte) 101, (byte) 101, null, null);
			} else if (this.closing) {
				this.activeDialog = null;
				this.activeEvent = null;
				this.pendingKey = null;
				this.pendingValue = null;
				this.pendingIcon = null;
				this.pendingTitle = null;
				this.pendingMessage = null;
			}
		} else if (paramInt == Configuration.RESULT_INVALID) {
			if ((isSlideFocused()) || (hasOverlay())) {
				return false;
			}

			if (!hasPendingDialog()) {
				if (this.gameScreen.canZoomIn()) {
					this.blockInputUntil = (System.currentTimeMillis() + 2500L);
				}
				this.gameScreen.performAction((byte) 102, (byte) 102, null, null);
			} else if (this.pendingMessage != null) {
				this.gameScreen.showTextMessage(this.pendingTitle, this.pendingMessage, this.menuKind);
			}
		} else if (paramInt == 42) {
			if ((isSlideFocused()) || (hasOverlay())) {
				return false;
			}

			if (hasPendingDialog()) {
				return false;
			}

			if (this.gameScreen.canZoomOut()) {
				this.blockInputUntil = (System.currentTimeMillis() + 2500L);
			}
			this.gameScreen.performAction((byte) 103, (byte) 103, null, null);
		} else if (paramInt == 35) {
			if ((isSlideFocused()) || (hasOverlay())) {
				return false;
			}

			if (hasPendingDialog()) {
				return false;
			}

			if (this.gameScreen.canZoomIn()) {
				this.blockInputUntil = (System.currentTimeMillis() + 2500L);
			}
			this.gameScreen.performAction((byte) 104, (byte) 104, null, null);
		} else if (paramInt == Configuration.RESULT_DENIED) {
			if (hasOverlay()) {
				return true;
			}

			if (isSlideFocused()) {
				this.currentGroup().getCurrentItem().setSelected(false);
			} else if (isInputLocked()) {
				this.blockInputUntil = 0L;
			} else if (flag3.isSelected()) {
				flag3.setSelected(false);
				flag2 = true;
			} else {
				if (flag3.isSelectable()) {
					if (this.refreshTimer != null) {
						this.refreshTimer.cancel();
						this.refreshTimer = null;
					}

					flag3.setSelected(true);
				}
			}
			flag1 = true;
		} else if (paramInt == Configuration.RESULT_RETRY) {
			String str1;

			if (hasPendingDialog()) {
				if (this.activeEvent != null) {
					this.activeEvent.previousTab();
				}
			} else if (isInputLocked()) {
				this.blockInputUntil = 0L;
			} else if (flag3.isSelected()) {
				if (flag3.type == MenuItem.TYPE_OPTION) {
					((OptionMenuItem) flag3).previous();
				} else if (flag3.type == MenuItem.TYPE_TEXT) {
					((TimedMenuItem) flag3).retreat();
				} else if (flag3.type == MenuItem.TYPE_GADGET) {
					PagerItem localPagerItem1 = (PagerItem) flag3;
					localPagerItem1.showPrevious();

					storeCount("tsfi", localPagerItem1.getKind(), localPagerItem1.index);
				}
			} else if (!hasOverlay()) {
				if (isSlideFocused()) {
					if (this.focusedItem != null) {
						this.focusedItem.previousTab();

						str1 = "tsfi";
						storeCount(str1, this.focusedItem.mode, this.focusedItem.getActiveIndex());
					}
				} else {
					this.currentGroup().previous();

					lockFor(this.currentGroup().getCurrentItem());

					if (this.refreshTimer != null) {
						this.refreshTimer.cancel();
						this.refreshTimer = null;
					}

					flag2 = true;
				}
			}
			flag1 = true;
		} else if (paramInt == Configuration.RESULT_TIMEOUT) {
			String str2;

			if (hasPendingDialog()) {
				if (this.activeEvent != null) {
					this.activeEvent.nextTab();
				}
			} else if (isInputLocked()) {
				this.blockInputUntil = 0L;
			} else if (flag3.isSelected()) {
				if (flag3.type == MenuItem.TYPE_OPTION) {

					((OptionMenuItem) flag3).next();
				} else if (flag3.type == MenuItem.TYPE_TEXT) {

					((TimedMenuItem) flag3).advance();
				} else if (flag3.type == MenuItem.TYPE_GADGET) {
					PagerItem localPagerItem2 = (PagerItem) flag3;
					localPagerItem2.showNext();

					str2 = "tsfi";
					storeCount(str2, localPagerItem2.getKind(), localPagerItem2.index);
				}
			} else if (!hasOverlay()) {
				if (isSlideFocused()) {
					if (this.focusedItem != null) {
						this.focusedItem.nextTab();

						str2 = "tsfi";
						storeCount(str2, this.focusedItem.mode, this.focusedItem.getActiveIndex());
					}
				} else {
					this.currentGroup().next();

					lockFor(this.currentGroup().getCurrentItem());

					if (this.refreshTimer != null) {
						this.refreshTimer.cancel();
						this.refreshTimer = null;
					}

					flag2 = true;
				}
			}
			flag1 = true;
		} else if (paramInt == Configuration.RESULT_NONE) {
			if (hasOverlay()) {
				return true;
			}

			if (isInputLocked()) {
				this.blockInputUntil = 0L;
				flag1 = true;
			} else if (hasPendingDialog()) {
				if (this.activeDialog != null) {
					this.activeDialog.scrollBy(true);
					flag1 = true;
				} else {
					this.activeEvent.handleKey(paramInt);
					flag1 = true;
				}

			} else if (isSlideFocused()) {
				return false;
			} else if (!flag3.isSelected()) {
				// Switch to the next group, wrapping around at the end
				MenuItem localMenuItem1 = this.currentGroup().getCurrentItem();
				if (this.currentIndex < this.menuItems.size() - 1) {
					this.currentIndex += 1;
				} else
					this.currentIndex = 0;

				flag3 = this.currentGroup().getCurrentItem();

				lockFor(flag3);

				// Reports the new item first and the one being left second.
				this.gameScreen.onItemChanged(flag3, localMenuItem1);

				int j = this.currentIndex;

				if (this.refreshTimer != null) {
					this.refreshTimer.cancel();
					this.refreshTimer = null;
				}

				flag2 = true;

				flag1 = true;
			} else {
				flag1 = true;
			}
		} else if (paramInt == Configuration.RESULT_PENDING) {
			if (hasOverlay()) {
				return true;
			}

			if (isInputLocked()) {
				this.blockInputUntil = 0L;
				flag1 = true;
			} else if (hasPendingDialog()) {
				if (this.activeDialog != null) {
					this.activeDialog.scrollBy(false);
					flag1 = true;
				} else {
					this.activeEvent.handleKey(paramInt);
					flag1 = true;
				}

			} else if (isSlideFocused()) {
				return false;
			} else if (!flag3.isSelected()) {
				// Switch to the previous group, wrapping around at the start
				MenuItem localMenuItem2 = this.currentGroup().getCurrentItem();
				if (this.currentIndex > 0) {
					this.currentIndex -= 1;
				} else
					this.currentIndex = (this.menuItems.size() - 1);

				flag3 = this.currentGroup().getCurrentItem();

				lockFor(flag3);

				this.gameScreen.onItemChanged(flag3, localMenuItem2);

				int j = this.currentIndex;

				if (this.refreshTimer != null) {
					this.refreshTimer.cancel();
					this.refreshTimer = null;
				}

				flag2 = true;

				flag1 = true;
			} else {
				flag1 = true;
			}
		} else if (paramInt == 53) {
			if (Configuration.debugEnabled) {
				return false;
			}

			if ((hasPendingDialog()) || (hasOverlay())) {
				return false;
			}

			selectAndOpen((byte) 40, (byte) 45);

			flag1 = true;
		} else if (paramInt == 56) {
			if (Configuration.debugEnabled) {
				return false;
			}

			if ((hasPendingDialog()) || (hasOverlay())) {
				return false;
			}

			selectAndOpen((byte) 40, (byte) 47);

			flag1 = true;
		} else if (paramInt == 48) {
			if (Configuration.debugEnabled) {
				return false;
			}

			if ((hasPendingDialog()) || (hasOverlay())) {
				return false;
			}

			selectAndOpen((byte) 10, (byte) 46);

			flag1 = true;
		}

		// Restart the periodic refresh when a timed item became current
		if (flag2) {
			// The schedule's first delay and its period both equal the item's display time; 3000
			// gives a first run after 3 s and then one every 3 s. java.util.Timer rejects a period
			// that is not positive.
			MenuItem localMenuItem3 = this.currentGroup().getCurrentItem();
			if (localMenuItem3.type == MenuItem.TYPE_TEXT) {
				TimedMenuItem localTimedMenuItem = (TimedMenuItem) localMenuItem3;

				this.refreshTimer = new Timer();
				int n = localTimedMenuItem.getDisplayMs();
				this.refreshTimer.schedule(new RefreshTask(this), n, n);
			}
		}
		return flag1;
	}

	public final MenuItem currentItem() {
		return this.currentGroup().getCurrentItem();
	}

	/**
	 * Moves to the position of the first group whose type matches paramInt. currentIndex stays the
	 * same when none matches.
	 */
	public final void selectGroup(int paramInt) {
		int i = 0;
		Enumeration localEnumeration = this.menuItems.elements();

		while (localEnumeration.hasMoreElements()) {
			ItemGroup localItemGroup = (ItemGroup) localEnumeration.nextElement();
			if (localItemGroup.getType() == paramInt) {
				this.currentIndex = i;
				break;
			}
			i++;
		}
	}

	/**
	 * Does nothing until createForm has created both zoom buttons. A button changes only when its
	 * state flips since the last call, getting the light icon and true or the dark icon and false.
	 * Both states are then saved.
	 */
	public final void updateZoomButtons() {
		if ((this.zoomOutButton == null) || (this.zoomInButton == null)) {
			return;
		}

		ItemGroupCallback localItemGroupCallback = this.gameScreen;

		if ((localItemGroupCallback.canZoomOut()) && (!this.zoomOutEnabled)) {
			this.zoomOutButton.b(this.zoomOutLightIcon);
			log.debug("GMenu/checkZoomButtonsState() enable OUT");
			this.zoomOutButton.b(true);
		} else if ((!localItemGroupCallback.canZoomOut()) && (this.zoomOutEnabled)) {
			this.zoomOutButton.b(this.zoomOutDarkIcon);
			this.zoomOutButton.b(false);
			log.debug("GMenu/checkZoomButtonsState() disable OUT");
		}

		if ((localItemGroupCallback.canZoomIn()) && (!this.zoomInEnabled)) {
			this.zoomInButton.b(this.zoomInLightIcon);
			this.zoomInButton.b(true);
			log.debug("GMenu/checkZoomButtonsState() enable IN");
		} else if ((!localItemGroupCallback.canZoomIn()) && (this.zoomInEnabled)) {
			this.zoomInButton.b(this.zoomInDarkIcon);
			this.zoomInButton.b(false);
			log.debug("GMenu/checkZoomButtonsState() disable IN");
		}

		this.zoomOutEnabled = localItemGroupCallback.canZoomOut();
		this.zoomInEnabled = localItemGroupCallback.canZoomIn();
	}

	/**
	 * True only when the current item is a PagerItem that reports itself navigable; onKey then
	 * leaves most keys to the pager.
	 */
	public final boolean isSlideFocused() {
		if ((currentGroup().getCurrentItem() instanceof PagerItem)) {
			return ((PagerItem) this.currentGroup().getCurrentItem()).isNavigable();
		}
		return false;
	}

	public final boolean isBusy() {
		return (hasPendingDialog()) || (hasOverlay());
	}

	/**
	 * Any group other than index 0 gets a MenuPanel with the group title and one component per
	 * item, and returns early. Index 0 gets a GameTouchPanel with the zoom buttons in the west and
	 * east columns and the status button above the west one. Each call at index 0 replaces the
	 * stored buttons with new ones.
	 */
	public final f_2 createForm() {
		h_2 localObject;

		if (this.currentIndex != 0) {
			localObject = new MenuPanel(this, new com.sun.lwuit.f.b_2(2));

			((h_2) localObject).o(true);
			((h_2) localObject).n(false);
			((h_2) localObject).am().e(255);
			((h_2) localObject).am().a(com.sun.lwuit.h.f.a().a("Form").b());

			ItemGroup localItemGroup = this.currentGroup();

			// A negative marker keeps the colour from the "Form" style; zero or more overrides it.
			int j = localItemGroup.getMarker();
			if (j >= 0) {
				((h_2) localObject).am().a(j);
			}

			s locals = new s(localItemGroup.getTitle());
			locals.am().b(4);
			locals.a(com.sun.lwuit.h.f.a().a("Title"));
			((h_2) localObject).f(locals);

			for (int i = 0; i < localItemGroup.getItems().size(); i++) {
				MenuItem localMenuItem = (MenuItem) localItemGroup.getItems().elementAt(i);

				f_2 itemComponent = localMenuItem.createComponent();
				((h_2) localObject).f(itemComponent);
			}

			return (f_2) localObject;
		} else {
			localObject = new GameTouchPanel(this, new com.sun.lwuit.f.a_2());
		}

		b_2 localb_2 = new MenuSelectListener(this);

		this.zoomOutButton = createButton(false, localb_2);
		this.zoomInButton = createButton(true, localb_2);

		h_2 localh_2 = new h_2(new com.sun.lwuit.f.a_2());

		h_2 finalLocal2 = new h_2(new com.sun.lwuit.f.a_2());
		localh_2.a("South", this.zoomOutButton);
		finalLocal2.a("South", this.zoomInButton);
		((h_2) localObject).a("West", localh_2);
		((h_2) localObject).a("East", finalLocal2);

		((h_2) localObject).p(false);
		if (Game.getGameState() != 5) {
			Game.getGameState();
		}

		this.zoomInButton.c(true);
		this.zoomOutButton.c(true);

		// The status button scales with the same average i as the zoom buttons. With i = 280, k is
		// 1, m is 2 and the size n is 21.
		this.statusButton = new IndexedButton(this.locationIcon, 0);
		this.statusButton.a("ButtonLight");
		this.statusButton.am().b(4);
		this.statusButton.an().b(4);
		this.statusButton.al().b(4);
		int i = (l.b().q() + l.b().r()) / 2;
		int k = i / 200;
		int m = i / 133;
		this.statusButton.am().a(k, k, m, m);
		this.statusButton.an().a(k, k, m, m);
		this.statusButton.al().a(k, k, m, m);

		this.statusButton.a(localb_2);

		com.sun.lwuit.d.a_2 locala_2 = this.statusButton.A();

		int n = i / 13;
		locala_2.a(n);
		locala_2.b(n);
		this.statusButton.a(locala_2);

		com.sun.lwuit.h.e_2 locale_2 = localh_2.am();
		ItemGroupCallback localItemGroupCallback = this.gameScreen;
		// The west column is pushed down by MenuHandler's top inset.
		locale_2.a(0, MenuHandler.getTopInset());

		h_2 localh_2_1 = new h_2(new com.sun.lwuit.f.c_2());
		localh_2_1.f(this.statusButton);

		localh_2.a("North", localh_2_1);

		// The ad fills the bottom only in game states 5 and 7, outside the main package and not on
		// Android.
		if (((Game.getGameState() == 5) || (Game.getGameState() == 7))
				&& (!GameManager.getInstance().getPlatform().isMainPackage())
				&& (Configuration.isNotAndroid())) {
			AdComponent localAdComponent = new AdComponent();

			((h_2) localObject).a("South", localAdComponent);
		}

		return (f_2) localObject;
	}

	/**
	 * Builds one button per group, in list order. Each button uses the group's style when it has
	 * one and its title otherwise, and carries the group type as its index. The container's layout
	 * is given 1 and the group count. The current group's button gets the selected style.
	 */
	public final f_2 createItemList() {
		h_2 localh_2 = new h_2(new com.sun.lwuit.f.d_2(1, this.menuItems.size()));

		localh_2.am().e(255);
		localh_2.am().a(4473924);

		for (int m = 0; m < this.menuItems.size(); m++) {
			ItemGroup localItemGroup = (ItemGroup) this.menuItems.elementAt(m);

			Object localObject1 = null;
			if (localItemGroup.getStyle() == null) {
				localObject1 = new IndexedButton(localItemGroup.getTitle(), localItemGroup.getType());
			} else
				localObject1 = new IndexedButton(localItemGroup.getStyle(), localItemGroup.getType());

			((IndexedButton) localObject1).a("ButtonGMenu");

			((IndexedButton) localObject1).am().b(4);
			((IndexedButton) localObject1).an().b(4);
			((IndexedButton) localObject1).al().b(4);

			// Highlight the current group by giving it the selected style
			if (m == this.currentIndex) {
				n localn1 = ((IndexedButton) localObject1).am().l();
				((IndexedButton) localObject1).am().a(((IndexedButton) localObject1).an());
				((IndexedButton) localObject1).am().a(localn1);
			}

			((IndexedButton) localObject1).am().b(2, 2, 1, 1);
			((IndexedButton) localObject1).an().b(2, 2, 1, 1);
			((IndexedButton) localObject1).al().b(2, 2, 1, 1);

			localh_2.f((IndexedButton) localObject1);

			((IndexedButton) localObject1).a(new GadgetSelectListener(this));

			// On the index-0 view, groups 0, 2 and 3 are linked both ways to the zoom-out button,
			// and the last two groups to the zoom-in button. With 6 groups that is 0, 2, 3 for
			// zoom-out and 4, 5 for zoom-in. With 4 groups, groups 2 and 3 link to both.
			if (this.currentIndex == 0) {
				if (((m == 0) || (m == 2) || (m == 3)) && (this.zoomOutButton != null)) {
					((IndexedButton) localObject1).e(this.zoomOutButton);
					this.zoomOutButton.d((IndexedButton) localObject1);
				}

				if (((m == this.menuItems.size() - 1) || (m == this.menuItems.size() - 2))
						&& (this.zoomInButton != null)) {
					((IndexedButton) localObject1).e(this.zoomInButton);
					this.zoomInButton.d((IndexedButton) localObject1);
				}
			}
		}

		return localh_2;
	}

	/**
	 * For a group of type 0, the status button is turned off while MapManager is enabled and
	 * turned back on once 600 ms have passed since lastStatsTime. This needs statusButton to exist
	 * already. For any other group type, each TimedMenuItem in the group is ticked.
	 */
	public final void refreshStats() {
		ItemGroup localObject = this.currentGroup();
		if (((ItemGroup) localObject).getType() == 0) {
			if (MapManager.getInstance().isEnabled()) {
				this.statusButton.b(false);
			} else if (this.lastStatsTime + 600L < System.currentTimeMillis()) {
				this.statusButton.b(true);
			}
		} else
			for (int i = 0; i < ((ItemGroup) localObject).getItems().size(); i++)
				if ((((ItemGroup) localObject).getItems().elementAt(i) instanceof TimedMenuItem))
					((TimedMenuItem) ((ItemGroup) localObject).getItems().elementAt(i)).tick();
	}
}
