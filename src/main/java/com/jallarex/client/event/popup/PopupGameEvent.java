/*
 * Builds localized text for game server events and shows them as in-game popups or dialogs.
 * buildEventText writes a label and message back onto each event, and for game-over types 7 and 8
 * it also keeps the full text, with gold and bet lines, in eventMessage. displayEvent2 waits for
 * the event already in progress, compares categories, picks a display time, stores the new event
 * in currentEvent and hands a DialogDisplayTask (types 7 and 8) or an EventDisplayTask to l.b().a.
 * Those tasks clear currentEvent when their dialog call returns, and drawPopup paints whatever
 * currentEvent holds while the popup is visible.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.e_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.k_2;
import com.sun.lwuit.l;
import com.sun.lwuit.o;
import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.sun.lwuit.s;
import com.sun.lwuit.f.a_2;
import com.sun.lwuit.f.b_2;
import com.jallarex.client.GameManager;
import com.jallarex.client.event.BaseEvent;
import com.jallarex.client.event.DataEvent;
import com.jallarex.client.event.ErrorEvent;
import com.jallarex.client.game.Bullet;
import com.jallarex.client.game.Game;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.statistics.ImageUtils;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.statistics.TextUtils;
import c.a.a.d_2;

import java.util.Timer;

/**
 * messageBox, settings, tileSettings, isVisible and gameStatistics are not declared here and are
 * reached through MapBase. The field currentEvent is shared with DialogDisplayTask and
 * EventDisplayTask in this package.
 */
public final class PopupGameEvent extends MapBase {
	// This is where our log statements go.
	private static final d_2               log2         = d_2.getInstance();
  /**
   * Set only by buildEventText for types 7 and 8, and read by displayEvent2 when it fills the
   * game-over dialog. So buildEventText must run on such an event before displayEvent2 shows it,
   * or the dialog shows text left from an earlier event.
   */
  private String                            eventMessage;
  /**
   * Cancelled and set to null each time displayEvent2 accepts a new event.
   */
  private Timer                             dismissTimer;
  private q                    backgroundImage;
  private q                    dialogImage;
	private q                    overlayImage;
	private q                    headerIcon;
	private q                    bodyIcon;
	private q                    headerBackground;
	private q                    headerShadow;
	private q                    rankIcon;
	private q                    rankPanel;
	private q                    rankFrame;
	private q                    trophyIcon;
	private q                    winnerBanner;
	/**
	 * Guards the one-time load of the eight game-over images, shared by drawPopup and
	 * displayEvent2; whichever reaches a type 7 or 8 event first loads them.
	 */
	private boolean                           graphicsLoaded = false;
	private String                            playerName     = null;
	private ScrollText bonusPanel;
	private String                            eventTitle     = null;
	/**
	 * Starts empty rather than null so drawPopup's width measurement and the error log work before
	 * any event has been accepted.
	 */
	private String                            gameEventHeader = "";
	/**
	 * Package-private so the display tasks can read and clear it; null means no event is pending
	 * or shown. displayEvent2 sets it, and hide and the tasks clear it.
	 */
	BaseEvent                    currentEvent;

  /**
   * Constructor for this dialog box.
   */
  public PopupGameEvent(final String playerName,
			final String eventTitle)
  {
	  this.playerName  = playerName;
	  this.eventTitle  = eventTitle;

	  
    // Created with empty text at the position and size given by settings; displayEvent2 replaces
    // the text for each accepted event.
    messageBox = new ScrollText("", settings.messageBoxX, settings.messageBoxY, settings.messageBoxWidth, settings.messageBoxHeight, 16711422, Theme.getPlainStyle());

    // drawPopup paints nothing until isVisible becomes true.
    this.isVisible = false;

    // Load failures are logged and swallowed, so construction still succeeds with the header
    // images left null.
    try {
	    if (backgroundImage == null) {
		    headerBackground   =  ResourceAccess.loadImage2(tileSettings.iconSpotFive);
		    headerShadow       =  ResourceAccess.loadImage2(tileSettings.iconHeaderShadow);
	    }
    } catch (Exception e) {
	    gameStatistics.error("PopupGameEvent/loadGraphics(), !!e: "+e);
	    e.printStackTrace();
    }

  }
  
  /**
   * Adds a blank line and a localized gold line only when the event's source game has a rank count
   * above zero; the key depends on whether the platform reports the main package. Example: rank
   * count 3 appends "\n\n" plus the gameover_gold text for 3. A null source or a count of 0
   * returns the message unchanged.
   */
  private static String appendGoldInfo(String eventMessage, DataEvent dataEvent)
	{
		final Game g = dataEvent.getSource();
		if (g != null && g.getRankCount() > 0) {
			final String goldKey = GameManager.getInstance().getPlatform().isMainPackage() ?
					"gameover_gold" : "gameover_gold_free";
			eventMessage = eventMessage + "\n\n" +
						LocalizedResources.getString(goldKey, g.getRankCount());
		}
		return eventMessage;
	}
  
