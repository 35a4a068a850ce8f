/*
 * Turns game, preapproval, session and logging requests into byte arrays shaped like <msg
 * t="..."><tag attr="..."/></msg>, where t is pre, in or post. Each builder fills a fresh
 * StringBuffer and passes the text to log.b when log.e() returns true; the location request uses
 * log.d() and log.a() instead. The text is then encoded with String.getBytes, which uses the
 * platform default charset. Values are appended as given: booleans become true or false, and null
 * Strings that are not replaced beforehand appear as the text null. Only buildLogInMsg passes some
 * strings through TextUtils.escapeXml. The class keeps no state besides the shared logger.
 */
package com.jallarex.client.io;

import c.a.a.d_2;
import com.jallarex.client.statistics.GameStatistics;
import com.jallarex.client.statistics.TextUtils;

/**
 * Builds the XML messages as byte arrays.
 */
public final class MessageBuilder {

    /** The logging facility. */
    private static final d_2 log = d_2.a();

    /**
     * Returns the same fixed body on every call and takes no parameters.
     */
    public static byte[] buildKeepAlivePingMsg() {
        StringBuffer m = new StringBuffer();
        m.append("<msg t=\"ping\"></msg>");
        if (log.e()) {
            log.b("CMessage/getKeepConnectionAlivePingMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * The float amount is written in Java's float form, so 5f becomes "5.0"; a null currency
     * becomes an empty attribute instead of "null".
     */
    public static byte[] buildPaypalInitiatePreapprovalMsg(float amount, String currency) {
        StringBuffer m = new StringBuffer(128);
        m.append("<msg t=\"pre\">");
        m.append("<ppbog_initiate_preapproval amount=\"").append(amount).append("\" currency=\"").append(currency != null ? currency : "").append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getPayPalInitiatePreapprovalMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * Only currency has a null fallback here; a null confirmedKey or email is written as the text
     * null.
     */
    public static byte[] buildPaypalConfirmPreapprovalMsg(float amount, String currency, String confirmedKey, String email) {
        StringBuffer m = new StringBuffer(128);
        m.append("<msg t=\"pre\">");
        m.append("<ppbog_confirm_preapproval amount=\"").append(amount).append("\" currency=\"").append(currency != null ? currency : "")
                .append("\" confirmed_key=\"").append(confirmedKey).append("\" email=\"").append(email).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getPayPalConfirmPreapprovalMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * Both ids are written as decimal integers: i holds the group and o the player.
     */
    public static byte[] buildOpenGameDetailsMsg(int groupId, int playerId) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<getoggdetails i=\"").append(groupId).append("\" o=\"").append(playerId).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getOpenGameDetails(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * gadgetType is appended as a character, so 'b' yields t="b" and not its numeric code.
     */
    public static byte[] buildUseGadgetMsg(int playerId, int gadgetId, char gadgetType) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"in\">");
        m.append("<gadget").append(" p=\"").append(playerId).append("\" g=\"").append(gadgetId)
                .append("\" t=\"").append(gadgetType).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getUseGadgetMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * Same i and o pair as the details request, plus the team in t.
     */
    public static byte[] buildJoinGameMsg(int groupId, int playerId, int targetTeam) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<joingame").append(" i=\"").append(groupId).append("\" o=\"").append(playerId)
                .append("\" t=\"").append(targetTeam).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getJoinGameMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * betAmount is filled only when bet is true. With bet false and 2.5, the output has
     * betMode="false" betAmount="". A null betCurrency becomes empty.
     */
    public static byte[] buildCreateGameMsg(int groupId, int gameConfigCategoryId, int playerCount, int teamCount, int width, int height, boolean multiLapRace, boolean bet, float betAmount, String betCurrency, boolean goodiesEnabled, boolean gadgetEnabled) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<creategame").append(" id=\"").append(groupId).append("\" gcid=\"").append(gameConfigCategoryId).append("\" pc=\"").append(playerCount)
                .append("\" tc=\"").append(teamCount).append("\" sx=\"").append(width).append("\" sy=\"").append(height).append("\" m=\"").append(multiLapRace).append("\" betMode=\"").append(bet)
                .append("\" betAmount=\"").append(bet ? String.valueOf(betAmount) : "").append("\" betCurrency=\"").append(betCurrency != null ? betCurrency : "").append("\" goodiesEnabled=\"").append(goodiesEnabled).append("\" gadgetsEnabled=\"").append(gadgetEnabled).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getCreateGameMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * The hemisphere flag becomes a single letter, N when true and S when false.
     */
    public static byte[] buildLocationRequestMsg(int locationId, int gameCoordinateX, int gameCoordinateY, int gameCoordinateZ, String localeId, boolean hemisphereNorth) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<locationrequest")
                .append(" id=\"").append(locationId)
                .append("\" x=\"").append(gameCoordinateX)
                .append("\" y=\"").append(gameCoordinateY)
                .append("\" z=\"").append(gameCoordinateZ)
                .append("\" s=\"").append(localeId)
                .append("\" h=\"").append(hemisphereNorth ? "N" : "S")
                .append("\"/>");
        m.append("</msg>");

        // This builder alone checks log.d() and passes the text to log.a().
        if (log.d()) {
            log.a("CMessage/getLocationRequestMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * The angle is a short written in decimal. Attribute letters do not follow parameter names: c
     * is the angle, d the angular velocity and a the speed.
     */
    public static byte[] buildSendNewCoordsMsg(int playerId, int groupId, int coordX, int coordY, short angle, int angularVelocity, int z, boolean hemisphereNorth, int speed) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"in\">");
        m.append("<nc p=\"").append(playerId).append("\" g=\"").append(groupId)
                .append("\" x=\"").append(coordX)
                .append("\" y=\"").append(coordY)
                .append("\" c=\"").append(angle)
                .append("\" d=\"").append(angularVelocity)
                .append("\" z=\"").append(z)
                .append("\" h=\"").append(hemisphereNorth ? "N" : "S")
                .append("\" a=\"").append(speed)
                .append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getSendNewCoordsMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * resource and detailedError are appended as given, so any quote or angle bracket in them ends
     * up directly in the markup.
     */
    public static byte[] buildErrorLogMsg(int gameId, int playerId, int resultType, String resource, String detailedError) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"post\">");
        m.append("<errorlog i=\"").append(gameId)
                .append("\" g=\"").append(playerId)
                .append("\" t=\"").append(2)
                .append("\" s=\"").append(resource)
                .append("\" e=\"").append(detailedError)
                .append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getErrorLogMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * The long section time is written in full decimal form, with no unit conversion.
     */
    public static byte[] buildSendMySectionTimeMsg(int playerId, int groupId, long sectionTime) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"in\">");
        m.append("<st p=\"").append(playerId).append("\" g=\"").append(groupId)
                .append("\" t=\"").append(sectionTime)
                .append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getSendMySectionTimeMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * The statistics object is read through ten getters in a fixed order; a null gameStatistics
     * throws NullPointerException before anything is returned.
     */
    public static byte[] buildMyGameStatisticsMsg(int playerId, int groupId, GameStatistics gameStatistics) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"post\">");
        m.append("<gamestats i=\"").append(playerId).append("\" g=\"").append(groupId)
                .append("\" r=\"").append(gameStatistics.getSecondPlace())
                .append("\" sh=\"").append(gameStatistics.getPrecision())
                .append("\" sa=\"").append(gameStatistics.getAverageSpeed())
                .append("\" ma=\"").append(gameStatistics.getLateralOffset())
                .append("\" mi=\"").append(gameStatistics.getLongitudinalOffset())
                .append("\" d=\"").append(gameStatistics.getSpeed())
                .append("\" w=\"").append(gameStatistics.getMaxWins())
                .append("\" l=\"").append(gameStatistics.getMaxLosses())
                .append("\" p=\"").append(gameStatistics.getMyPerformance2())
                .append("\" e=\"").append(gameStatistics.getMyEfficiency2()).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getMyGameStatisticsMsg(), returning message:\n" + m.toString());
        }

        return m.toString().getBytes();
    }

    /**
     * Attribute letters do not follow parameter names: g carries the rating and r the category
     * name.
     */
    public static byte[] buildMyGameTemplateRatingMsg(int playerId, int rating, String templateId, String gameConfigCategoryName) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"post\">");
        m.append("<userpoll p=\"").append(playerId).append("\" g=\"").append(rating)
                .append("\" t=\"").append(templateId)
                .append("\" r=\"").append(gameConfigCategoryName)
                .append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getMyGameTemplateRatingMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * The short category id is written in decimal under l, after the search radius in s.
     */
    public static byte[] buildDiscoverOpenGamesMsg(int maxResults, String localeId, String locationId, int gameCoordinateX, int gameCoordinateY, int gameCoordinateZ, boolean hemisphereNorth, int searchRadius, short gameConfigCategoryId) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<discoveropengames i=\"").append(maxResults)
                .append("\" r=\"").append(localeId)
                .append("\" a=\"").append(locationId)
                .append("\" x=\"").append(gameCoordinateX)
                .append("\" y=\"").append(gameCoordinateY)
                .append("\" z=\"").append(gameCoordinateZ)
                .append("\" h=\"").append(hemisphereNorth ? "N" : "S")
                .append("\" s=\"").append(searchRadius)
                .append("\" l=\"").append(gameConfigCategoryId)
                .append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getDiscoverOpenGamesMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * The h attribute is written near the end, after c. A null subCategoryTexts is written as the
     * text null in exclids.
     */
    public static byte[] buildRequestGameConfigsMsg(int maxResults, String languageId, String localeId, int gameCoordinateX, int gameCoordinateY, int gameCoordinateZ, boolean hemisphereNorth, boolean multiLap, int playerCount, int teamCount, int onboardCount, int module, int sortBy, int circuitId, int userCount, short gameConfigCategoryId, int pageSize, String subCategoryTexts) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<getgameconfigs").append(" id=\"").append(maxResults).append("\" r=\"").append(languageId).append("\" a=\"").append(localeId)
                .append("\" x=\"").append(gameCoordinateX)
                .append("\" y=\"").append(gameCoordinateY)
                .append("\" z=\"").append(gameCoordinateZ)
                .append("\" m=\"").append(multiLap)
                .append("\" p=\"").append(playerCount)
                .append("\" t=\"").append(teamCount)
                .append("\" o=\"").append(onboardCount)
                .append("\" s=\"").append(module)
                .append("\" l=\"").append(sortBy)
                .append("\" d=\"").append(circuitId)
                .append("\" u=\"").append(userCount)
                .append("\" c=\"").append(gameConfigCategoryId)
                .append("\" h=\"").append(hemisphereNorth ? "N" : "S")
                .append("\" generateCount=\"").append(pageSize)
                .append("\" exclids=\"").append(subCategoryTexts)
                .append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getRequestGameConfigsMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * Username, password, screen dimensions and player name are escaped. The remaining strings are
     * appended as given, and firstLogin becomes the character 1 or 0.
     */
    public static byte[] buildLogInMsg(String username, String password, String localeId, String appVersion, int gameServerId, int gameMode, int avatarId, String screenDimensions, String cellRadioSSID, String clientName, String playerName, int deviceId, int clientVersion, boolean firstLogin) {
        StringBuffer m = new StringBuffer();
        m.append("<msg t=\"pre\">");
        m.append("<loginrequest u=\"").append(TextUtils.escapeXml(username)).append("\" p=\"").append(TextUtils.escapeXml(password)).append("\" l=\"").append(localeId)
                .append("\" v=\"").append(appVersion)
                .append("\" s=\"").append(gameServerId)
                .append("\" m=\"").append(gameMode)
                .append("\" z=\"").append(avatarId)
                .append("\" d=\"").append(TextUtils.escapeXml(screenDimensions))
                .append("\" t=\"").append(cellRadioSSID)
                .append("\" c=\"").append(clientName)
                .append("\" an=\"").append(TextUtils.escapeXml(playerName))
                .append("\" at=\"").append(deviceId)
                .append("\" ac=\"").append(clientVersion)
                .append("\" fr=\"").append(firstLogin ? '1' : '0')
                .append("\"/>");
        m.append("</msg>");

        // Only the logged copy is altered; the bytes returned below still contain the real
        // password.
        if (log.e()) {
            // the password is masked in the log
            String logged = m.toString();
            // The index of the first `" p="` plus its five characters gives the start of the
            // password value, and the next `" l="` marks its end. So `p="pw" l=` is logged as
            // `p="***" l=`.
            int passwordStart = logged.indexOf("\" p=\"") + 5;
            int passwordEnd = logged.indexOf("\" l=\"", passwordStart);
            log.b("CMessage/getLogInMsg(), returning message:\n" + logged.substring(0, passwordStart) + "***"
                    + logged.substring(passwordEnd));
        }
        return m.toString().getBytes();
    }

    /**
     * Same i and o layout as buildOpenGameDetailsMsg, under a different tag.
     */
    public static byte[] buildOpenGameTeamDetailsMsg(int groupId, int playerId) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<getoggteamsdetails i=\"").append(groupId).append("\" o=\"").append(playerId).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getOpenGameTeamDetailsMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * This tag uses spelled-out attribute names, myplayerid and gamegroupid, instead of single
     * letters.
     */
    public static byte[] buildStartGameMsg(int playerId, int groupId) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<startgame myplayerid=\"").append(playerId).append("\" gamegroupid=\"").append(groupId).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getStartGameMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * Same attributes as buildStartGameMsg, under the readytostartgame tag.
     */
    public static byte[] buildReadyToStartGameMsg(int playerId, int groupId) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"pre\">");
        m.append("<readytostartgame myplayerid=\"").append(playerId).append("\" gamegroupid=\"").append(groupId).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getSendReadyToStartGameMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * Sent as a post message, with i holding the player id and g the group id.
     */
    public static byte[] buildAckGameOverMsg(int playerId, int groupId) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"post\">");
        m.append("<gameoverok").append(" i=\"").append(playerId).append("\" g=\"").append(groupId).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getACKGameOverMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * Same post layout as the game-over acknowledgement, under the exitrunninggame tag.
     */
    public static byte[] buildExitRunningGameMsg(int playerId, int groupId) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"post\">");
        m.append("<exitrunninggame").append(" i=\"").append(playerId).append("\" g=\"").append(groupId).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getExitRunningGameMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }

    /**
     * Same i and g layout, under the logoutrequest tag.
     */
    public static byte[] buildLogOutMsg(int playerId, int groupId) {
        StringBuffer m = new StringBuffer();

        m.append("<msg t=\"post\">");
        m.append("<logoutrequest").append(" i=\"").append(playerId).append("\" g=\"").append(groupId).append("\"/>");
        m.append("</msg>");

        if (log.e()) {
            log.b("CMessage/getLogOutMsg(), returning message:\n" + m.toString());
        }
        return m.toString().getBytes();
    }
}
