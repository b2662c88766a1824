/*
 * Holds the camera API's server addresses and endpoint paths as static strings. The base addresses
 * are full URLs, but every endpoint constant is only a path, built by joining a section path with
 * a suffix, so a caller must put a base address in front of it. currentBaseUrl is the one base
 * that is meant to change: it starts at the primary address, and resetBaseUrl sets it back to that
 * address.
 */
package com.android.project.api;

public class ApiUrls {

    /**
     * The server address is a setting: the system property api.base.url, with the given host as
     * the default. The version file likewise: api.version.url.
     */
    public static String primaryBaseUrl = System.getProperty("api.base.url", "https://primary.example/cameraapi");
    /**
     * Both system properties are read once, when the class is initialized, so setting api.base.url
     * or api.version.url later leaves these fields unchanged.
     */
    public static String versionUrl = System.getProperty("api.version.url", "https://updates.example/version/newversion.txt");
    /**
     * The backup address has no system property override and is fixed in code.
     */
    public static String backupBaseUrl = "https://backup.example/cameraapi";

    /**
     * The section paths are not final, but each endpoint constant below copies its section's value
     * during class initialization, so reassigning a section path later does not change endpoints
     * already built from it.
     */
    public static String userPath = "/camera/user";
    public static String wechatPath = "/camera/wechat";
    public static String teamPath = "/camera/team";
    public static String messagePath = "/camera/message";
    public static String imagePath = "/camera/image";
    public static String workPath = "/camera/work";
    public static String configPath = "/camera/config";
    public static String appletPath = "/camera/applet";

    /**
     * Static fields initialize in declaration order, so this line sees primaryBaseUrl after its
     * system property lookup; moving it above that field would leave currentBaseUrl null.
     */
    public static String currentBaseUrl = ApiUrls.primaryBaseUrl;

    /*****************************************************************************************
     * user
     ******************************************************************************************/

    public static final String userPortraitUrl = ApiUrls.userPath + "/portrait";

    /**
     * For example, userPath "/camera/user" plus "/nickname" gives "/camera/user/nickname".
     */
    public static final String userNicknameUrl = ApiUrls.userPath + "/nickname";

    public static final String userClickLoginUrl = ApiUrls.userPath + "/clicklogin";

    public static final String userLoginUrl = ApiUrls.userPath + "/login";

    public static final String userSmsCodeUrl = ApiUrls.userPath + "/smscode";

    public static final String userSignOutUrl = ApiUrls.userPath + "/signout";

    /*****************************************************************************************
     * wechat
     ******************************************************************************************/

    public static final String wechatLoginUrl = ApiUrls.wechatPath + "/login";

    /**
     * Suffixes keep their mixed case as written: wechatPath plus "/bindWechat" gives
     * "/camera/wechat/bindWechat".
     */
    public static final String wechatBindUrl = ApiUrls.wechatPath + "/bindWechat";

    /*****************************************************************************************
     * team
     ******************************************************************************************/

    public static final String teamListUrl = ApiUrls.teamPath + "/teamList";

    public static final String teamInfosUrl = ApiUrls.teamPath + "/teamInfos";

    public static final String teamIsSyncUrl = ApiUrls.teamPath + "/isSync";

    public static final String teamUsersUrl = ApiUrls.teamPath + "/users";

    public static final String teamPublicUrl = ApiUrls.teamPath + "/public";

    public static final String teamAdminUrl = ApiUrls.teamPath + "/admin";

    public static final String teamCancelAdminUrl = ApiUrls.teamPath + "/cancelAdmin";

    public static final String teamQuitUrl = ApiUrls.teamPath + "/quit";

    public static final String teamCreateUrl = ApiUrls.teamPath + "/create";

    public static final String teamGetOneUrl = ApiUrls.teamPath + "/getOneTeam";

    public static final String teamInviteJoinUrl = ApiUrls.teamPath + "/inviteJoin";

    public static final String teamJoinOneUrl = ApiUrls.teamPath + "/joinOne";

    public static final String teamUpdateNameUrl = ApiUrls.teamPath + "/updateName";

    public static final String teamDeleteOneUrl = ApiUrls.teamPath + "/deleteOne";

    /*****************************************************************************************
     * message
     ******************************************************************************************/

    public static final String messageUnReadNumUrl = ApiUrls.messagePath + "/unReadNum";

    /**
     * messagePath plus "/all" yields "/camera/message/all".
     */
    public static final String messageAllUrl = ApiUrls.messagePath + "/all";

    /*****************************************************************************************
     * image
     ******************************************************************************************/

    public static final String imageSyncUrl = ApiUrls.imagePath + "/sync";

    public static final String imageTeamSignsUrl = ApiUrls.imagePath + "/teamSigns";

    public static final String imageMonthSignsUrl = ApiUrls.imagePath + "/monthSigns";

    public static final String imageTeamImagesUrl = ApiUrls.imagePath + "/teamImages";

    public static final String imageDeleteUrl = ApiUrls.imagePath + "/delete";

    public static final String imageUserImagesUrl = ApiUrls.imagePath + "/userImages";

    public static final String imageOtherUrl = ApiUrls.imagePath + "/other";

    /*****************************************************************************************
     * work
     ******************************************************************************************/

    public static final String workOneDaysUrl = ApiUrls.workPath + "/oneDays";

    /**
     * Like the other endpoints, the work endpoints carry no host and no query part, only the
     * joined path such as "/camera/work/teamStatistics".
     */
    public static final String workTeamStatisticsUrl = ApiUrls.workPath + "/teamStatistics";

    public static final String workMyWorkUrl = ApiUrls.workPath + "/myWork";

/*****************************************************************************************
 * config
 ******************************************************************************************/

    public static final String configIndustryUrl = ApiUrls.configPath + "/industry";

    // Restores the default base URL.
    public static void resetBaseUrl() {
        // Reads primaryBaseUrl when called, so if that public field has been reassigned, the reset
        // uses the new value rather than the one set at startup.
        ApiUrls.currentBaseUrl = ApiUrls.primaryBaseUrl;
    }

}
