/*
 * Holds the resource path of each UI image as a public string field, built once from a directory
 * field, a file stem and the shared extension. Java runs field initializers top to bottom before
 * the constructor body. The directory fields must therefore stay above the image fields that read
 * them, and the popup, frame and cup fields must stay above the block near the end that copies
 * them. The constructor then calls applyVersion240320Paths, which overwrites the GPS, network,
 * zoom and small-logo paths with files carrying the 240320 suffix. Every field is public and
 * mutable, but no path is rebuilt later except by another call to that method.
 */
package com.jallarex.client.config;

/**
 * Path values for the UI images.
 */
public final class UiImagePaths {
    //i.e. "/"
    public String basePath = "/";
    //i.e. ".png"
    public String extension = ".png";
    
    // --------------------------------------------------------------------------------
    // global paths for image types
    // --------------------------------------------------------------------------------
    public String teamDir = basePath;
    /**
     * Like teamDir above, each directory copies the value basePath has during initialization. With
     * the defaults every group resolves to the root, as in "/but-blue-narrow.png". A directory
     * gives its group a new location only if it is changed here, before the image fields read it.
     * Assigning basePath or a directory on a built instance moves no image.
     */
    public String buttonDir = basePath;
    public String flagDir = basePath;
    public String frameDir = basePath;
    public String selectionDir = basePath;
    public String iconDir = basePath;
    public String logoDir = basePath;
    public String spareDir = basePath;
    public String popupDir = basePath;
    // --------------------------------------------------------------------------------
    // Popups
    // --------------------------------------------------------------------------------
    public String popupGameoverWinner = popupDir + "popup-gameover-winner" + extension;
    public String popupGameoverLoser = popupDir + "popup-gameover-loser" + extension;
    public String popupTextGameoverLarge = popupDir + "popup-text-gameover-large" + extension;
    public String popupTextGameoverSmall = popupDir + "popup-text-gameover-small" + extension;
    public String popupTextRank = popupDir + "popup-text-rank" + extension;
    public String popupTextWinner = popupDir + "popup-text-winner" + extension;
    /**
     * The value held here at initialization becomes iconOverlay below. Reassigning popupBack90 on
     * a built instance does not change iconOverlay.
     */
    public String popupBack90 = popupDir + "popup-back90" + extension;
    public String popupWait = popupDir + "popup-wait" + extension;
    
    // --------------------------------------------------------------------------------
    // Team images
    // --------------------------------------------------------------------------------
    public String teamBulls = teamDir + "team-bulls" + extension;
    /**
     * Team images resolve the same way through teamDir, so teamSnakes becomes "/team-snakes.png"
     * with the defaults.
     */
    public String teamSnakes = teamDir + "team-snakes" + extension;
    public String teamSharks = teamDir + "team-sharks" + extension;
    public String teamHornets = teamDir + "team-hornets" + extension;
    /**
     * All five team fields share teamDir. Changing teamDir's initializer moves every team image
     * together.
     */
    public String teamEagles = teamDir + "team-eagles" + extension;
    
    // --------------------------------------------------------------------------------
    // Button images
    // --------------------------------------------------------------------------------
    public String butBlueNarrow = buttonDir + "but-blue-narrow" + extension;
    /**
     * Disabled variants append "-dis" to the stem, so this field is "/but-blue-narrow-dis.png".
     * The zoom signs and the mini button below follow the same rule.
     */
    public String butBlueNarrowDisabled = buttonDir + "but-blue-narrow-dis" + extension;
    public String butGreenNarrow = buttonDir + "but-green-narrow" + extension;
    public String butRedNarrow = buttonDir + "but-red-narrow" + extension;
    public String butGreyNarrow = buttonDir + "but-grey-narrow" + extension;

    /**
     * The sign images are also built from buttonDir, so they move together with the buttons
     * whenever buttonDir changes.
     */
    public String signBlueCancel = buttonDir + "sign-blue-cancel" + extension;
    public String signBlueBack = buttonDir + "sign-blue-back" + extension;
    public String signBlueOk = buttonDir + "sign-blue-ok" + extension;
    public String signBlueRefresh = buttonDir + "sign-blue-refresh" + extension;

