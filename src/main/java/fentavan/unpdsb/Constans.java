/*
 * Holds app-wide constants and mutable static state in one class. The constants cover database and
 * table names, message codes, bundle and filter keys, and industry IDs. The mutable fields carry
 * login, location, order-selection, badge and UI flags between whatever code reads and writes
 * them. Nothing guards concurrent access to these fields. Their values last only as long as the
 * loaded class and reset to these defaults whenever the process restarts.
 */
package fentavan.unpdsb;

import com.blankj.utilcode.util.AppUtils;

public class Constans {
    /**
     * Four distinct type codes, 0 through 3, that are meant to be compared by value.
     */
    public static final int LIVE_TYPE_NORMAL = 0;
    public static final int LIVE_TYPE_PWD = 1;
    public static final int LIVE_TYPE_PAY = 2;
    public static final int LIVE_TYPE_TIME = 3;


    public static final String myimge = "";





    /**
     * Database file names come in pairs with their table names: history, hongbao and
     * xiaoxizhongxin each have a .db file and a table of the same base name.
     */
    public static  final String dbName_history="history.db";
    public static  final String tabName_history="history";

    public static  final String dbName_hongbao="hongbao.db";
    public static  final String tabName_hongbao="hongbao";


    public static  final String dbName_xiaoxizhongxin="xiaoxizhongxin.db";
    public static  final String tabName_xiaoxizhongxin="xiaoxizhongxin";

    /**
     * Read from AppUtils once, when Constans is first initialized. The field is not final, so
     * later code can overwrite it.
     */
    public static String versionName = AppUtils.getAppVersionName();

    public static  final  int uplodeImageSuccess=0;

    public static  final  String APIKEY="YOUR_API_KEY";
    public static  final  String SECRETKEY="YOUR_SECRET_KEY";
    public static  final  String APPID="YOUR_APP_ID";




      /**
       * Coordinates are stored as strings rather than numbers, so callers must parse them before
       * doing any arithmetic.
       */
      public static String lng="";//当前经纬度
      public static String lat="";//当前经纬度

    /**
     * Kept apart from lng/lat, so a location the user picks does not overwrite the current one.
     */
    public static String sellng = ""; //选择的定位经纬度
    public static String sellat = "";//                选择的定位经纬度

    public static String selcitycode="";//选择切换的位置


    public static String seldistrictcode="";//选择切换的位置 区县

    /**
     * All three start empty. This loginTerminal is a separate field from Api.loginTerminal, which
     * is "1".
     */
    public static String loginid="";
    public static String ticket="";
    public static String loginTerminal="";


    public static String distcode="";  //当前选择或者定位的区县code
    public static String city="";       //当前的城市名称
    public static final String netWorkError = "网络君去寻找诗和远方了";

    //user 有关的
    public static  String checkedcitycode = ""; //选择城市的时候判断  citycode
    public static final String CHECKED_ID = "checkedId";

    /**
     * The message codes 1 through 5 are distinct from one another. The string keys that follow
     * them are plain identifiers, not display text.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    public static final String PAYLOAD = "payload";


    /**
     * Unlike HONG_BAO_FILTER, these three keys are non-final, so code elsewhere can reassign them.
     */
    public static  String CITY_SP_KEY = "city_list";   //是否有选择城市
    public static  String CITY_FILTER = "city_filter";   //城市过滤器

    public static  String PROJECT_SORT = "project_sort";   //服务类型过滤器

    public static final String HONG_BAO_FILTER = "fentavan.Hong_Bao";

    public static String address = ""; //地址
        public static String addressdetail = ""; //详细地址
        public static String street = ""; //街道
        public static String CPhone = "";


    public static String district = "";

    public static String checkeddistrictcode = ""; //选择区县的时候判断  districtcode


    public static  String projectname = "";

    public static  int projectnum = 0;

    public static  float projectprice =0.0f;

    public static  String INDUS_FILTER = "indus_filter";