  /**
   * When the game config's hidden flag is set, adds the bet outcome. A win shows the game's bet
   * saldo and a loss shows the config's speed value, both with the config's currency (label) as unit.
   * Otherwise the message is returned unchanged.
   */
  private static String appendBetInfo(String eventMessage, DataEvent dataEvent, boolean isMeWinner)
	{
		final Game g = dataEvent.getSource();
		if (g != null) {
			GameConfig gc = g.getGameConfig();
			if (gc != null) {
				// The hidden flag is what the log calls bet mode; without it, or with a null
				// source or config, the message passes through unchanged.
				if (gc.hidden) {
					log2.debug("PopupGameEvent/appendBetOnGameInfo() isBetMode=true, g.betSaldoAmount=" + g.gameResults.betSaldoAmount + ", isMeWinner=" + isMeWinner);
					if (isMeWinner) {
						eventMessage = eventMessage + "\n\n" +
							Localizer.format("gameover_bet_won", TextUtils.formatFloatWithUnit(g.gameResults.betSaldoAmount, gc.label));
					} else {
						eventMessage = eventMessage + "\n\n" +
							Localizer.format("gameover_bet_lost", TextUtils.formatFloatWithUnit(gc.speed, gc.label));
					}
				} else {
					log2.debug("PopupGameEvent/appendBetOnGameInfo() isBetMode=false");
				}
			}
		}
		return eventMessage;
	}
  
  /**
   * Returns the current object from l.b().n() as a k_2 only when its "type" property equals
   * "ingame", otherwise null; putting the literal first keeps a missing property from throwing.
   */
  private static k_2 currentIngameScreen() {
	  final o current = l.b().n();
	  if ("ingame".equals((String) current.b("type"))) {
		  return (k_2)current;
	  }
	  return null;
  }
  
  /**
   * Clearing both fields stops drawPopup and lets the next displayEvent2 skip its wait loop.
   */
  public final void hide()
  {
    this.isVisible = false;
    this.currentEvent = null;
  }  
  