    public String signGreenCancel = buttonDir + "sign-green-cancel" + extension;
    public String signGreenHelp = buttonDir + "sign-green-help" + extension;
    public String signGreenOk = buttonDir + "sign-green-ok" + extension;

    public String signGreyCancel = buttonDir + "sign-grey-cancel" + extension;
    public String signGreyOk = buttonDir + "sign-grey-ok" + extension;

    public String signRedCancel = buttonDir + "sign-red-cancel" + extension;
    public String signRedOk = buttonDir + "sign-red-ok" + extension;
    
    public String signZoomIn = buttonDir + "sign-zoom-in" + extension;
    /**
     * As with the narrow button, the disabled zoom sign is the enabled stem plus "-dis", here
     * "/sign-zoom-in-dis.png".
     */
    public String signZoomInDisabled = buttonDir + "sign-zoom-in-dis" + extension;
    public String signZoomOut = buttonDir + "sign-zoom-out" + extension;
    public String signZoomOutDisabled = buttonDir + "sign-zoom-out-dis" + extension;
    
    public String signIngameMyloc = buttonDir + "sign-ingame-myloc" + extension;
    
    public String butBlueMenu = buttonDir + "but-blue-menu" + extension;
    public String butOrangeMenu = buttonDir + "but-orange-menu" + extension;
    public String butGreenMenu = buttonDir + "but-green-menu" + extension;
    public String butRedMenu = buttonDir + "but-red-menu" + extension;
    
    public String butBlueMini = buttonDir + "but-blue-mini" + extension;
    /**
     * This pairs with butBlueMini above: "/but-blue-mini.png" and "/but-blue-mini-dis.png".
     */
    public String butBlueMiniDisabled = buttonDir + "but-blue-mini-dis" + extension;
    
    // --------------------------------------------------------------------------------
    // Flag images
    // --------------------------------------------------------------------------------
    public String flagDe = flagDir + "flag_de" + extension;
    /**
     * Flag stems use underscores rather than the hyphens used elsewhere. flagDeAt below is
     * therefore "/flag_de_at.png", and new flag names must keep that pattern to match their files.
     */
    public String flagEn = flagDir + "flag_en" + extension;
    public String flagDeAt = flagDir + "flag_de_at" + extension;
    public String flagDeDe = flagDir + "flag_de_de" + extension;
    public String flagEnGb = flagDir + "flag_en_gb" + extension;
    
    // --------------------------------------------------------------------------------
    // Frame images
    // --------------------------------------------------------------------------------
    public String frameOutputCenter = frameDir + "frame-output-center" + extension;
    /**
     * The block near the end copies this value into iconSpotFive, and the next field into
     * iconHeaderShadow.
     */
    public String frameOutputTop = frameDir + "frame-output-top" + extension;
    public String frameOutputTopLeft = frameDir + "frame-output-topleft" + extension;
    
    // --------------------------------------------------------------------------------
    // Selection images
    // --------------------------------------------------------------------------------
    public String selectLeft = selectionDir + "select-left" + extension;
    /**
     * The five selection fields all read selectionDir. The selection-bar stems are
     * "selection-bar-", while the two arrows use "select-".
     */
    public String selectUp = selectionDir + "select-up" + extension;
    public String selectionBarLeft = selectionDir + "selection-bar-left" + extension;
    public String selectionBarMiddle = selectionDir + "selection-bar-middle" + extension;
    public String selectionBarRight = selectionDir + "selection-bar-right" + extension;
    /**
     * textGameover also reads selectionDir, so it moves with the selection images rather than with
     * the popup group.
     */
    public String textGameover = selectionDir + "text-gameover" + extension;
    
    // --------------------------------------------------------------------------------
    // Icons global
    // --------------------------------------------------------------------------------
    public String arrowIngameTitleRight = iconDir + "arrow-ingame-title-right" + extension;
    public String arrowIngameTitleUp = iconDir + "arrow-ingame-title-up" + extension;
    
