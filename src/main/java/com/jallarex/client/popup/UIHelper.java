package com.jallarex.client.popup;

import com.sun.lwuit.a_2;
import com.sun.lwuit.e_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.k_2;
import com.sun.lwuit.l;
import com.sun.lwuit.n;
import com.sun.lwuit.o;
import com.sun.lwuit.q;
import com.sun.lwuit.s;
import com.sun.lwuit.ah;
import com.sun.lwuit.ai;
import com.sun.lwuit.f.b_2;
import com.sun.lwuit.f.c_2;
import com.sun.lwuit.h.f;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Settings2;
import com.jallarex.client.event.BaseEvent;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.game.screens.AbstractPage;
import com.jallarex.client.event.popup.BorderPainter;
import com.jallarex.client.event.popup.TransLabel;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.statistics.TextUtils;
import c.a.a.d_2;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Creates popups, dialogs and the "Please wait" screen and gives access to utility methods for images and sizes.
 */
public final class UIHelper
{
	protected final static d_2 log = d_2.getLogger();
	
	//currently showing dialog or null
	public static k_2 currentDialog;

	/**
	 * Also stored in currentDialog by showWaitPopup2, so disposeCurrentPopup2 acts on it through
	 * currentDialog.
	 */
	static k_2 waitDialog;

	/**
	 * Set to true by showWaitPopup2; disposeCurrentPopup2 waits while it stays true, for at most
	 * five seconds.
	 */
	static boolean waitPopupShowing = false;
	/**
	 * Loaded lazily by createProgressIndicator; only waitCircleImage is checked, so a failed first
	 * load is retried on the next call.
	 */
	private static q waitCircleImage;
	private static q waitCircleSmallImage;
	
	//cached background icon of game event dialogs
	private static q gameEventIcon;

	/** 
	 * Wraps a command into a Button with padding around it.
	 */
	public static a_2 wrapCommandWithPadding(final e_2 command, final o component)
	{
		final a_2 wrapper = new a_2(command);
		wrapper.am().b(4);
		wrapper.an().b(4);
		wrapper.al().b(4);
		
		final int padding = component.z() / 45;
		wrapper.am().b(padding, padding, 2, 2);
		wrapper.an().b(padding, padding, 2, 2);
		wrapper.al().b(padding, padding, 2, 2);

		return wrapper;
	}

	/** 
	 * Wraps a text into a Button with padding around it.
	 */
	public static a_2 wrapWithPadding(String str, o component)
	{
		final a_2 wrapper = new a_2(str);
		wrapper.am().b(4);
		wrapper.an().b(4);
		wrapper.al().b(4);
		
		final int padding = component.z() / 45;
		wrapper.am().b(padding, padding, 2, 2);
		wrapper.an().b(padding, padding, 2, 2);
		wrapper.al().b(padding, padding, 2, 2);

		return wrapper;
	}

