/*
 * Shared JSON keys, result codes, plugin type flags, action names and plugin names used by the
 * plugin base class, the manager and the script side. Keys and names are plain strings matched
 * exactly. The type flags are bits that are combined with OR and tested with bitwise AND.
 */
package com.brirenex.sdks.base;

public class Constants {
    /**
     * These are JSON field names. KEY_HANDLER, KEY_CODE and KEY_PARAMS make up the object that
     * Plugins.callback sends to androidcallback00. KEY_ORDERID, KEY_PRICETYPE and KEY_SDKNAME are
     * added by Plugins.onPayRequest.
     */
    public static final String KEY_MESSAGE = "msg";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_CODE = "code";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_DESC = "desc";
    public static final String KEY_HANDLER = "handler";
    public static final String KEY_MALE = "MALE";
    public static final String KEY_FEMALE = "FEMALE";
    public final static String KEY_ACCOUNTID = "accountId";
    public final static String KEY_GENDER = "gender";
    public final static String KEY_AGE = "age";
    public final static String KEY_GAMESERVER = "gameserver";
    public final static String KEY_LEVEL = "level";
    public final static String KEY_NAME = "name";
    public final static String KEY_ACCOUNTNAME = "accountname";
    public final static String KEY_ORDERID = "orderId";
    public final static String KEY_AMOUNT = "amount";
    public final static String KEY_EXTRA = "extra";
    public final static String KEY_PRICETYPE = "priceType";
    public final static String KEY_PROP_TYPE = "propType";
    public final static String KEY_PRICE = "price";
    /**
     * The constant names and the JSON keys differ here: KEY_BUGLYID writes "userId" and
     * KEY_BUGLYTAG writes "tag".
     */
    public final static String KEY_BUGLYID = "userId";
    public final static String KEY_BUGLYTAG = "tag";
    public final static String KEY_EXPORTMESSAGE = "message";
    public final static String KEY_SDKNAME = "sdkname";
    public final static String KEY_AD_ALIGN = "align";
    public final static String KEY_AD_WIDTH = "width";
    public final static String KEY_AD_HEIGHT = "height";
    public final static String KEY_AD_ID = "adId";
    public final static String KEY_KEEP_DELAY = "keepDelay";

    /**
     * Result codes passed as the code argument of Plugins.callback. Zero means success. Login
     * codes fall in 1001-1003, payment codes in 2001-2002 and ad codes in 3000-3006.
     */
    public static final  int ERROR_CODE_SUCCESS = 0;
    public static final  int ERROR_CODE_LOGIN_FAIL = 1001;
    public static final  int ERROR_CODE_LOGIN_CANCEL = 1002;
    public static final  int ERROR_CODE_LOGIN_NOTINSTALL = 1003;
    public static final  int ERROR_CODE_PAY_FAIL = 2001;
    public static final  int ERROR_CODE_PAY_CANCEL = 2002;
    public static final  int ERROR_CODE_AD_FAIL = 3000;
    public static final  int ERROR_CODE_AD_READY = 3001;
    public static final  int ERROR_CODE_AD_SHOW = 3002;
    public static final  int ERROR_CODE_AD_CLICK = 3003;
    public static final  int ERROR_CODE_AD_HIDE = 3004;
    public static final  int ERROR_CODE_AD_NOVIEW = 3005;
    public static final  int ERROR_CODE_AD_CLOSE = 3006;

    /**
     * Each flag is a distinct power of two, so a plugin's pluginType may hold several flags ORed
     * together. PluginsManager selects plugins with (pluginType & type) != 0. For example, a type
     * of 0x003 matches a query for PLUGINS_ENUM_PAY (0x003 & 0x002 = 0x002) but not one for
     * PLUGINS_ENUM_EXIT (0x003 & 0x004 = 0). Querying with PLUGINS_ENUM_NONE matches nothing,
     * because AND with 0 is always 0.
     */
    public static final int PLUGINS_ENUM_NONE = 0x000;
    public static final int PLUGINS_ENUM_LOGIN = 0x001;
    public static final int PLUGINS_ENUM_PAY = 0x002;
    public static final int PLUGINS_ENUM_EXIT = 0x004;
    public static final int PLUGINS_ENUM_AD_SPLASH = 0x008;
    public static final int PLUGINS_ENUM_AD_BANNER = 0x010;
    public static final int PLUGINS_ENUM_AD_INSERT = 0x020;
    public static final int PLUGINS_ENUM_AD_NATIVE = 0x040;
    public static final int PLUGINS_ENUM_AD_VIDEO = 0x080;
    public static final int PLUGINS_ENUM_BUGLY = 0x100;
    public static final int PLUGINS_ENUM_COLLECTION = 0x200;
    public static final int PLUGINS_ENUM_SPLASH = 0x400;
    public static final int PLUGINS_ENUM_APPINFO = 0x800;
    /**
     * 0xfff sets the twelve low bits, which are exactly the twelve flags from 0x001 to 0x800. A
     * query with it matches any plugin that has at least one flag. A new flag above 0x800 would
     * fall outside this mask unless the value were widened.
     */
    public static final int PLUGINS_ENUM_ALL = 0xfff;

    /**
     * The strings from here down are passed as the action argument of Plugins.invoke. They arrive
     * either by plugin name through PluginsManager.invokePlugin or by type flag through
     * invokeWithType.
     */
    public static final String PLUGINS_INVITE_FROM = "inviteFrom";
    public static final String PLUGINS_CHECK_INVITE_FROM = "checkInviteFrom";
    public static final String PLUGINS_CLEAR_INVITE_FROM = "clearInviteFrom";