    /**
     * There are nine player colours. The same nine appear in the in-game "me" and "other" icons
     * and in the visited-target icons, so a new colour needs a field in each of these groups.
     */
    public String iconPlayerRed = iconDir + "icon-player-red" + extension;
    public String iconPlayerGreen = iconDir + "icon-player-green" + extension;
    public String iconPlayerBlue = iconDir + "icon-player-blue" + extension;
    public String iconPlayerYellow = iconDir + "icon-player-yellow" + extension;
    public String iconPlayerOrange = iconDir + "icon-player-orange" + extension;
    public String iconPlayerPurple = iconDir + "icon-player-purple" + extension;
    public String iconPlayerTurquoise = iconDir + "icon-player-turquoise" + extension;
    public String iconPlayerBrown = iconDir + "icon-player-brown" + extension;
    public String iconPlayerBlack = iconDir + "icon-player-black" + extension;
    
    /**
     * The team icons cover only five colours: red, green, blue, yellow and brown.
     */
    public String iconTeamRed = iconDir + "icon-team-red" + extension;
    public String iconTeamGreen = iconDir + "icon-team-green" + extension;
    public String iconTeamBlue = iconDir + "icon-team-blue" + extension;
    public String iconTeamYellow = iconDir + "icon-team-yellow" + extension;
    public String iconTeamBrown = iconDir + "icon-team-brown" + extension;
    
    /**
     * These two start with the 176208 suffix. The constructor's call to applyVersion240320Paths
     * replaces them before any caller can read them, so a built instance holds
     * "/icon-gps-on_240320.png".
     */
    public String iconGpsOn = iconDir + "icon-gps-on_176208" + extension;
    public String iconGpsOff = iconDir + "icon-gps-off_176208" + extension;
    
    /**
     * The network pair is overwritten in the same way, ending as "/icon-network-on_240320.png" and
     * "/icon-network-off_240320.png".
     */
    public String iconNetworkOn = iconDir + "icon-network-on_176208" + extension;
    public String iconNetworkOff = iconDir + "icon-network-off_176208" + extension;
    
    /**
     * Each state pair here follows one pattern: the base stem, then "-active", then "-off". The
     * player and spot groups below use the same pattern.
     */
    public String iconGroup = iconDir + "icon-group" + extension;
    public String iconGroupActive = iconDir + "icon-group-active" + extension;
    public String iconGroupOff = iconDir + "icon-group-off" + extension;
    
    public String iconPlayer = iconDir + "icon-player" + extension;
    public String iconPlayerActive = iconDir + "icon-player-active" + extension;
    public String iconPlayerOff = iconDir + "icon-player-off" + extension;
    
    public String iconPvp = iconDir + "icon-pvp" + extension;
    public String iconTvt = iconDir + "icon-tvt" + extension;

    public String iconSpot = iconDir + "icon-spot" + extension;
    public String iconSpotActive = iconDir + "icon-spot-active" + extension;
    public String iconSpotOff = iconDir + "icon-spot-off" + extension;
    
    /**
     * The big difficulty icons use the stem "iconbig-diff" plus a two-digit number with no hyphen,
     * giving "/iconbig-diff01.png". The small ones further down use "icon-diff-01".
     */
    public String iconBigDiff01 = iconDir + "iconbig-diff01" + extension;
    public String iconBigDiff02 = iconDir + "iconbig-diff02" + extension;
    public String iconBigDiff03 = iconDir + "iconbig-diff03" + extension;
    public String iconBigDiff04 = iconDir + "iconbig-diff04" + extension;
    
    /**
     * The active variants add "-active" after the number, as in "/iconbig-diff01-active.png".
     */
    public String iconBigDiff01Active = iconDir + "iconbig-diff01-active" + extension;
    public String iconBigDiff02Active = iconDir + "iconbig-diff02-active" + extension;
    public String iconBigDiff03Active = iconDir + "iconbig-diff03-active" + extension;
    public String iconBigDiff04Active = iconDir + "iconbig-diff04-active" + extension;
    
    public String iconRadiusLeft = iconDir + "icon-radius-left" + extension;
    public String iconRadiusRight = iconDir + "icon-radius-right" + extension;
    
    /**
     * The mobility images have plain, active, and blue or orange variants. Each colour also has a
     * "-big" version.
     */
    public String iconMobility = iconDir + "icon-mobility" + extension;
    public String iconMobilityActive = iconDir + "icon-mobility-active" + extension;
    public String iconMobilityBlue = iconDir + "icon-mobility-blue" + extension;
    public String iconMobilityBlueBig = iconDir + "icon-mobility-blue-big" + extension;
    public String iconMobilityOrange = iconDir + "icon-mobility-orange" + extension;
    public String iconMobilityOrangeBig = iconDir + "icon-mobility-orange-big" + extension;
    