	/**
	 * Builds the game event dialog, shows it and returns the command it yields. The title, content
	 * and icon settings come from the caller; baseEvent may be null and is then not stored.
	 */
	public static e_2 buildGameEventDialog( s title, f_2 txtArea, e_2[] commands,
			int type, boolean icon, long timeout, int screenMargin, BaseEvent baseEvent)
	{
		int gap;
		int width;
		int height;

		final k_2 dialog = new GameEventDialog();
		
		//we use a ingame event label as type
		dialog.a( "type", "ingame" );
		
		//store the base event in the dialog
		if( baseEvent != null){
			dialog.a("event", baseEvent);
		}
		
		dialog.e( type);
		dialog.a( (com.sun.lwuit.a.f) null );
		dialog.b( (com.sun.lwuit.a.f) null );
		dialog.a( new com.sun.lwuit.f.a_2() );

		if ( commands != null )
		{

			if ( k_2.bi() )
			{
				// Rows are ceil(length / 2): 3 commands give 1 + 1 = 2 rows, 4 give 2, and an
				// empty array still gets one row so the grid never has zero rows.
				int numRows = (commands.length / 2); // divide with Math.ceil
				if ( numRows == 0 || ((commands.length % 2) > 0) )
				{
					numRows++; // so that also single entry get an own row
				}

				// A single command gets one column; any other count uses two.
				final h_2 buttonList = new h_2( new com.sun.lwuit.f.d_2(numRows, commands.length == 1 ? 1:2) );
				if ( commands.length == 1 )
				{
					// center the button
					buttonList.am().a(0, 0, l.b().q() / 8, l.b().q() / 8);
				}

				// Add commands:
				dialog.a( (Object) "South", (f_2) buttonList );
				// With an empty array no button is added and d(0) is never reached.
				if ( commands.length > 0 )
				{
					for ( int c = 0; c < commands.length; c++ )
					{
						final a_2 button = new a_2( commands[c] );
						
						button.a("ButtonLight");
						button.p(4);
						button.am().b(4);
						button.an().b(4);
						button.al().b(4);
						buttonList.f( button);
					}
					buttonList.d(0).ap();
				}

			}
			else
			{
				// Without the button grid every command is handed to the dialog through g()
				// instead.
				for ( int c = 0; c < commands.length; c++ )
				{
					dialog.g( commands[c] );
				}
			}

			// With three or more commands no center-key command is stored.
			if( commands.length == 1){
				//store the command to be pressable with the center key
				dialog.d(commands[0]);
				
			}else if( commands.length == 2){
				//store the second command to be pressable with the center key
				dialog.d(commands[1]);
			}
		}

		//this is the main frame container
		dialog.am().b(0, 0, 0, 0);

		//align the exterior container with the new margins
		dialog.aT().a("DialogPaneGameEvent");
		
		// Without an icon both sizes are q() / 20. With an icon, q() = 240 gives width 30 and
		// height 20; gap is r() / 30, e.g. 320 gives 10.
		width = (l.b().q() / 20);
		height = (l.b().q() / 20);

		if( icon){
			//save space for the image
			width = (l.b().q() / 8);
			height = (width * 2/3);
		}
		gap = l.b().r() / 30;
		dialog.aT().am().a(gap, 2, width, height);
		dialog.aT().am().b(0,0,0,0);
		
		//style for background container for title and icon
		dialog.aW().am().e(0);
		dialog.aW().am().a(0, 0, 0, 0);

		if( icon){
			//add the background icon
			dialog.aW().am().a( (byte) 22);

			if( gameEventIcon == null){
				//load the image
				gameEventIcon = ResourceAccess.loadImage2( "/gameevent-bgicon.png");
			}
			dialog.aW().am().a( gameEventIcon);
		}

		//style for title itself
		dialog.aU().am().a(0, 0, 0, 0);
		dialog.aU().am().b(0, 0, 0, 0);

		//create a label for the icon
		String iconString = "!";
		// Type 2 shows "?"; every other type, including 3 and 5, shows "!".
		if( type == 2){
			iconString = "?";
		}else if( type == 3 || type == 5){
			iconString = "!";
		}
		s iconLabel = new s( iconString);
		
		//use styles from described title
		iconLabel.am().a( title.am());

		iconLabel.am().a( n.a(32, 1, 16) );
		iconLabel.am().a(0,0);
		iconLabel.am().b(0,0);
		iconLabel.am().b(3, 8);
		
		//use title container to group the components
		final h_2 titlePane = new h_2( new com.sun.lwuit.f.a_2());
		titlePane.p( false);
		//some alignment
		titlePane.am().b(l.b().r() / 40, l.b().r() / 100, 0, 0);
		
		//put the title into the container
		titlePane.a( (Object) "Center", (f_2) title);

		//add all as one entity as north element
		dialog.a( (Object) "North", (f_2) titlePane);
		
		//add the content as center element
		dialog.a( (Object) "Center", (f_2) txtArea);

		// A timeout of 0 leaves the dialog without one.
		if ( timeout != 0 )
		{
			dialog.a( timeout);
		}

		if( txtArea.U() || txtArea.V() ){
			dialog.p(false);
		}
		
		dialog.aK();

		//show the dialog with the given top and bottom margin
		final int sideMargin = l.b().q() / 15;
        e_2 dialogResult = dialog.a(screenMargin, screenMargin, sideMargin, sideMargin, false, true);
				
        return dialogResult;
	}