  /**
   * Nothing is drawn while hidden. When visible with no current event it logs and returns. Types 7
   * and 8 get the game-over layout and all other types get the header and message box. Any
   * exception is logged and not rethrown, so one failed frame does not reach the caller.
   */
  public final void drawPopup(final p pg)
  {
	
	  if (this.isVisible) {

      if (currentEvent == null) {
        gameStatistics.error("PopupGameEvent/print() currentGameEvent is null! gameEventHeader="+gameEventHeader);
        return;
      }

      try {

		  if (currentEvent.getType()==7 ||
				  currentEvent.getType()==8) {
			  
			  // Same lazy load as in displayEvent2, so painting works even if it runs before any
			  // dialog was built.
			  if (!graphicsLoaded) {
	            overlayImage        =  ResourceAccess.loadImage2(tileSettings.iconOverlay);
	            headerIcon          =  ResourceAccess.loadImage2(tileSettings.iconHeader);
	            rankPanel          =  ResourceAccess.loadImage2(tileSettings.iconLap);
	            rankFrame          =  ResourceAccess.loadImage2(tileSettings.iconGold);
	            rankIcon          =  ResourceAccess.loadImage2(tileSettings.iconRankBadge);
	            winnerBanner       =  ResourceAccess.loadImage2(tileSettings.iconSpeed);
	            trophyIcon          =  ResourceAccess.loadImage2(tileSettings.iconHeart);
	            bodyIcon           =  ResourceAccess.loadImage2(tileSettings.iconBody);
	            
	            graphicsLoaded = true;
			  }
		    pg.a(Theme.getSelectedStyle());
		    pg.a(0);
		    // Centers the image on dialogCenterX and aligns its bottom to dialogBottom: width 200
		    // and center 120 give x = 120 - 100 = 20.
		    pg.a(dialogImage, settings.dialogCenterX - dialogImage.c() / 2, settings.dialogBottom - dialogImage.d());
		    pg.a(overlayImage, settings.overlayX, settings.overlayY);		    
		    pg.a(headerIcon, settings.overlayX , settings.overlayY);
		    
		    // Assumes type 7 and 8 events are DataEvent instances; any other class throws
		    // ClassCastException, which the catch below logs.
		    DataEvent gameEvent = (DataEvent) currentEvent;

		    if (currentEvent.getType() == 7) {
		    // Codes 1 and 2 draw the winner layout and codes 3 and 4 the rank layout. Code 1 with
		    // a null message leaves out the body icon. Any other code draws only the shared
		    // dialog, overlay and header images.
		    switch (gameEvent.getCode()) {
		    case 1:
		    	if (gameEvent.getMessage()==null) {
			    pg.a(winnerBanner, settings.winnerBannerX, settings.winnerBannerY);
			    pg.a(trophyIcon, settings.trophyX, settings.trophyY);
		    	} else {
		    	    pg.a(bodyIcon, settings.bodyIconX, settings.bodyIconY);
				    pg.a(winnerBanner, settings.winnerBannerX, settings.winnerBannerY);
				    pg.a(trophyIcon, settings.trophyX, settings.trophyY);		    		
		    	}		    
		    break;
		    case 2:
		    	pg.a(bodyIcon, settings.bodyIconX, settings.bodyIconY);
	            pg.a(winnerBanner, settings.winnerBannerX, settings.winnerBannerY);
	            pg.a(trophyIcon, settings.trophyX, settings.trophyY);
		    	bonusPanel.print2(pg);
		    break;
		    case 3:
		    	pg.a(rankIcon, settings.rankIconX, settings.rankIconY);
		    	pg.a(rankPanel, settings.rankPanelX, settings.rankPanelY);
		    	pg.a(rankFrame, settings.rankFrameX, settings.rankFrameY);		    	
		    	// Text baselines are raised by ImageUtils.getSixthInset of the current font. Under
		    	// the rank payload, code 3 writes the event title and code 4 writes the detail.
		    	pg.a(gameEvent.getPayload().toString(), settings.rankTextX, settings.rankTextY - ImageUtils.getSixthInset(pg.e()));
		    	pg.a(gameEvent.getTitle(), settings.rankTextX, settings.rankNameY - ImageUtils.getSixthInset(pg.e()));
	
		    break;
		    case 4:
		    	pg.a(rankIcon, settings.rankIconX, settings.rankIconY);
		    	pg.a(rankPanel, settings.rankPanelX, settings.rankPanelY);
		    	pg.a(rankFrame, settings.rankFrameX, settings.rankFrameY);		    	
		    	pg.a(gameEvent.getPayload().toString(), settings.rankTextX, settings.rankTextY - ImageUtils.getSixthInset(pg.e()));
		    	pg.a(gameEvent.getDetail(), settings.rankTextX, settings.rankNameY - ImageUtils.getSixthInset(pg.e()));		
		    break;
		    }		    
		    } else {
		    	// Type 8 always uses the winner layout with the bonus panel, whatever its code.
		    	pg.a(bodyIcon, settings.bodyIconX, settings.bodyIconY);
	            pg.a(winnerBanner, settings.winnerBannerX, settings.winnerBannerY);
	            pg.a(trophyIcon, settings.trophyX, settings.trophyY);
		    	bonusPanel.print2(pg);
		    }
			 
		} else {
		    // Generic events: the background is bottom-aligned to eventBackgroundBottom, and the
		    // header and shadow images are drawn at the overlay position.
		    pg.a(backgroundImage, settings.eventBackgroundX, settings.eventBackgroundBottom - backgroundImage.d());
		    pg.a(headerBackground, settings.overlayX, settings.overlayY);
		    pg.a(headerShadow, settings.overlayX, settings.overlayY);
		    pg.a(Theme.getSelectedStyle());
		    pg.a(0);
		    // halfHeaderWidth is halved again on the next line, so the header starts a quarter of
		    // its width left of eventHeaderX. A header 80 pixels wide gives halfHeaderWidth 40 and
		    // x = eventHeaderX - 20.
		    final int halfHeaderWidth = pg.e().a(gameEventHeader) / 2;
		    pg.a(gameEventHeader, settings.eventHeaderX - halfHeaderWidth / 2, settings.eventHeaderY - ImageUtils.getSixthInset(pg.e()));
		    messageBox.print2(pg);
		}

      } catch (Exception e) {
        gameStatistics.error("PopupGameEvent/print(), !!e: "+e+". currentGameEvent="+currentEvent);
        e.printStackTrace();
      }
           
    }
  }  
	  