    /**
     * These two build the same strings as iconPvp and iconTvt, "/icon-pvp.png" and
     * "/icon-tvt.png". They are still separate fields, so reassigning one pair leaves the other
     * unchanged.
     */
    public String iconPvpAlias = iconDir + "icon-pvp" + extension;
    public String iconTvtAlias = iconDir + "icon-tvt" + extension;
    
    public String iconSingleplayer = iconDir + "icon-singleplayer" + extension;
    
    /**
     * These stems join their words without a hyphen, for example "icon-playercount" and
     * "icon-winningcondition". New entries must match the file names exactly.
     */
    public String iconPlayerCount = iconDir + "icon-playercount" + extension;
    public String iconTeamCount = iconDir + "icon-teamcount" + extension;
    public String iconRace = iconDir + "icon-race" + extension;
    public String iconChase = iconDir + "icon-chase" + extension;
    public String iconCanvass = iconDir + "icon-canvass" + extension;
    public String iconAct = iconDir + "icon-act" + extension;
    public String iconSpotCount = iconDir + "icon-spotcount" + extension;
    public String iconWinningCondition = iconDir + "icon-winningcondition" + extension;
    
    /**
     * The small difficulty icons resolve to "/icon-diff-01.png" through "/icon-diff-04.png".
     */
    public String iconDiff01 = iconDir + "icon-diff-01" + extension;
    public String iconDiff02 = iconDir + "icon-diff-02" + extension;
    public String iconDiff03 = iconDir + "icon-diff-03" + extension;
    public String iconDiff04 = iconDir + "icon-diff-04" + extension;
    
    public String iconInfo = iconDir + "icon-info" + extension;
    
    public String iconGameOwner = iconDir + "icon-gameowner" + extension;
    public String iconDistanceFromGame = iconDir + "icon-distance-from-game" + extension;
    
    public String iconPlayersWaiting = iconDir + "icon-players-waiting" + extension;
    
    public String iconTemplateCreator = iconDir + "icon-template-creator" + extension;
    
    /**
     * Each menu icon is followed by the submenu icons of its group. They all share iconDir, so the
     * grouping exists only in field order.
     */
    public String iconMenuInfo = iconDir + "icon-menu-info" + extension;
    public String iconSubmenuCockpit = iconDir + "icon-submenu-cockpit" + extension;
    public String iconSubmenuPerformance = iconDir + "icon-submenu-performance" + extension;
    public String iconSubmenuRanking = iconDir + "icon-submenu-ranking" + extension;
    public String iconSubmenuTimer = iconDir + "icon-submenu-timer" + extension;
    
    public String iconMenuSettings = iconDir + "icon-menu-settings" + extension;
    public String iconSubmenuGameEvents = iconDir + "icon-submenu-gameevents" + extension;
    public String iconSubmenuAudio = iconDir + "icon-submenu-audio" + extension;
    public String iconSubmenuVibration = iconDir + "icon-submenu-vibration" + extension;
    public String iconSubmenuBacklight = iconDir + "icon-submenu-backlight" + extension;
    
    public String iconMenuDisplay = iconDir + "icon-menu-display" + extension;
    public String iconSubmenuBackground = iconDir + "icon-submenu-background" + extension;
    public String iconSubmenuPlayerTeamNames = iconDir + "icon-submenu-player-team-names" + extension;
    public String iconSubmenuPoi = iconDir + "icon-submenu-poi" + extension;
    public String iconSubmenuSpotNames = iconDir + "icon-submenu-spotnames" + extension;
    public String iconSubmenuDirectLine = iconDir + "icon-submenu-directline" + extension;
    
    public String iconMenuSystem = iconDir + "icon-menu-system" + extension;
    public String iconSubmenuQuit = iconDir + "icon-submenu-quit" + extension;
    /**
     * iconHelp sits among the system submenu fields but uses the plain stem "icon-help".
     */
    public String iconHelp = iconDir + "icon-help" + extension;
    public String iconSubmenuHistory = iconDir + "icon-submenu-history" + extension;
    public String iconSubmenuPlayerTeams = iconDir + "icon-submenu-playerteams" + extension;
    public String iconSubmenuConfiguration = iconDir + "icon-submenu-configuration" + extension;
    