	/**
	 * Creates a new dialog with the specified properties and shows it.
	 * 
	 * @return the selected command
	 */
	public static e_2 buildDialog(String title, f_2 component, 
			e_2 primaryCommand, e_2[] commands, int type, long timeOut, boolean leftPad)
	{
		final k_2 dialog = new k_2();

		// With leftPad true, 0 is passed instead of type; the icon below still follows type.
		dialog.e( leftPad ? 0 : type);
		dialog.a( (com.sun.lwuit.a.f) null );
		dialog.b( (com.sun.lwuit.a.f) null );
		dialog.a( new com.sun.lwuit.f.a_2() );
		dialog.aW().am().e(0);
		dialog.aW().am().a(0, 0, 0, 0);

		dialog.bF();

		//intermediate dialog pane for title, content and buttons
		final h_2 result = new h_2( new com.sun.lwuit.f.a_2());
		if ( commands != null )
		{

			if ( k_2.bi() )
			{
				// Same row rule as in buildGameEventDialog: ceil(length / 2), at least one row.
				int numRows = (commands.length / 2); // divide with Math.ceil
				if ( numRows == 0 || ((commands.length % 2) > 0) )
				{
					numRows++; // so that also single entry get an own row
				}

				final h_2 buttonList = new h_2( new com.sun.lwuit.f.d_2(numRows, commands.length == 1 ? 1:2) );
				buttonList.am().b(0, dialog.z()/64);
				if ( commands.length == 1 )
				{
					// center the button
					buttonList.am().a(0, 0, l.b().q() / 8, l.b().q() / 8);
				}

				// Add commands:
				result.a( (Object) "South", (f_2) buttonList );
				if ( commands.length > 0 )
				{
					for ( int c = 0; c < commands.length; c++ )
					{
						final a_2 button = new a_2( commands[c] );
						button.p(4);
						button.am().b(4);
						button.an().b(4);
						button.al().b(4);
						buttonList.f( button);
					}
					buttonList.d(0).ap();
				}

			}
			else
			{
				for ( int c = 0; c < commands.length; c++ )
				{
					dialog.g( commands[c] );
				}
			}

			if( commands.length == 1){
				//store the command to be pressable with the center key
				dialog.d(commands[0]);
				
			}else if( commands.length == 2 && primaryCommand == null){
				//store the second command to be pressable with the center key
				dialog.d(commands[1]);
			}
		}

		dialog.aT().am().b(0, 0, 0, 0);
		dialog.aT().am().a(0, 0, 0, 0);
		
		//align the exterior container with the new margins
		result.a( "DialogPane");
		
		// Margins are fractions of z(), e.g. 320 gives 10, 5, 10, 10.
		result.am().a(dialog.z()/32, dialog.z()/64, dialog.z()/32, dialog.z()/32);
		
		// q() / 28, e.g. 240 gives 8 on every side.
		final int burgerPadding = l.b().q() / 28;
		result.am().b(burgerPadding, burgerPadding, burgerPadding, burgerPadding);
			
		// A null or empty title leaves out both the title row and its icon.
		if ( title != null  && title.length() > 0)
		{
			final ah titleTxtArea = new ah( Localizer.translate(title), 2, 30);
			titleTxtArea.a("DialogTitle");
			titleTxtArea.a(false);
			titleTxtArea.c(false);
			titleTxtArea.p(0);
			titleTxtArea.am().b(1);
			titleTxtArea.ak().e(0);
			titleTxtArea.ak().b(2,2,0,0);
			titleTxtArea.ak().a(0,0,0,0);
			
			//create a label for the icon
			String iconString = "i";
			// Defaults to "i"; type 2 gives "?", types 3 and 5 give "!".
			if( type == 2){
				iconString = "?";
			}else if( type == 3 || type == 5){
				iconString = "!";
			}
		
			s iconLabel = new s( iconString);
			iconLabel.a("PopupIcon");
			
			iconLabel.am().a( dialog.z()/100,dialog.z()/100, dialog.z()/50, dialog.z()/50);
			
			iconLabel.am().b(0, dialog.z()/65, 0, 8);
			//use title container to group the components
			final h_2 titlePane = new h_2( new com.sun.lwuit.f.a_2());
			titlePane.p( false);
			
			//put icon and title into the container
			titlePane.a( (Object) "West", (f_2) iconLabel);
			titlePane.a( (Object) "Center", (f_2) titleTxtArea);
			
			//add all as one entity as north element
			result.a( (Object) "North", (f_2) titlePane);
			
			titlePane.am().a( new BorderPainter( titleTxtArea.am().k()));
			
			titlePane.am().b( 2, dialog.z()/45);
		}
		
		result.a( (Object) "Center", component);
		
		//add the intermediate dialog pane as center element of parent dialog
		dialog.a( (Object) "Center", (f_2) result );

		//apply skin to all direct text areas of component
		if( component != null && component instanceof h_2){
			h_2 list = (h_2) component;
			
			//for all elements inside the passed container
			for ( int i = 0; i < list.aO(); i++) {
				final f_2 element = list.d(i);
				
				//skin text areas, but no text fields
				if( element instanceof ah && ! ((ah)element).h() && !(element instanceof ai)){
					element.a("DialogBody");
					element.c(false);
					element.am().e(0);
					element.an().e(0);
				}
				
			}
		}
		
		// A timeout of 0 leaves the dialog without one.
		if ( timeOut != 0 )
		{
			dialog.a( timeOut);
		}

		if( component.U() || component.V() ){
			dialog.p(false);
		}
		dialog.aK();
		
		final com.sun.lwuit.d.a_2 size = dialog.aT().A();
		final int w = size.a();
		final int h = size.b();
		log.debug("UIHelper/showDialog() width="+ w+", height="+h);
		final e_2 dialogResult;
		
		// The integer division runs first: r() = 325 gives 32 * 9 = 288. Taller content is shown
		// with 1-pixel margins; anything else uses the "Center" variant.
		if( h > l.b().r() / 10 * 9){
			dialogResult = dialog.a( 1,1,1, 1, false, true);
		}else{
			dialogResult = dialog.a( "Center", true);
		}
		
		return dialogResult;
	}