  /**
   * Called with an event that buildEventText has usually prepared already. It may block the
   * calling thread while an earlier event is still being set up. It then either replaces the
   * current event or drops the new one, depending on category, and schedules the matching display
   * task.
   */
  public final void displayEvent2(final BaseEvent event) {

	  q rankImage = null;
	  q bodyImage = null;
	  q trophyImage = null;

	    // Display time in milliseconds. Types 0 and 2 to 5 keep this 10 second default.
	    int delay = 10000;

		// An in-game screen stores the event its dialog is showing in its "event" property;
		// comparing that with currentEvent tells whether the pending event is on screen yet.
		k_2 ingameCurrent = currentIngameScreen();

	    if (gameStatistics.isDebugEnabled()) {
	      gameStatistics.debug("PopupGameEvent/displayEvent() event: "+event.getType()+", "+event.getMessage()+", prio: "+event.getCategory()+", current: "+ingameCurrent+", isEDT: "+ l.b().d());
	    }

		BaseEvent currentDialogEvent = (ingameCurrent != null) ?
				(BaseEvent) ingameCurrent.b("event"):
					null;
	    // wait until the currentGameEvent is handled completely...
	    if (currentEvent != null && (ingameCurrent == null || currentEvent != currentDialogEvent)) {
	      // Polls every 20 ms, blocking this thread, until an in-game screen is current and its
	      // "event" is the very object in currentEvent. Entered only when an event is pending but
	      // not yet shown. An interrupt is printed and polling goes on.
	      do {
	    	try {
		        Thread.sleep(20);
	    	} catch (InterruptedException e) {
	    		e.printStackTrace();
	    	}

	        if (gameStatistics.isDebugEnabled()) {
	          gameStatistics.debug("PopupGameEvent/displayEvent() waiting");
	        }

		    ingameCurrent = currentIngameScreen();
		    // With no in-game screen, currentDialogEvent keeps its last value, and the loop
		    // condition keeps waiting anyway.
		    if (ingameCurrent != null) {
		      currentDialogEvent = (BaseEvent) ingameCurrent.b("event");
		    }
	      } while (ingameCurrent == null || currentEvent != currentDialogEvent);
	    }

	    // A higher category wins. The new event is taken when nothing is current, when its
	    // category is at least the current one, or when no in-game screen exists. Example: current
	    // 2 and new 3 disposes the shown dialog and replaces it; current 3 and new 2 with a screen
	    // falls to the final branch and is dropped.
	    if (currentEvent == null || currentEvent.getCategory()<=event.getCategory() || ingameCurrent == null) {
	      // Both branches call bb() on the in-game screen before replacing it, so a lower or equal
	      // category dialog is closed first; they differ only in the log text.
	      if (currentEvent != null && currentEvent.getCategory()<event.getCategory() && ingameCurrent != null) {
	        if (gameStatistics.isDebugEnabled()) {
	          gameStatistics.debug("PopupGameEvent/displayEvent() disposing current dialog because prio is lower");
	        }
            ingameCurrent.bb();
	      } else if (currentEvent != null && currentEvent.getCategory()==event.getCategory() && ingameCurrent != null) {
	        if (gameStatistics.isDebugEnabled()) {
	          gameStatistics.debug("PopupGameEvent/displayEvent() disposing current dialog because prio is equal");
	        }
	        ingameCurrent.bb();
	      }

	      // Label and message are whatever buildEventText wrote onto the event, so the message box
	      // shows the formatted text.
	      gameEventHeader = event.getLabel();
	      final String text = event.getMessage();
	      messageBox.setText(text);

	      
	      // Types 1, 18 and 23 get 5000, 17 and 22 get 15000, and 34 gets 6000. Types 7, 8 and any
	      // unlisted type get -1, which both tasks turn into 0 before passing it on.
	      switch (event.getType()) {
	      case 0:
	      case 2:
	      case 3:
	      case 4:
	      case 5:
	      break;
	      case 1:
	    	  delay = 5000;
	      break;
	      case 7:
	    	  delay = -1;
	      break;	  
	      case 8:
	    	  delay = -1;
	      break;	  
	      case 17:
	    	  delay = 15000;
		      break;
	      case 18:
	    	  delay = 5000;
		      break;	
	      case 22:
	    	  delay = 15000;
	      break;
	      case 23:
	    	  delay = 5000;
	      break;	      
	      case 34:
	    	  delay = 6000;
		      break;		      
	      default:
	    	  delay = -1;     
	    	  break;
	      }
	      
	      
	      // Must be set before a task is scheduled. Each task captures owner.currentEvent when it
	      // runs and clears it only if it is still that event.
	      currentEvent = event;

	      if (gameStatistics.isDebugEnabled()) {
	        gameStatistics.debug("PopupGameEvent/displayEvent() setting currentGameEvent to new event: "+currentEvent.getType()+", "+currentEvent.getMessage());
	      }	
	      
	      // A timer left from the previous event is cancelled so it cannot act on the new one.
	      if (this.dismissTimer != null) {
	    	  this.dismissTimer.cancel();
	    	  this.dismissTimer = null;
	      }	  
	      
		  if (currentEvent.getType()==7 ||
			  currentEvent.getType()==8) {
		        
			  if (!graphicsLoaded) {
		            overlayImage        =  ResourceAccess.loadImage2(tileSettings.iconOverlay);
		            headerIcon          =  ResourceAccess.loadImage2(tileSettings.iconHeader);
		            rankPanel          =  ResourceAccess.loadImage2(tileSettings.iconLap);
		            rankFrame          =  ResourceAccess.loadImage2(tileSettings.iconGold);
		            rankIcon          =  ResourceAccess.loadImage2(tileSettings.iconRankBadge);
		            winnerBanner       =  ResourceAccess.loadImage2(tileSettings.iconSpeed);
		            trophyIcon          =  ResourceAccess.loadImage2(tileSettings.iconHeart);
		            bodyIcon           =  ResourceAccess.loadImage2(tileSettings.iconBody);
		            
		            graphicsLoaded = true;
				  }
		      
		      // The dialog component built here carries the banner or rank image and sits at the
		      // top of dialogPanel; a separate title component is built further down.
		      s dialog    = new s();
		      dialog.a("DialogBodyGameEvent");
		      dialog.am().a(Theme.getPressedStyle());
		      dialog.am().b(4);
		      // The border is one twentieth of l.b().r(); a value of 240 gives 12.
		      final int borderWidth = l.b().r() / 20;
		      dialog.am().b(borderWidth, 7, 0, 0);
		      // dialogContainer puts dialogPanel at "Center". dialogPanel takes the image
		      // component first, then the text area, in the order f adds them.
		      final h_2 dialogContainer = new h_2(new a_2());
		      dialogContainer.p(false);
		      final h_2 dialogPanel = new  h_2(new b_2(2));
		      dialogContainer.a((Object) "Center", (f_2) dialogPanel);

		      // This local shadows the messageBox field; the field keeps the text displayEvent2
		      // set earlier, and only this area carries the dialog text.
		      final TransTextArea messageBox  = new TransTextArea(2, 40);
		      messageBox.a(false);
		      messageBox.a("DialogBodyGameEvent");
		      messageBox.am().b(4);
		      messageBox.an().b(4);
		      messageBox.am().a(Theme.getSelectedStyle());
		      messageBox.an().a(Theme.getSelectedStyle());

		      // The inset is one twenty-fifth of l.b().r(), so 250 gives 10; the other two values
		      // are zero.
		      final int imageInset = l.b().r() / 25;
		      final int imageMargin = 0;

		      dialog.am().b(imageMargin, imageMargin, imageInset, imageInset);
		      messageBox.am().b(imageMargin, imageMargin, imageInset, imageInset);
		      messageBox.an().b(imageMargin, imageMargin, imageInset, imageInset);

		      final DataEvent gameEvent = (DataEvent) currentEvent;

		      if (currentEvent.getType() == 7) {
		      // Same code split as drawPopup. Code 1 with a null message shows only the translated
		      // "congratulation" text and no text area. Codes 3 and 4 set trophyImage to null, so
		      // the title carries no icon.
		      switch (gameEvent.getCode()) {
		      case 1:
		    	  if (gameEvent.getMessage()==null) {
		    	        bodyImage = bodyIcon;
		    	        dialog.e(Localizer.translate("congratulation"));
		    	        dialogPanel.f(dialog);
		    	        trophyImage = trophyIcon;
		    	  } else {
		    	        bodyImage = bodyIcon;
			    	    dialog.b(winnerBanner);
			  	        dialogPanel.f(dialog);
			  	        trophyImage = trophyIcon;
			  	        messageBox.e(eventMessage);
				        dialogPanel.f(messageBox);		    		 
		    	  }

		      break;
		      case 2:
		    	    bodyImage = bodyIcon;
		    	    dialog.b(winnerBanner);
		  	        dialogPanel.f(dialog);
		  	        trophyImage = trophyIcon;		    	    
		  	        messageBox.e(eventMessage);
			        dialogPanel.f(messageBox);
	
		      break;
		      case 3:
		    	  	rankImage = rankIcon;
		    	  	dialog.b(rankFrame);
		    	  	dialogPanel.f(dialog);
		  	        trophyImage = null;
		    		// Example text: the translated "your_rank", then ": " and the payload, such as
		    		// 2, then a blank line and eventMessage. The buffer grows past its initial
		    		// capacity of 30 as needed.
		    		final StringBuffer buf = new StringBuffer(30);
		    		buf.append(Localizer.translate("your_rank")).append(": ").append(gameEvent.getPayload());
		    		buf.append("\n\n").append(eventMessage);
		    		messageBox.e(buf.toString());
		    		dialogPanel.f(messageBox);	    	  

		      break;
		      case 4:
		    	  	rankImage = rankIcon;
		       	    dialog.b(rankFrame);
		    	  	dialogPanel.f(dialog);
		  	        trophyImage = null;
		    		final StringBuffer buf2 = new StringBuffer(30);
		    		buf2.append(Localizer.translate("your_rank")).append(": ").append(gameEvent.getPayload());
		    		buf2.append("\n\n").append(eventMessage);
		    		messageBox.e(buf2.toString());
		    		dialogPanel.f(messageBox);	    	
		      break;
		      }
		      } else {
		    	    bodyImage = bodyIcon;
		    	    dialog.b(winnerBanner);
		  	        dialogPanel.f(dialog);
		  	        trophyImage = trophyIcon;
		  	        messageBox.e(eventMessage);
			        dialogPanel.f(messageBox);
		      }

		      // The dialog's only command.
		      final e_2 okCommand = new e_2(Localizer.translate("ok"));

		      

		      // This title component, given the trophy icon for winner layouts, is what
		      // DialogDisplayTask receives as its dialog, with dialogContainer as its body.
		      final s titleDialog = new s(" ");
			  if (trophyImage != null) {
				  titleDialog.b(trophyImage);
			  }
		      titleDialog.a("DialogTitleGameEvent");		      
		      titleDialog.am().b(4);
		      titleDialog.am().b(0, 0, 0, 0);

		      UIHelper.logEdtState();

		      // The maximum width handed to the dialog is one eighth of l.b().q().
		      final int preferredWidth = l.b().q() / 8;
		      // The task builds the dialog through UIHelper.buildGameEventDialog with the delay (a
		      // negative value becomes 0) and clears currentEvent after that call returns.
		      l.b().a(new DialogDisplayTask(this, titleDialog, dialogContainer, okCommand, delay, preferredWidth));
		      
		  } else {
			  // All other types show gameEventHeader and the message box text through
			  // EventDisplayTask, which clears currentEvent the same way.
			  l.b().a(new EventDisplayTask(this, delay));
		  }		  
		  
		  
  	    }  else if (currentEvent != null && currentEvent.getCategory()>event.getCategory() && ingameCurrent != null) {
			// The new event is dropped, not queued, while a dialog of a higher category is shown.
			if (gameStatistics.isDebugEnabled()) {
				gameStatistics.debug("PopupGameEvent/displayEvent() returning because higher prio dialog is shown");
			}
	    }
  } 
  