    public String iconMenuGadgets = iconDir + "icon-menu-gadgets" + extension;
    
    /**
     * These are the nine-colour "me" icons, such as "/icon-ingame-me-red.png". The next group
     * builds the matching "other" icons with the same colour order.
     */
    public String iconIngameMeRed = iconDir + "icon-ingame-me-red" + extension;
    public String iconIngameMeGreen = iconDir + "icon-ingame-me-green" + extension;
    public String iconIngameMeBlue = iconDir + "icon-ingame-me-blue" + extension;
    public String iconIngameMeYellow = iconDir + "icon-ingame-me-yellow" + extension;
    public String iconIngameMeOrange = iconDir + "icon-ingame-me-orange" + extension;
    public String iconIngameMePurple = iconDir + "icon-ingame-me-purple" + extension;
    public String iconIngameMeTurquoise = iconDir + "icon-ingame-me-turquoise" + extension;
    public String iconIngameMeBrown = iconDir + "icon-ingame-me-brown" + extension;
    public String iconIngameMeBlack = iconDir + "icon-ingame-me-black" + extension;
    
    public String iconIngameOtherRed = iconDir + "icon-ingame-other-red" + extension;
    public String iconIngameOtherGreen = iconDir + "icon-ingame-other-green" + extension;
    public String iconIngameOtherBlue = iconDir + "icon-ingame-other-blue" + extension;
    public String iconIngameOtherYellow = iconDir + "icon-ingame-other-yellow" + extension;
    public String iconIngameOtherOrange = iconDir + "icon-ingame-other-orange" + extension;
    public String iconIngameOtherPurple = iconDir + "icon-ingame-other-purple" + extension;
    public String iconIngameOtherTurquoise = iconDir + "icon-ingame-other-turquoise" + extension;
    public String iconIngameOtherBrown = iconDir + "icon-ingame-other-brown" + extension;
    public String iconIngameOtherBlack = iconDir + "icon-ingame-other-black" + extension;
    
    /**
     * The target states resolve to stems such as "/target-next-still.png". The visited variants
     * that follow repeat the nine player colours.
     */
    public String targetActive = iconDir + "target-active" + extension;
    public String targetNext = iconDir + "target-next" + extension;
    public String targetNextStill = iconDir + "target-next-still" + extension;
    public String targetInactive = iconDir + "target-inactive" + extension;
    public String targetVisitedRed = iconDir + "target-visited-red" + extension;
    public String targetVisitedGreen = iconDir + "target-visited-green" + extension;
    public String targetVisitedBlue = iconDir + "target-visited-blue" + extension;
    public String targetVisitedYellow = iconDir + "target-visited-yellow" + extension;
    public String targetVisitedOrange = iconDir + "target-visited-orange" + extension;
    public String targetVisitedPurple = iconDir + "target-visited-purple" + extension;
    public String targetVisitedTurquoise = iconDir + "target-visited-turquoise" + extension;
    public String targetVisitedBrown = iconDir + "target-visited-brown" + extension;
    public String targetVisitedBlack = iconDir + "target-visited-black" + extension;
    
    /**
     * The small point-of-interest and target icons add "-small" to their base stem, as in
     * "/target-active-small.png".
     */
    public String pointOfInterest = iconDir + "point-of-interest" + extension;
    public String pointOfInterestSmall = iconDir + "point-of-interest-small" + extension;
    public String targetActiveSmall = iconDir + "target-active-small" + extension;
    public String targetInactiveSmall = iconDir + "target-inactive-small" + extension;
    
    /**
     * Only the chest goodie has a "-small" variant.
     */
    public String goodieIngameBomb = iconDir + "goodie-ingame-bomb" + extension;
    public String goodieIngameGold = iconDir + "goodie-ingame-gold" + extension;
    public String goodieIngameChest = iconDir + "goodie-ingame-chest" + extension;
    public String goodieIngameChestSmall = iconDir + "goodie-ingame-chest-small" + extension;
    