	/**
	 * Two-command dialog of type 2; the result is the command object that was selected.
	 */
	public static synchronized e_2 showDialog2(String title, String message, e_2 primaryCommand, e_2 secondaryCommand){
		return showDialogOfType( title, message, primaryCommand, secondaryCommand, 2);
	}	
	
	
	/**
	 * Shows a modal dialog with a message and two commands.
	 * 
	 * @return the selected command
	 */
	public static synchronized e_2 showDialogOfType(String title, String message, e_2 primaryCommand, e_2 secondCommand, int type)
	{
		// showTextDialog passes no primaryCommand, so with two commands the center key maps to
		// secondCommand.
		final e_2[] cmdList = new e_2[] { primaryCommand, secondCommand };
		return showTextDialog( title, message, cmdList, type, 0);
	}

	/**
	 * Shows a dialog with a message followed by a button for each command of the vector.
	 * 
	 * @param primaryCommand
	 *            the only command of the dialog itself
	 */
	public static synchronized e_2 showListDialog(final String title, final String message,
			final e_2 primaryCommand, final Vector commands)
	{
		final e_2[] cmdList;
		
		cmdList = new e_2[] { primaryCommand } ;

		final h_2 list = new h_2( new b_2(2));
		list.o(true);
		
		final TransTextArea txtArea = new TransTextArea(message);

		list.f( txtArea);
		for ( int i = 0; i < commands.size(); i++ )
		{
			final e_2 cmd = (e_2) commands.elementAt(i);
			final a_2 label = new a_2( cmd );
			label.p( 4);
			label.am().b( 1);
			label.an().b( 1);
			label.al().b( 1);
			
			list.f( label);
		}
		
		// leftPad is true, so 0 is passed as the dialog type while type 2 still picks the "?"
		// icon.
		final e_2 selected = buildDialog( title, list, primaryCommand, cmdList, 2, 0, true);

		return selected;
	}

	/** Creates a new dialog and show it modal. */
	private static e_2 showTextDialog(String title, String message, e_2[] commands, int type, long timeOut)
	{
		// If the UIManager table has an entry keyed by the message text, that entry replaces the
		// message; otherwise it is shown as given.
		final Hashtable translation = f.a().c();
		if ( translation != null && message != null)
		{
			final Object translatedText = translation.get(message);
			if ( translatedText != null )
			{
				// there is an entry:
				message = (String) translatedText;
			}
		}

		final ah txtArea = new ah( message, 3, 30);
		txtArea.a("DialogBody");
		txtArea.a(false);
		txtArea.q(2);
		txtArea.am().e(0);
		txtArea.an().e(0);
		
		return buildDialog( title, txtArea, null, commands, type, timeOut, false);
	}