    /**
     * The order type codes are strings, so callers must compare them with equals, not as numbers.
     */
    public static String seltype = "";//selcateitem点订单类型 1 自主发单 2 联盟发单 3 自主接单
    public static String SELPROJECTID = ""; //自主发单 选中项目的id
    public static String seljishi = ""; //自主发单 技师id
    /**
     * This is a boxed Integer. Its starting value of -1 lies outside the 800–802 codes, so it
     * means no screen has been recorded yet.
     */
    public static Integer selposition = -1;//判断当前是第几个界面 用于 点创建订单的时候，return 用的 800为平台发单 801为联盟发单 802自主接单
    /**
     * Starts at tab index 0, the first tab.
     */
    public static Integer settabposition = 0;//控制 切换所点击的tab

    /**
     * Date and time selections are stored as separate strings, plus one combined field. Nothing
     * here keeps the three in sync.
     */
    public static String seltime = "";  //选择的时间
    public static String seldate = ""; //选择了几月几日的日期
    public static String seldatetime = "";

    /**
     * The only states in use are -1 (not chosen yet) and 1 (a service type has been chosen).
     */
    public static Integer ischeckproject = -1;//1选择过服务类型
    /**
     * These hold the region codes from location detection. They are kept apart from selcitycode
     * and seldistrictcode, which hold a region the user switched to.
     */
    public static String provincecode ="";  //定位id 的 省
    public static String citycodes ="";          // 市
    public static String districtcode ="";           //市的 区

    /**
     * The industry IDs are 19-digit numbers kept as Java strings. Callers must compare them as
     * text, with equals.
     */
    public static final String userindustry_qita = "1034751594912698368";//其他
    public static final String userindustry_shenghuo = "1034751005894004736";//生活
    public static final String userindustry_muzi = "1034751379921063936";//木匠
    public static final String userindustry_jiazhuang = "1034751428914728960";//家装
    public static final String userindustry_jiaoyu = "1034682968771809280";//教育
    public static final String userindustry_hunsha = "1034751264191827968";//婚纱
    public static final String userindustry_chongwu = "1034751544971120640";//宠物
    public static final String userindustry_yundong = "1034751325768404992";//运动
    public static final String userindustry_meifa = "1034712455324520448";//美发
    public static final String userindustry_qiche = "1034751483801391104";//汽车
    public static final String userindustry_xiuxian = "1009994933367099392";//休闲
    public static final String userindustry_meishi = "1009994706610442240";//美食
    public static final String userindustry_fuzhuang = "1014324439506636800";//服装
    public static final String userindustry_weixiu = "1014324314877087744";//维修
    public static final String userindustry_diannao = "1014324560159985664";//电脑
    public static final String userindustry_rencai = "1014324777655619584";//人才
    public static final String userindustry_jiudian = "1014324650450767872";//找酒店
    public static final String userindustry_waimai = "1014324175223541760";//外卖
    public static final String userindustry_guoshu = "1012263869441789952";//果树
    public static final String userindustry_xianhua = "1039035956340609024";//找鲜花
    public static final String userindustry_jiadian = "1038989506650984448";//找家电

    public static String headimg = ""; //用户头像

    /**
     * Starts false. The comment above it says code sets it to true once a payment succeeds, which
     * triggers the jump to the result screen.
     */
    public static boolean ispay = false ; //orderdetail  和 paycode用 判断支付成功 true  跳转到出结果界面



    public static String orderlatitude = ""; //订单纬度
    public static String orderlongitude = ""; //订单经度

    /**
     * These badge counters start at 0 and are plain ints with no bound checks.
     */
    public static int noticeNumber = 0;// 主页红点

    public static int noticeHaoyou = 0;//消息中心 好友申请 红点

    /**
     * Starts true; nothing in this class ever flips it.
     */
    public static boolean firstUpdateUI = true; // 是否有新功能介绍按钮


    /**
     * gotoOrder and maporderid work as a pair: the flag marks the tap, and the id names the order
     * that the tap refers to.
     */
    public static boolean gotoOrder = false; //overlayview 点进去的按钮
    public static String maporderid = "";//地图找人判断当前触发哪个订单


    public static boolean istabmove = false; //让thiei界面在mainexec调用



    /**
     * These flags are strings ("1"), not booleans, so they must be checked with equals.
     */
    public static String isbuyer = "1";  //买家 卖家版本
    public static String ischangeurl = "1";//改变roombase里的url


    /**
     * These temporary project fields are all strings, including the price, unlike projectprice,
     * which is a float.
     */
    public static String tempprojectname = "";
    public static String tempprojectprice = "";
    public static String tempprojectpic = "";
    public static String tempservicetime = "";





}