	/**
	 * Returns the field message box's text as last set by displayEvent2; EventDisplayTask reads it
	 * when it shows the message.
	 */
	public final String getMessageText() {
	  return messageBox.getText();
	}
  
  /**
   * Transfer the event fields to the local dialog variables.
   *
   * @param event Gameserver event instance.
   */
  public final void buildEventText(final BaseEvent event)
  {
    // Any exception is logged and swallowed; setMessage and setLabel below are then skipped, so
    // the event keeps its original text. Casting the payload, or using gEvent when it is null, can
    // throw here.
    try {

      String eventMessage = null, eventHeader, eventTimestamp = null;
      
      

      // The default header is the event timestamp formatted as a duration; many types replace it
      // with a translated heading.
      eventTimestamp = TextUtils.formatDuration((long)(event.getTimestamp()));
      eventHeader = eventTimestamp;

	final DataEvent        gEvent;
	ErrorEvent             fEvent=null;
		  
      // Kind 2 is read as DataEvent and anything else as ErrorEvent; the other reference stays
      // null, so each type case relies on the matching kind.
      if (event.getKind() == 2) {	
			gEvent=(DataEvent)event;
      } else {
			fEvent=(ErrorEvent)event;
			gEvent = null;
      } 
      
      // Within each type, the code selects the resource key and arguments. A code with no case
      // leaves eventMessage null, and that null is written onto the event at the end.
      switch (event.getType()) {
      case 0:
	       switch (gEvent.getCode()) {
		     case 1:
		    	 eventMessage = LocalizedResources.getString("event_gs_om", gEvent.getMessage());
		      break;
		      case 3:
		    	  eventMessage = LocalizedResources.getString("event_gs_oo", new String[]{gEvent.getTitle(), gEvent.getMessage()});
	    	      break;
		      default:
		    	  eventMessage = null;
		    	  break;
	    	    }
        break;
      case 1:
    	  eventHeader = Localizer.translate("gev_spot");
	       	switch (gEvent.getCode()) {
		     case 1:
		    	 eventMessage = LocalizedResources.getString("event_sr_m", gEvent.getMessage());
		      break;
		      case 2:
		    	    // When the title equals this player's name, the variant that takes only the
		    	    // message is used; otherwise the title is passed as well.
		    	    if (playerName.equals(gEvent.getTitle())) {
		    	      eventMessage = LocalizedResources.getString("event_sr_mtme", gEvent.getMessage());	    		  
		    	    } else {
		    	      eventMessage = LocalizedResources.getString("event_sr_mt", new String[]{gEvent.getTitle(), gEvent.getMessage()});
		    	    }
	    	      break;
	  			case 3:
		    			   eventMessage = LocalizedResources.getString("event_sr_o", new String[]{gEvent.getTitle(), gEvent.getMessage()});
		  			
		  			break;
	  			case 4:	
	    	    		eventMessage = LocalizedResources.getString("event_sr_ot", new String[]{gEvent.getTitle(), gEvent.getDetail(), gEvent.getMessage()});
	    	     break;
	    	    }
        break;
      case 2:
    	  eventHeader = Localizer.translate("gev_record");
    	  switch (gEvent.getCode()) {
	     case 1:
	    	 eventMessage = LocalizedResources.getString("event_nr_m", gEvent.getMessage());
	      break;
	  case 3:
		  eventMessage = LocalizedResources.getString("event_nr_o",  new String[]{gEvent.getTitle(), gEvent.getMessage()});
            break;
             }
    	break;
      case 3:	
  		eventHeader = Localizer.translate("gev_ranking");
    	  switch (gEvent.getCode()) {
	     case 1:
	    	 eventMessage = LocalizedResources.getString("event_nl_m");
	      break;
	     case 2:
		    eventMessage = LocalizedResources.getString("event_nl_mt");
		  break;
	    case 3:
		  eventMessage = LocalizedResources.getString("event_nl_o", gEvent.getTitle());
            break;
	    case 4:
		  eventMessage = LocalizedResources.getString("event_nl_ot", gEvent.getDetail());
	  	break;
    }
    break;  
	  case 4:
	   		eventHeader = Localizer.translate("gev_ranking");
	    	  switch (gEvent.getCode()) {
		     case 1:
		    	 eventMessage = LocalizedResources.getString("event_nloo_m");
		      break;
		     case 2:
			      eventMessage = LocalizedResources.getString("event_nloo_mt", gEvent.getDetail());
			  break;
		    case 3:
			  eventMessage = LocalizedResources.getString("event_nloo_o", gEvent.getTitle());
	              break;
		    case 4:
			  eventMessage = LocalizedResources.getString("event_nloo_ot", gEvent.getDetail());
		  	break;
	    }
	    break;  	  
      case 5:
	       switch (gEvent.getCode()) {
		     case 2:
			    eventMessage = LocalizedResources.getString("event_pe_mt",new String[]{
				     gEvent.getTitle(),
				     event.getMessage()});
		         break;
		      case 3:
				  eventMessage = LocalizedResources.getString("event_pe_o",new String[]{
					    gEvent.getTitle(),
					    event.getMessage()});
		    	  break;
	    	    	case 4:
					 eventMessage = LocalizedResources.getString("event_pe_ot",new String[]{
						     gEvent.getTitle(),
						     gEvent.getDetail(),                                                            
						     gEvent.getMessage()});	    	    		
    	    	  break;
	       }
        break;
      case 6:
			eventMessage = LocalizedResources.getString("event_ownerexited", gEvent.getTitle());
	  break;  
      case 7:
  	switch (gEvent.getCode()) {
	case 1:
		// For a payload starting with "singleplayer", only the text after its last '=' is passed;
		// "singleplayer;pts=42" would pass "42". Without any '=', lastIndexOf gives -1 and the
		// whole payload is passed.
		if (gEvent.getPayload().toString().startsWith("singleplayer") ) {
	                eventMessage = LocalizedResources.getString("event_go_s" , 
	                		gEvent.getPayload().toString().substring(gEvent.getPayload().toString().lastIndexOf('=')+1) );
		} else {
			eventMessage = LocalizedResources.getString("event_go_m");
		}
		break;
	    case 2:
		  eventMessage = LocalizedResources.getString("event_go_mt", gEvent.getDetail());
		  break;
	    case 3:
		  eventMessage = LocalizedResources.getString("event_go_o", gEvent.getTitle());
              break;
	    case 4:
		  eventMessage = LocalizedResources.getString("event_go_ot", gEvent.getDetail());
	  	break;
  }
  	// Codes 1 and 2 count as a win for the bet line; codes 3 and 4 count as a loss.
  	final boolean isMeWinner = gEvent.getCode() == 1 || gEvent.getCode() == 2;
  	eventMessage = appendBetInfo(appendGoldInfo(eventMessage, gEvent), gEvent, isMeWinner);
  	// The local shadows the field, so the full text is copied here for displayEvent2's dialog.
  	this.eventMessage = eventMessage;
	break;	
      case 8:	
	    	  switch (gEvent.getCode()) {
		    case 3:
			  eventMessage = LocalizedResources.getString("event_go_osp");
	              break;
		    case 4:
			  eventMessage = LocalizedResources.getString("event_go_ost");
		  	break;
    }
		 // Type 8 is always treated as a win for the bet line.
		 eventMessage = appendBetInfo(appendGoldInfo(eventMessage, gEvent), gEvent, true);
		 this.eventMessage = eventMessage;
		 break;   
      case 9:	
	  	    	  switch (gEvent.getCode()) {
	  		    case 3:
	  			  eventMessage = LocalizedResources.getString("event_gocp");
	  	              break;
	  		    case 4:
	  			  eventMessage = LocalizedResources.getString("event_goct");
	  		  	break;
	      }
	    	     break;  			  				 
      case 17:
  		    eventHeader = event.getLabel();
  		    // Types 17, 18 and 22 to 26 keep the event's own label and take the ErrorEvent's
  		    // message as they are.
  		    eventMessage = fEvent.getMessage();
  		break;
      case 18:
		    eventHeader = event.getLabel();
		    eventMessage = fEvent.getMessage();
		break;
      case 19:
    		// Type 19 takes both header and message from fixed resource keys and ignores the
    		// event's fields.
    		eventHeader = LocalizedResources.getString("sevent_con_dead_i_h");
    		eventMessage = LocalizedResources.getString("sevent_con_dead_i");
    		
    	break;
      case 22:
		    eventHeader = event.getLabel();
		    eventMessage = fEvent.getMessage();
		break;
      case 23:
		    eventHeader = event.getLabel();
		    eventMessage = fEvent.getMessage();
		break;
      case 24:
		    eventHeader = event.getLabel();
		    eventMessage = fEvent.getMessage();
		break;
      case 25:
		    eventHeader = event.getLabel();
		    eventMessage = fEvent.getMessage();
		break;
      case 26:
  		    eventHeader = event.getLabel();
  		    eventMessage = fEvent.getMessage();
  		break;     
  	  case 34:
  		  eventHeader = Localizer.translate("gev_goodie");
  		// The payload must be a Bullet. For code 1 the symbol picks the text: 'G' gold with the
  		// ammo count, 'T' thief (ammo 0 uses thief0, otherwise the absolute value, so -5 shows 5),
  		// 'H' hideout. Any other symbol gets a fixed English sentence.
  		final Bullet bullet = (Bullet)gEvent.getPayload();
  	       switch (gEvent.getCode()) {
		     case 1:
		    	 if (bullet.getSymbol()=='G') {
		    		 eventMessage = Localizer.format("gev_goodie_gold", bullet.getAmmo());
		    	 } else
		    	 if (bullet.getSymbol()=='T') {
		    		 if (bullet.getAmmo()==0) {
		    			 eventMessage = Localizer.translate("gev_goodie_thief0");
		    		 } else {
		    			 eventMessage = Localizer.format("gev_goodie_thief", Math.abs(bullet.getAmmo()));
		    		 }
		    	 } else
		    		 if (bullet.getSymbol()=='H') {
		    			 eventMessage = Localizer.format("gev_goodie_hideout", bullet.getAmmo());
			    	 } else
			    	 {
			    		 eventMessage = "You reached a goodie spot of type "+bullet.getSymbol();
			    	 }
		      break;
		      case 3:
		    	  // Code 3 builds a fixed German sentence with the title, symbol and ammo, without
		    	  // going through the resources.
		    	  eventMessage = gEvent.getTitle()+" hat einen Goodie Spot vom Typ "+bullet.getSymbol()+" erreicht. Einheiten: "+bullet.getAmmo();
	    	      break;
	    	    }  		  
  		  break;  
      default:
        // Unlisted types prefix the timestamp to the event's own label and keep its message.
        eventHeader = eventTimestamp + " " + event.getLabel();
        eventMessage = event.getMessage();
        break;
      }

      // Written back onto the event, where displayEvent2 later reads them through getLabel and
      // getMessage.
      event.setMessage(eventMessage);
      event.setLabel(eventHeader);

    } catch (Exception e) {
      gameStatistics.error("PopupGamEvent/finalizeEvent() !!e: "+e);
      e.printStackTrace();
    }
  }
  
  /**
   * Read by EventDisplayTask as the heading of a plain event message.
   */
  public final String getGameEventHeader() {
	  return gameEventHeader;
  }
}