	/** Shows UI, which allows user to allow payments through Paypal */
	public static void showPaypalForm(float money, String gameName, o parentForm)
	{
		final TransLabel form = new TransLabel("");
		AbstractPage.resetForm( form, true, true);
		form.e( Localizer.format( "paypal_form_title", TextUtils.formatFloatWithUnit(money, gameName)));

		form.a( AbstractPage.createTransition( false));

		form.g( PageManager.backCommand);
		form.d( PageManager.backCommand);

		// vertical box for the header
		final h_2 entryArea = new h_2( new b_2(2));
		entryArea.p(false);

		// z() / 50, e.g. 400 gives 8; the panel below uses half of it on top.
		final int margin = form.z() / 50;
		form.a( (Object) "North", (f_2) entryArea);

		final String headerTxt = Localizer.translate("paypal_screen_header");
		final TransTextArea header = new TransTextArea(headerTxt);
		header.a("TSubHeader");
		header.c(false);
		header.am().a(Theme.getSelectedStyle());
		
		entryArea.f( header);
		final s subTitle = new s("paypal_form_subtitle");
		entryArea.f( subTitle);

		//explanation panel with email input and button to enable preauthorization
		final h_2 explInput = new h_2( new b_2(2));
		explInput.p( false);
		explInput.am().e(255);
		explInput.am().a(0xffffff);
		explInput.am().a(margin/2, 0, margin, margin);
		//add this panel to the center
		form.a( (Object) "Center", (f_2) explInput);
		
		final s title1 = new s("paypal_form_header1");
		title1.am().a(Theme.getSelectedStyle());
		explInput.f( title1);
		
		final String emailTxt = Localizer.translate("pp_email_desc");
		final TransTextArea emailAdressArea = new TransTextArea(emailTxt, 1, 40);
		emailAdressArea.a(false);
		emailAdressArea.c(false);
		emailAdressArea.am().b(2, margin);
		explInput.f( emailAdressArea);

		// Email input
		final ah emailInput = ai.t(40);
		emailInput.e(50);
		if ( emailInput instanceof ai ){
			((ai)emailInput).h("abc");
		}
		emailInput.aS();
		emailInput.a("TextField");
		// Prefills the address with the stored "bet_email" setting when present.
		final String pref = Settings2.getSetting("bet_email");
		if ( pref != null )
		{
			emailInput.e(pref);
		}
		explInput.f( emailInput);

		final s title2 = new s("paypal_form_header2");
		title2.am().a(Theme.getSelectedStyle());
		title2.am().b(0, margin);
		explInput.f( title2);
		
		final String avoidDblPaymentTxt = Localizer.translate("pp_preapproval_desc");
		final TransTextArea preapprove = new TransTextArea(avoidDblPaymentTxt, 1, 40);
		preapprove.a(false);
		preapprove.c(false);
		explInput.f( preapprove);
		
		final s priceLabel = new s(Localizer.translate("entry_fee") + ": " + TextUtils.formatFloatWithUnit(money, gameName));
		priceLabel.am().a(Theme.getSelectedStyle());
		priceLabel.am().b(4);
		priceLabel.am().b(0, 0, 0, 0);
		explInput.f( priceLabel);

		// The validator wraps emailInput and is handed to the platform's PayPal button.
		final EmailValidator validator = new EmailValidator(emailInput);
		
		final f_2 paypalRegister = GameManager.getInstance().getPlatform().createPaypalButton(gameName, money, validator);
		explInput.f( paypalRegister);
		// The listener holds parentForm, so the back command acts on the form this page came from.
		form.a( new FormCloseListener( parentForm));

		form.ba();
	}

	/**
	 * Defines several attributes of a given {@link com.sun.lwuit.e.s} in a common manner.
	 * 
	 */
	public static void applyPopupStyle(com.sun.lwuit.e.s s, o form)
	{
		s.a("arial.12", Theme.getPlainStyle());
		final com.sun.lwuit.h.e_2 eb = new com.sun.lwuit.h.e_2();
		eb.a(form.am().b());
		eb.e(255);
		eb.a(0, 0, 0, 0);
		s.c(eb);
	}