    /**
     * The five zoom images start with the 176208 suffix and are overwritten by the constructor. A
     * built instance holds values such as "/ingame-zoom-01_240320.png".
     */
    public String ingameZoom01 = iconDir + "ingame-zoom-01_176208" + extension;
    public String ingameZoom02 = iconDir + "ingame-zoom-02_176208" + extension;
    public String ingameZoom03 = iconDir + "ingame-zoom-03_176208" + extension;
    public String ingameZoom04 = iconDir + "ingame-zoom-04_176208" + extension;
    public String ingameZoom05 = iconDir + "ingame-zoom-05_176208" + extension;
    
    public String arrowRight = iconDir + "arrow-right" + extension;
    
    public String iconIngameFlag = iconDir + "icon-ingame-flag" + extension;
    /**
     * The block near the end copies this value into iconHeart.
     */
    public String iconIngameCup = iconDir + "icon-ingame-cup" + extension;
    
    /**
     * Six key icons are numbered 0 through 5, from "/icon-key0.png" to "/icon-key5.png".
     */
    public String iconKey0 = iconDir + "icon-key0" + extension;
    public String iconKey1 = iconDir + "icon-key1" + extension;
    public String iconKey2 = iconDir + "icon-key2" + extension;
    public String iconKey3 = iconDir + "icon-key3" + extension;
    public String iconKey4 = iconDir + "icon-key4" + extension;
    public String iconKey5 = iconDir + "icon-key5" + extension;
    
    // --------------------------------------------------------------------------------
    // Logo images
    // --------------------------------------------------------------------------------
    public String logoSmall = logoDir + "logo-small_176208" + extension;

    // The images of the in-game event popup (event.popup.PopupGameEvent)
    public String iconOverlay = popupBack90;
    /**
     * Each field in this block takes the string its source holds at this point during
     * initialization. With the defaults, iconOverlay is "/popup-back90.png" and iconHeader is
     * "/popup-text-gameover-large.png". Changing a source field later does not update these
     * copies.
     */
    public String iconHeader = popupTextGameoverLarge;
    public String iconLap = popupTextGameoverSmall;
    public String iconGold = popupTextRank;
    public String iconRankBadge = popupGameoverLoser;
    public String iconSpeed = popupTextWinner;
    /**
     * This field reads iconIngameCup, declared earlier, so it is "/icon-ingame-cup.png". It does
     * not read a popup field like most of this block.
     */
    public String iconHeart = iconIngameCup;
    public String iconBody = popupGameoverWinner;
    /**
     * These last two copy frame images: iconSpotFive is "/frame-output-top.png" and
     * iconHeaderShadow is "/frame-output-topleft.png".
     */
    public String iconSpotFive = frameOutputTop;
    public String iconHeaderShadow = frameOutputTopLeft;
    
    /**
     * The body runs only after every field initializer above has finished. At this point iconDir,
     * logoDir and extension still hold "/" and ".png", so the overrides are built from those
     * defaults.
     */
    public UiImagePaths() {
        applyVersion240320Paths();
    }

    // Switches the size-specific images from the 176208 variants to the 240320 variants
    public final void applyVersion240320Paths() {
        // Only the GPS and network icons, the five zoom images and the small logo have a 240320
        // variant. Every other path keeps the value from its initializer.
        iconGpsOn = iconDir + "icon-gps-on_240320" + extension;
        iconGpsOff = iconDir + "icon-gps-off_240320" + extension;
        iconNetworkOn = iconDir + "icon-network-on_240320" + extension;
        iconNetworkOff = iconDir + "icon-network-off_240320" + extension;
        
        // Each zoom override keeps its two-digit number and swaps only the suffix, so ingameZoom05
        // becomes "/ingame-zoom-05_240320.png".
        ingameZoom01 = iconDir + "ingame-zoom-01_240320" + extension;
        ingameZoom02 = iconDir + "ingame-zoom-02_240320" + extension;
        ingameZoom03 = iconDir + "ingame-zoom-03_240320" + extension;
        ingameZoom04 = iconDir + "ingame-zoom-04_240320" + extension;
        ingameZoom05 = iconDir + "ingame-zoom-05_240320" + extension;
        
        // This override reads logoDir, not iconDir, so it becomes "/logo-small_240320.png" and
        // moves with the logo directory.
        logoSmall = logoDir + "logo-small_240320" + extension;
    }
}