    public static final String PLUGINS_GET_GETDISTINCTID = "getDistinctID";
    public static final String PLUGINS_GET_DEVICEID = "getDeviceID";
    public static final String PLUGINS_GET_TAINFO = "getTaInfo";
    public static final String PLUGINS_GET_APPINFO = "getAppInfo";

    public static final String PLUGINS_COLLECTION_USER_PROPS = "onCollectionUserProps";
    public static final String PLUGINS_COLLECTION_MISSION = "onCollectionMission";
    public static final String PLUGINS_COLLECTION_REWARD = "onCollectionReward";
    public static final String PLUGINS_COLLECTION_USE = "onCollectionUse";
    public static final String PLUGINS_COLLECTION_PURCHASE = "onCollectionPurchase";
    public static final String PLUGINS_COLLECTION_TIME_EVENT = "onCollectionTimeEvent";
    public static final String PLUGINS_COLLECTION_EVENT = "onCollectionEvent";
    public static final String PLUGINS_COLLECTION_FAIL = "onCollectionFail";
    public static final String PLUGINS_COLLECTION_COMPLETE = "onCollectionComplete";


    public static final String PLUGINS_FUNC_NO_LOGIN = "nologin";
    public static final String PLUGINS_FUNC_LOGIN = "doLogin";
    public static final String PLUGINS_FUNC_PAY = "doPay";
    /**
     * Plugins.onPayRequest and onPaySuccess send these two actions to every plugin flagged
     * PLUGINS_ENUM_COLLECTION. The value is spelled "onPaySuccedd", and receivers see that exact
     * text.
     */
    public static final String PLUGINS_FUNC_REQUEST_PAY = "onRequestPay";
    public static final String PLUGINS_FUNC_PAY_SUCCEDD = "onPaySuccedd";
    public static final String PLUGINS_FUNC_EXIT = "exit";
    public static final String PLUGINS_FUNC_SHOW_BANNER = "showBanner";
    public static final String PLUGINS_FUNC_HIDE_BANNER = "hideBanner";
    public static final String PLUGINS_FUNC_SHOW_INSERT = "showInsert";
    public static final String PLUGINS_FUNC_SHOW_VIDEO = "showVideo";
    public static final String PLUGINS_FUNC_LOAD_VIDEO = "loadVideo";
    public static final String PLUGINS_FUNC_DESTROY_VIDEO = "destroyVideo";
    public static final String PLUGINS_FUNC_HIDE_INSERT = "hideInsert";
    public static final String PLUGINS_FUNC_BUGLY_ID = "setBuglyId";
    public static final String PLUGINS_FUNC_BUGLY_TAG = "setBuglyTag";
    public static final String PLUGINS_FUNC_BUGLY_MAP_SET = "setBuglyMap";
    public static final String PLUGINS_FUNC_BUGLY_MAP_ADD = "addBuglyMap";
    public static final String PLUGINS_FUNC_TEST_BUGLY = "testBugly";
    public static final String PLUGINS_FUNC_EXPORT = "buglyExport";
    public static final String PLUGINS_FUNC_POST_USER = "postUser";

    /**
     * PluginsManager sends the splash actions it uses to the plugin named SDK_NAME_LOCAL. The data
     * is JSON such as {"color":n}, {"percent":n}, {"tips":[...]} or {"show":true}.
     */
    public static final String PLUGINS_HIDE_SPLASH = "hideSplash";
    public static final String PLUGINS_HAS_SPLASH = "hasSplash";
    public static final String PLUGINS_KEEP_SPLASH = "keepSplash";
    public static final String PLUGINS_SPLASH_SETTIPS = "setTips";
    public static final String PLUGINS_SPLASH_SETBGCOLOR = "bgColor";
    public static final String PLUGINS_SPLASH_LOADING = "loading";
    public static final String PLUGINS_SPLASH_SETFONTCOLOR = "setFontColor";
    public static final String PLUGINS_SPLASH_SHOWTEXTINFO = "showTextInfo";

    /**
     * Plugin names, compared with equals against Plugins.name in PluginsManager.getPlugin. Case
     * matters, so "rangerAppLog" must keep its capitals.
     */
    public static final String SDK_NAME_UNIFIEDSDK = "unifiedsdk";
    public static final String SDK_NAME_YYB = "yyb";
    public static final String SDK_NAME_WEIXIN = "weixin";
    public static final String SDK_NAME_OHAYOO = "ohayoo";
    public static final String SDK_NAME_TTADSDK = "ttadsdk";
    public static final String SDK_NAME_TENCENT_QQ = "tencentqq";
    public static final String SDK_NAME_OPPO_OFFLINE = "oppooffline";
    public static final String SDK_NAME_OPPO_MABAD = "oppomobad";
    public static final String SDK_NAME_VIVO_OFFLINE = "vivooffline";
    public static final String SDK_NAME_VIVO_ADSDK = "vivoadsdk";
    public static final String SDK_NAME_M4399_OFFLINE = "m4399offline";
    public static final String SDK_NAME_M4399_AD = "m4399ad";
    public static final String SDK_NAME_ESSAD = "essad";
    public static final String SDK_NAME_LOCAL = "local";
    public static final String SDK_NAME_BUGLY = "bugly";
    public static final String SDK_NAME_TALKINGDATA = "talkingdata";
    public static final String SDK_NAME_ADJUST = "adjust";
    public static final String SDK_NAME_SHUSHU = "shushu";
    public static final String SDK_NAME_RANGERAPPLOG = "rangerAppLog";
}