	/** Runs a {@link DelayedShowTask} for the given form in a new thread. */
	public static void startBackgroundTask(o parentForm)
	{
		// Starts a new thread on every call.
		final DelayedShowTask task = new DelayedShowTask(parentForm);
		( new Thread( task)).start();
	}

	/** Shows a wait popup with the given text and a progress indicator. */
	public static void showWaitPopup2(String customText)
	{
		// A null text becomes a blank, so the text area is never built from null.
		if ( customText == null )
		{
			customText = " "; // blank text instead of none
		}

		log.debug("UIHelper/showWaitPopup() start");
		
		// Set before the dialog is built so disposeCurrentPopup2 waits for the popup threads.
		waitPopupShowing = true;
		
		waitDialog = new k_2();
		final h_2 entryArea = waitDialog.aT();
		entryArea.p( false);
		entryArea.a( "TWaitContainer");
		entryArea.a( new b_2(2));

		waitDialog.aW().am().e(0);

		//create a label with the text
		final String customTxt = Localizer.translate(customText); 
		
		TransTextArea customTxtArea = new TransTextArea(customTxt,2, 40);
		customTxtArea.c(false);
		customTxtArea.am().b( 4);
		customTxtArea.ak().b(10, 3, 0, 0);
		customTxtArea.ak().a( Theme.getPlainStyle() );
		
		entryArea.f( customTxtArea);

		final f_2 waitAnimation = createWaitContainer( null);
		waitAnimation.am().b(4);
		waitAnimation.am().a( Theme.getSelectedStyle());
		waitAnimation.am().b(0, 20, 0, 0);
		
		entryArea.f( waitAnimation);
		
		final com.sun.lwuit.d.a_2 size = entryArea.A();
		// The width is y() minus twice the spacing, e.g. 240 - 2 * 5 = 230; the height gets 25
		// extra.
		size.a( waitDialog.y() - Theme.computeSpacing()*2);
		size.b( size.b() + 25);
		entryArea.a( size);

		// Assigned before the threads start so disposeCurrentPopup2 can reach this dialog.
		currentDialog = waitDialog;

		final WaitPopupTask dialog = new WaitPopupTask();
		( new Thread( dialog)).start();
		( new Thread( new CancelTimeoutTask(waitDialog))).start();
	}

	/** Shows an independent dialog. It is not connected with any {@link Form}. */
	public static void showMessage(String msgId, String message)
	{
		// When Display.b().d() is false the call is wrapped in a MessageTask that re-enters this
		// method.
		if ( !l.b().d() )
		{
			final MessageTask task = new MessageTask(msgId, message);
			l.b().a( task);
		}
		else
		{
			showTextDialog( msgId, message, new e_2[] { new e_2("OK") }, 3, 0);
		}
	}

	/** Shows an independent dialog and allows you to specify the type. It is not connected with any {@link Form}. */
	public static synchronized void showMessageWithType(String msgId, String message, int timeout, int type)
	{
		if ( !l.b().d() )
		{
			final PopupOpener task = new PopupOpener(msgId, message, timeout, type);
			l.b().a( task);
		}
		else
		{
			// timeout, in milliseconds, is passed on unchanged as the dialog timeout.
			showTextDialog( msgId, message, new e_2[] { new e_2("OK") }, type, timeout);
		}
	}
	
	/** Shows an independent game event dialog and allows you to specify the type. It is not connected with any {@link Form}. */
	public static synchronized void showGameEventMessage(String msgId, String message, int timeout, int type, BaseEvent baseEvent)
	{
		if ( !l.b().d() )
		{
			final PopupOpenerWithListener task = new PopupOpenerWithListener(msgId, message, timeout, type, baseEvent);
			l.b().a( task);
		}
		else
		{
			final e_2 command = new e_2( Localizer.translate("ok"));
			
			//orientation: 0 = portrait, 1 = landscape
			int orientation = l.b().q() <= l.b().r() ? 0:1;
			
			//top and bottom margin of the popup
			final int height = l.b().r() - 20;
			// With r() = 320: height 300, margin 15 * 7 = 105 in portrait; 300 - 210 = 90 is below
			// 125, so the margin becomes (300 - 125) / 2 = 87.
			int gameEventMargin = (height / 20);
			gameEventMargin = gameEventMargin * (orientation == 0 ? 7 : 5);

			//keep at least 125 pixels for the popup
			if( height - (gameEventMargin * 2) < 125){
				gameEventMargin = (height - 125) / 2;
			}

			final e_2[] cmdList = new e_2[] { command };
			final ah txtArea = new ah( Localizer.translate(message), 3, 30);
			txtArea.a("DialogBodyGameEvent");
			txtArea.a(false);
			txtArea.q(2);
			txtArea.am().e(0);

			final s title = new s(msgId);
			title.a("DialogTitleGameEvent");
			title.am().b(1);
			
			//use my own function because the game event dialog has other paddings and margins
			buildGameEventDialog( title, txtArea, cmdList, type, true, timeout, gameEventMargin, baseEvent);
		}

	}

	/** Shows a popup with the standard error message but not a technical detail. */
	public static void showError(Throwable t)
	{
		showErrorWithDetail( t, null);
	}

	/** Shows a popup with the standard error message showing the technical detail too. */
	public static void showErrorWithDetail(Throwable t, String title)
	{
		// The exception message and class name are appended only for a non-null throwable, the
		// title only when non-null.
		String txt = "Es ist ein unerwarteter Fehler aufgetreten";
		if ( t != null )
		{
			txt += ". Meldung: " + t.getMessage() + ". Code: " + t.getClass().getName();
		}
		if ( title != null )
		{
			txt += " - " + title;
		}

		showMessage( "error", txt);
	}

	/**
	 * Called by WaitPopupRunnable when its show call has returned, so disposeCurrentPopup2 stops
	 * waiting.
	 */
	static void onWaitPopupClosed()
	{
		waitPopupShowing = false;
	}

	/**
	 * Waits up to five seconds while the wait popup is being shown, then disposes the current dialog.
	 * 
	 * @return false if there is no current dialog
	 */
	public static boolean disposeCurrentPopup2()
	{
		long start = System.currentTimeMillis();
		while ( waitPopupShowing )
		{
			// Polls every 20 ms; an interrupt is printed and the wait goes on until the five
			// seconds are up.
			if ( start + 5000 > System.currentTimeMillis() )
			{
				try
				{
					Thread.sleep(20);
				}
				catch ( final InterruptedException e )
				{
					e.printStackTrace();
				}
			}
			else
			{
				break;
			}
		}

		log.debug("UIHelper/disposeCurrentPopup() waited " + (System.currentTimeMillis() - start) + ", currentDialog=" + currentDialog);

		// currentDialog is not reset here, so a later call acts on the same dialog again.
		if ( currentDialog == null )
		{
			return false;
		}
		else
		{
			currentDialog.bb();
			return true;
		}
	}

	/**
	 * Shows the confirmation dialog.<br>
	 * <br>
	 * If the user selects <tt>yes</tt>, <tt>true</tt> is returned, if the user selects <tt>no</tt>, <tt>false</tt> is returned.
	 * 
	 */
	public static boolean showConfirmation(final String title, final String message, final String okButton, final String cancelButton)
	{
		final boolean result;

		result = buildConfirmation( title, message, okButton, cancelButton);

		return result;
	}

	/**
	 * Loads the named images from the image resources.
	 * 
	 * @return an array of images with one entry per name; entries stay null if the image couldn't be loaded.
	 */
	public static q[] loadImages(String[] names)
	{
		// Null names are skipped; if the resource file can't be loaded every entry stays null.
		final com.sun.lwuit.j.c_2 themeRes = loadImageResources();
		final q[] resultImages = new q[names.length];
		if ( themeRes != null )
		{
			for ( int i = 0; i < names.length; i++ )
			{
				final String identifier = names[i];
				if ( identifier != null )
				{
					q image = null;
					image = themeRes.b(identifier);
					if ( image == null )
					{
						log.warn("Image " + identifier + " couldn't be loaded from resources");
					}
					else
					{
						resultImages[i] = image;
					}
				}
			}
		}

		return resultImages;
	}

	/**
	 * Integer division, e.g. y() = 320 gives 40.
	 */
	public static int getHeightEighth(o form)
	{
		return form.y() / 8;
	}

	/**
	 * Integer division, e.g. y() = 320 gives 16.
	 */
	public static int getHeightTwentieth(o form)
	{
		return form.y() / 20;
	}

	/**
	 * Integer division, e.g. z() = 360 gives 8.
	 */
	public static int getWidthFortyFifth(o form)
	{
		return form.z() / 45;
	}

	/**
	 * Loads an image from the image resources. Handles errors (no resources file, wrong name) within itself and returns null
	 * instead.
	 * 
	 * @param ref
	 *            name of the image
	 * @return the image or null
	 */
	public static q loadImage(String ref)
	{
		// Loads the "images" resource again on every call; see loadImages for batches.
		com.sun.lwuit.j.c_2 v_resources = null;
		q img = null;
		try
		{
			v_resources = PageManager.loadResource( "images");
		}
		catch ( final IOException e )
		{
			v_resources = null;
			log.error("UIHelper/getImageFromResources() '" + ref + "' " + e, e);
		}

		if ( v_resources != null )
		{
			img = v_resources.b(ref);

			if ( img == null )
			{
				log.warn("Image " + ref + " couldn't be loaded from resources");
			}
		}
		return img;
	}

	/** prints out, if the current thread is the EDT */
	public static void logEdtState()
	{
		log.debug("UIHelper/logIsEdt() " + l.b().d() );
	}

	public static void showInfoMessage(String msgId, String message)
	{
		UIHelper.showMessageWithType(msgId, message, 0, 0);
	}

	/**
	 * Creates and shows a confirmation dialog with a message and two buttons (yes and no).
	 * 
	 * @return true if the user pressed on "yes"
	 */
	public static boolean buildConfirmation(String title, String description, String cmdPositive, String cmdNegative)
	{
		// Compares by identity, so any result other than yesCommand, null included, means false.
		final e_2 yesCommand = new e_2( Localizer.translate(cmdPositive));
		final e_2 noCommand = new e_2( Localizer.translate(cmdNegative));

		final e_2 command = showDialog2( title, description, yesCommand, noCommand);

		return command == yesCommand;
	}

	/** A wrapper for a {@link SpinnerComponent} and a text label. */
	public static h_2 createWaitContainer(String custom)
	{
		// With custom null only the indicator is added, without a text line.
		final h_2 result = new h_2( new b_2(2));

		// add the indicator with a little margin around it
		final h_2 indiBox = new h_2( new c_2(4));

		final SpinnerComponent smallIndi = createProgressIndicator();
		indiBox.f( smallIndi);

		if ( custom != null )
		{
			final String waitTxt = Localizer.translate( custom);
			final TransTextArea txtArea = new TransTextArea(waitTxt, 1, 40);
			txtArea.c(false);
			txtArea.am().b( 4);
			txtArea.an().b(4);

			result.f( txtArea);
		}
		result.f( indiBox);
		result.am().b(0, 15);

		return result;
	}

	/**
	 * Returns a SpinnerComponent built from the wait circle images, which are loaded once.
	 * 
	 * @return a new SpinnerComponent
	 */
	public static SpinnerComponent createProgressIndicator()
	{
		final SpinnerComponent smallIndi;
		// If the first image loads and the second fails, waitCircleImage stays set and the small
		// image stays null for good; if both fail, both stay null and SpinnerComponent gets nulls.
		if ( waitCircleImage == null )
		{
			try
			{
				waitCircleImage = q.a("/wait-circle.png");
				waitCircleSmallImage = q.a("/wait-circle-45.png");
			}
			catch ( final IOException e )
			{
				log.error("UIHelper/getProgressIndicator() ex ", e);
				e.printStackTrace();
			}
		}

		smallIndi = new SpinnerComponent(waitCircleImage, waitCircleSmallImage);
		
		smallIndi.am().a(0, 0, 0, 0);
		smallIndi.an().a(0, 0, 0, 0);
		
		return smallIndi;
	}

	/** Get the images directly from the res-file. */
	private static com.sun.lwuit.j.c_2 loadImageResources()
	{
		// Returns null when loading throws an IOException, after logging it.
		com.sun.lwuit.j.c_2 v_resources = null;
		try
		{
			v_resources = PageManager.loadResource( "images");
		}
		catch ( final IOException e )
		{
			v_resources = null;
			log.error("UIHelper/getImageFromResources() " + e, e);
		}

		return v_resources;
	}

}
