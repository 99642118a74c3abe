/*
 * Holds the server address and the relative paths of the app's backend endpoints as static
 * strings, with no methods and no instance state. Four fields are not final: DomainName, BASEURL,
 * versionUpdata and apkUrl. BASEURL and versionUpdata are built from DomainName once, when the
 * class is initialized, so a later change to DomainName does not reach them. Every other field is
 * a static final String compile-time constant, which javac copies into each class that reads it,
 * so editing a path only takes effect after those readers are recompiled. Most paths start with
 * "business/", and a few start with "/business/".
 */
package fentavan.unpdsb.api;

/**
 * No constructor is declared, so Java supplies a public no-argument one; because every member is
 * static, an instance would hold nothing, and fields are read as BaseUrl.NAME.
 */
public class BaseUrl {
    public static String DomainName = "http://shop-api.example/";
    /*相对位置*/
    public static String BASEURL = BaseUrl.DomainName + "business1.2.0/";
    public static String versionUpdata = DomainName + "tao_business_lc/version.json";
    /**
     * Not final and not derived from DomainName, so it does not follow a host change; any code may
     * assign it at runtime.
     */
    public static String apkUrl = "";
    /**
     * Kept as the String "1" rather than a boolean, so readers compare text; being a compile-time
     * constant, its value is copied into reading classes at build time.
     */
    public static final String isopenupdate = "1"; //是否检查更新
    /*以下是接口*/
    public static final String getHomeAdvertiseTianList = "business/user/getHomeAdvertiseTianList";          //首页广告
    public static final String getRideDetailsNew = "business/siteManage/getRideDetailsNew";

    public static final String getHomeAdvertiseList = "business/user/getHomeAdvertiseList";                  //首页广告
    public static final String findAreaList = "business/user/findAreaList";
    /**
     * The business/shops/ segment recurs through much of this class, for example in authShop,
     * followShop, addSeat, the album-type paths and the address paths.
     */
    public static final String getGoodsDetail = "business/shops/getGoodsDetail";
    /**
     * The per-industry submit paths below share this business/businessOrder/ prefix and differ
     * only in the final segment.
     */
    public static final String submitShopOrder = "business/businessOrder/submitShopOrder";
    /**
     * Cart paths come in two families: business/userShopingCart/ here, down to deleteShopingCart,
     * and business/userShopingCar/ (no final "t") from getUserShopCar on. The strings differ by
     * one letter, so copy the exact value when reusing one.
     */
    public static final String getShopingCart = "business/userShopingCart/getShopingCart";                   // 查询全部
    public static final String getShopingCartList = "business/userShopingCart/getShopingCartList";           // 商家购物车列表
    public static final String getShopingCartCount = "business/userShopingCart/getShopingCartCount";         //  购物车列表 数量
    public static final String addShopingCart = "business/userShopingCart/addShopingCart";                  //  加入购物车
    public static final String deleteShopingCart = "business/userShopingCart/deleteShopingCart";            //  移除购物车
    public static final String getSubmitShopOrderDetail = "business/businessOrder/getSubmitShopOrderDetail";            //  立即购买  ...前提需 购物车添加数据
    public static final String getShopOrderShippingfee = "business/businessOrder/getShopOrderShippingfee";                     //  购物车存放数据  查询运费

    public static final String getWeather = "business/user/getWeather";                              //天气
    public static final String verifyImageCode = "business/user/verifyImageCode";                    //判断验证码
    public static final String getImageCode = "business/user/getImageCode";                          //获取验证码
    /**
     * Lives under business/userAuth/, unlike the business/user/ paths around it; the two segments
     * differ only by "Auth".
     */
    public static final String getUserSkillAndIndustry = "business/userAuth/getUserSkillAndIndustry";//查询行业(包含了 商家入驻申请 通过与否)
    public static final String userCommonDetails = "business/user/userCommonDetails";               //查看通用协议
    /**
     * Opens the run of per-industry order paths through submitFitnessShopOrder; each value sits
     * under business/businessOrder/ and ends in "ShopOrder", while the field names vary in form.
     */
    public static final String submitCarsShopOrder = "business/businessOrder/submitCarsShopOrder";   //汽车服务

    public static final String submitFlowerShopOrder = "business/businessOrder/submitFlowerShopOrder";   //生鲜花店
    /**
     * Field name and final segment differ here (submitFuZhuangOrder sends to
     * submitClothesShopOrder); the same holds for the ShouJi, WeiXiu, XiuXian, JiuDian, MeiShi,
     * GuoShu and DianNao fields, so search by string value when tracing a server path.
     */
    public static final String submitFuZhuangOrder = "business/businessOrder/submitClothesShopOrder";   //服装百货
    public static final String submitMotherandchildsShopOrder = "business/businessOrder/submitMotherandchildsShopOrder";   //母婴幼儿
    public static final String submitHairbeautyShopOrder = "business/businessOrder/submitHairbeautyShopOrder";   //美容美发
    public static final String submitShouJiOrder = "business/businessOrder/submitMobilejdShopOrder";   //手机电器
    public static final String submitLifeserviceShopOrder = "business/businessOrder/submitLifeserviceShopOrder";   //生活服务
    public static final String submitHousebuildingShopOrder = "business/businessOrder/submitHousebuildingShopOrder";   //家居建材
    public static final String submitEducationShopOrder = "business/businessOrder/submitEducationShopOrder";   //培训教育
    public static final String submitPhotoShopOrder = "business/businessOrder/submitPhotoShopOrder";   //写真写照
    public static final String submitPetsShopOrder = "business/businessOrder/submitPetsShopOrder";   //宠物综合
    public static final String submitWeiXiuOrder = "business/businessOrder/submitDoorrepairShopOrder";   //上门维修
    public static final String submitXiuXianOrder = "business/businessOrder/submitRestPlayShopOrder";   //休闲玩乐
    public static final String submitJiuDianOrder = "business/businessOrder/submitHotelShopOrder";   //酒店宾馆
    public static final String submitMeiShiOrder = "business/businessOrder/submitDelfoodShopOrder";   //美食餐饮
    /**
     * The only field in this run without a trailing note; its final segment uses "Fruit", the same
     * word as the toPageBySendTypeFruit path near the end of the class.
     */
    public static final String submitGuoShuOrder = "business/businessOrder/submitFruitShopOrder";
    public static final String submitDianNaoOrder = "business/businessOrder/submitCompofficeShopOrder";   //电脑办公
    public static final String submitFitnessShopOrder = "business/businessOrder/submitFitnessShopOrder";   //运动健身


    public static final String submitElseShopOrder = "business/businessOrder/submitElseShopOrder";   //其他
    /**
     * submitWaiMaiOrder is initialized from this constant, so both names hold the same string;
     * since both are compile-time constants, a change here reaches readers of either name only
     * after recompiling them.
     */
    public static final String SUBMIT_OUTFOOD_SHOPORDER = "business/businessOrder/submitOutfoodShopOrder";   //外卖
    /**
     * Both distance paths stay defined side by side and differ only by the "New" suffix, so a
     * caller picks one by field name.
     */
    public static final String getDistensNew = "business/businessOrder/getDistensNew";   //新的计算距离
    public static final String getDistens = "business/businessOrder/getDistens";   //计算距离
    /**
     * Second cart family, under business/userShopingCar/; getUserShopCar and getStoreShopCar share
     * a note but differ in their final segment.
     */
    public static final String getUserShopCar = "business/userShopingCar/getUserShopCar";   //购物车
    public static final String getStoreShopCar = "business/userShopingCar/getStoreShopCar";   //购物车
    public static final String getShopCarCount = "business/userShopingCar/getShopCarCount";   //购物车数量
    /**
     * Red-packet paths such as this one and getRedPacketByCar use business/redpacket/ even though
     * they sit among the cart paths.
     */
    public static final String redCarCount = "business/redpacket/redCarCount";   //红包车
    public static final String clearUserShopCar = "business/userShopingCar/clearUserShopCar";   //清空购物车
    public static final String getRedPacketByCar = "business/redpacket/getRedPacketByCar";                  //查询购物车红包
    public static final String addShopingCar = "business/userShopingCar/addShopingCar";   //添加购物车
    public static final String removeShopCarGoods = "business/userShopingCar/removeShopCarGoods";   //移除购物车商品
    /**
     * This business/userShopManager/ block, along with orderCount and jishiOrderCount, begins with
     * "/", while most entries here do not; code that joins a path to BASEURL, which ends in "/",
     * has to handle both forms.
     */
    public static final String getGoodsTags = "/business/userShopManager/getGoodsTags";               /*获取商品规格*/
    public static final String getPutAwayGoods = "/business/userShopManager/getPutAwayGoods";          /*已上架-商品列表*/
    public static final String getUnSaleGoods = "/business/userShopManager/getUnSaleGoods";            /*已下架-商品列表*/
    public static final String queryShopGroupInfo = "/business/userShopManager/queryShopGroupInfo";  /*修改商品*/
    public static final String total = "/business/userShopManager/total";   /*查询上架或者商品的总个数*/
    public static final String goodsPutAway = "/business/userShopManager/goodsPutAway";     /*上下架商品*/
    public static final String deleteShopGroup = "/business/userShopManager/deleteShopGroup"; /*删除商品*/
    public static final String addShopGroup = "/business/userShopManager/addShopGroup";      /*添加商品*/
    public static final String editShopGoods = "/business/userShopManager/editShopGoods";    /*编辑商品*/
    public static final String saveShopGoods = "/business/userShopManager/saveShopGoods";/*添加商品到往用户店铺*/

    /**
     * Holds the same string as SUBMIT_OUTFOOD_SHOPORDER: a second name, not a second endpoint.
     */
    public static final String submitWaiMaiOrder = SUBMIT_OUTFOOD_SHOPORDER;                 /*外卖*/
    public static final String pageGetAllIndustry = "business/user/pageGetAllIndustry";   //业务数据
    /**
     * The two merchant-entry payment paths sit under business/taobusiness/, one in wxpay/ and one
     * in alipay/. The field names differ in first-letter case (ShopAuthPayWx, shopAuthPayAli),
     * although both path segments start with a capital S.
     */
    public static final String ShopAuthPayWx = "business/taobusiness/wxpay/ShopAuthPayWx";   //商家入驻  微信
    public static final String shopAuthPayAli = "business/taobusiness/alipay/ShopAuthPayAli";   //商家入驻  支付宝
    public static final String authShop = "business/shops/authShop";   //商家认证
    public static final String authJishi = "business/siteManage/authJishi";   //技师认证
    /**
     * Unlike the two provider paths above, this payment path sits under business/shops/, next to
     * authShop.
     */
    public static final String goShopAuthPay = "business/shops/goShopAuthPay";   //余额支付
    public static final String getJishiList = "business/user/getJishiList";                                //首页接口
    /**
     * Field name and path differ: getHomeData sends to getShopsInThree, and getProjectData below
     * sends to getShishiSkill, so search for the path value rather than the field name.
     */
    public static final String getHomeData = "business/user/getShopsInThree";                              /*所有行业列表 （商家）*/
    public static final String getProjectData = "business/user/getShishiSkill";                            /*所有行业列表 （项目）*/
    public static final String thumbsUpForRed = "business/redpacket/thumbsUpForRed";            //赞
    /**
     * Paths from here to confirmOrderBack use business/businessShopOrder/, which differs from the
     * business/businessOrder/ prefix of the submit paths only by "Shop"; mixing the two sends a
     * request to a different server path.
     */
    public static final String sendOrder = "business/businessShopOrder/sendOrder";       //发货
    public static final String orderback = "business/businessShopOrder/orderback";       //申请入退款
    public static final String confirmOrder = "business/businessShopOrder/confirmOrder";       //确认完成状态
    /**
     * Starts with "/", like the userShopManager block; orderCount and jishiOrderCount share a note
     * and differ only by the "jishi" prefix of the final segment.
     */
    public static final String orderCount = "/business/businessShopOrder/orderCount";       //各个状态数量
    public static final String jishiOrderCount = "/business/businessShopOrder/jishiOrderCount";       //各个状态数量
    public static final String getOrderCancleReason = "business/businessShopOrder/getOrderCancleReason";       //取消原因
    public static final String cancleOrderBack = "business/businessShopOrder/cancleOrderBack";       //商家取消订单接单
    public static final String confirmOrderBack = "business/businessShopOrder/confirmOrderBack";       //商家同意取消订单接单
    public static final String userSendRedPacket = "business/redpacket/userSendRedPacket";  //发红包
    /**
     * userSendRedPacket and shopSendRedPacket carry the same note, and only the user/shop prefix
     * of the final segment tells them apart.
     */
    public static final String shopSendRedPacket = "business/redpacket/shopSendRedPacket";  //发红包
    public static final String getRedpacketInfo = "business/redpacket/getRedpacketInfo";
    public static final String redpacketDetail = "business/redpacket/redpacketDetail";  //红包详情
    /**
     * Carries the same note as redpacketDetail but names a different path, getRedPacketDetail, so
     * the two are not the same endpoint.
     */
    public static final String HONGBAODETAIL = "business/redpacket/getRedPacketDetail";  //红包详情
    public static final String beforeSendRedPacket = "business/redpacket/beforeSendRedPacket";  //红包状态 判断
    public static final String addTip = "business/businessOrder/addTip";  //加小费
    /**
     * A relative server path, separate from versionUpdata, which is a full address built from
     * DomainName; nothing in this class links the two.
     */
    public static final String getAppVersion = "business/user/getAppVersion";    //版本更新
    public static final String COMFIRMRECEIVE = "business/businessOrder/comfirmReceive";                     //确认收货
    public static final String NOTIFYRIDER = "business/businessOrder/notifyRider";                           //提醒发货
    public static final String DELETEORDER = "business/businessOrder/deleteOrder";                           //删除订单
    public static final String RECOMMEND = "business/spread/getMySpreadCode";                                       //推广二维码 地址
    public static final String AddClockPayWx = "business/taobusiness/wxpay/AddClockPayWx";                  //加钟微信支付
    public static final String AddClockPayAli = "business/taobusiness/wxpay/AddClockPayAli";              //加钟支付宝支付
    public static final String HONGBAORECORD = "business/redpacket/getRedPacketRecord";                     // 红包记录
    public static final String GETNEARBYCIRCLE = "business/advertisement/getAdvertisementList";                     // 获取周边广告

    public static final String MYCOLLECTION = "business/userAuth/myCollection";                             //我的收藏
    /**
     * AppDepositeMoney and toAppDeposite are the only paths under business/money/, and they carry
     * the same note.
     */
    public static final String AppDepositeMoney = "business/money/AppDepositeMoney";                        //安全保证金
    public static final String toAppDeposite = "business/money/toAppDeposite";                              //安全保证金
    /**
     * ROBBINGATONCE, SAVEORUPDATEBIGPRICE and rubShishiOrder share one note. The last two paths
     * differ only by the "New" suffix (saveOrUpdateBidPrice, saveOrUpdateBidPriceNew), which their
     * field names do not show.
     */
    public static final String ROBBINGATONCE = "business/needOrder/robbingAtonce";                           //抢单
    public static final String SAVEORUPDATEBIGPRICE = "business/needOrder/saveOrUpdateBidPrice";                           //抢单
    public static final String rubShishiOrder = "business/needOrder/saveOrUpdateBidPriceNew";                           //抢单
    public static final String getSendPrice = "business/needOrder/getSendPrice";                           //重新派单
    /**
     * Points at confirmBidNew, while confirmBid in the order rework group points at the plain
     * confirmBid path; both stay defined.
     */
    public static final String getConfirmBidNew = "business/needOrder/confirmBidNew";                           //找买家 or 找名额
    public static final String getJishiDetail = "business/user/getJishiDetail";                             //HOME_JISHI详情
    /**
     * getJishiFromOrderList and getJishiFromUserList share a note and differ only in the
     * Order/User part of the final segment.
     */
    public static final String getJishiFromOrderList = "business/user/getJishiFromOrderList";                             //从订单过来 选择技师 列表
    public static final String getJishiFromUserList = "business/user/getJishiFromUserList";                             //从订单过来 选择技师 列表 通过店家
    public static final String SECONDLIST = "business/user/findShopSort";                                   //二级分类
    public static final String ONLINESTATE = "business/userAuth/uploadLineState";                           //上/下线
    public static final String uploadGps = "business/userAuth/uploadGps";                                   //上线之后 10秒上传GPS
    public static final String uploadLastPosition = "business/userAuth/uploadLastPosition";                 // 下线之后 上传GPS  仅一次
    public static final String INDUSTRYNEEDHALL = "business/user/industryNeedHall";                      //需求大厅（骑手） 列表
    public static final String RIDERNEEDHALL = "business/user/riderNeedHall";                               //骑手需求大厅
    public static final String ISSERVICE = "business/user/getIseService";                                   //4个默认服务类型 （客户）
    public static final String GETORDERHOMEPAGE = "business/businessOrder/getOrderHomePage";                //租赁服务 首页
    public static final String PRIVACY = "business/user/privacy";                                           //隐私条款
    public static final String GETJISHIGPS = "business/needOrder/getJishiGps";                                           //同客户回调 技师的gps坐标
    public static final String FUWUTIAOYUE = "business/user/serviceClause";                                 //服务条约
    public static final String GETADPAYMONEY = "business/advertisement/getAdvertisementPaymoney";                                 //发布周边 获取费用
    public static final String MYFOLLOWSHOP = "business/shops/getMyFollowShop";
    public static final String MYFOLLOWJISHI = "business/shops/getMyFollowJishi";                          // 我关注的技师
    public static final String FOLLOWSHOP = "business/shops/followShop";                                    // 关注商家
    public static final String MYFANS = "business/shops/getMyFans";                                         // 我的粉丝
    public static final String SHOPERCANCELORDER = "business/refundOrder/ShoperCancelOrder";                // 商家取消订单
    public static final String NEEDERCANCELORDER = "business/refundOrder/NeederCancelOrder";                // 客户拒绝 商家取消订单
    /**
     * Same string as GETUSERINFO further down; neither is derived from the other, so editing one
     * leaves the other on the old path.
     */
    public static final String USERDETAIL = "business/user/getUserInfoByUserid";                            // 用户详情
    public static final String LIKEJISHI = "business/shops/likeJishi";
    public static final String FOLLOWJISHI = "business/shops/followJishi";
    public static final String TOSHOPCOMMENTPAGE = "business/businessOrder/toShopCommentPage";              // 评论页
    public static final String TOSHOPCOMMENTPAGENEW = "business/businessOrder/toShopCommentPageNew";              // 评论页new
    public static final String SHOPCOMMENT = "business/shops/toShopComment";                              // 详情页评论页
    public static final String SHOPDETAILCOMMENT = "business/user/findShopComment";                        // 商家详情 评论
    public static final String JISHICOMMENT = "business/shops/toJishiComment";                              // 详情页评论页  技师之间
    public static final String ADDORDERCOMMENT = "business/businessOrder/addOrderComment";                  // 添加订单评论
    public static final String ADDORDERCOMMENTANDRIDER = "business/businessOrder/addOrderCommentAndRiderComment";//商家给骑手评论
    public static final String LOOKVIEWNEARBY = "business/wangYiYunApi/getUsrChatByGps";                      // 附近客户
    /**
     * One of three paths under business/liaoBusiness/; the other two are needPayAli and needPayWx.
     */
    public static final String HONGBAOPAYWX = "business/liaoBusiness/wxpay/redPacketPayWx";                  // 红包微信支付
    /**
     * The two withdrawal paths split between wxpay/ (TIXIANTOWEIXIN) and alipay/ (TIXIANTOALI),
     * and their final segments are unrelated (TransferToIndividuals, userWithdraw).
     */
    public static final String TIXIANTOWEIXIN = "business/taobusiness/wxpay/TransferToIndividuals";                  // 提现到微信
    public static final String TIXIANTOALI = "business/taobusiness/alipay/userWithdraw";                          // 提现到支付宝
    public static final String GETHONGBAO = "business/redpacket/getRedPacket";                              // 抢红包
    public static final String GETMYBALANCE = "business/shops/getMyBalance";                                // 我的第三方余额
    /**
     * GOBALANCEPAY and SENDADVER both sit under business/shops/, with final segments starting
     * "goBalance" (goBalancePay, goBalanceAdPay).
     */
    public static final String GOBALANCEPAY = "business/shops/goBalancePay";                                // 商家加钟余额支付
    public static final String SHOPMANGE = "business/shops/getShop";                                        // 商家管理
    public static final String USERDETAILMSG = "business/wangYiYunApi/getUserSettingsDetail";               // 设置详情
    public static final String MINERECOMMENDSHOP = "business/spread/getMyRecommend";                        //我推荐的店铺
    public static final String SHOPDETAIL = "business/user/getShopDetail";                                  // 详情
    /**
     * The friend-circle paths here and CIRCLEFRIEND further down share
     * business/userCircleFriends/.
     */
    public static final String USERALLCIRCLE = "business/userCircleFriends/getCircleList";                  // 查询用户所有朋友圈
    public static final String CIRCLEDETAIL = "business/userCircleFriends/getCircleFriendsDetails";         // 朋友圈  单个 详情
    public static final String CIRCLELIKEORNOT = "business/userCircleFriends/thumbsUp";                     // 朋友圈点赞
    public static final String CIRCLECOMMENT = "business/userCircleFriends/commentOrReply";                  // 朋友圈回复(包括评论)
    public static final String SENDCIRCLEFRIEND = "business/userCircleFriends/saveCircleFriends";           // 朋友圈 编辑
    public static final String delCircleFriends = "business/userCircleFriends/delCircleFriends";           // 朋友圈 删除
    /**
     * Each provider has a plain and a Shishi variant of this payment: MAILPAYWX and
     * MAILPAYWXSHISHI under wxpay/, and mailPayAli and mailPayAliShishi under alipay/.
     */
    public static final String MAILPAYWX = "business/taobusiness/wxpay/mailPayWx";                          // 发单微信支付
    public static final String MAILPAYWXSHISHI = "business/taobusiness/wxpay/mailPayWxShishi";                          // 发单微信支付
    public static final String SHAREPROJECT = "business/spread/getMySpreadProject";                        // 分享项目
    public static final String SHARESHOP = "business/spread/getMySpreadShop";                        // 分享商家
    public static final String SHAREJISHI = "business/spread/getMySpreadJishi";                            //分享技师
    public static final String SHARECIRCLEFRI = "business/spread/shareCircleFriends";                        //分享朋友圈
    public static final String RECOMMENDSHOP = "business/spread/recommendShop";                              //推荐商店
    public static final String RECOMMENDDETAIL = "business/spread/getMySpreadDetails";                       //推广收入 详情
    public static final String RECOMMENDDETAILNEW = "business/spread/getMySpreadDetailsNew";                       //推广收入 详情new
    public static final String GETMYBALANCEFROMJISHI = "business/shops/getMyBalanceFromJishi";              //技师 第三方余额
    public static final String TUIGUANGTIXIAN = "business/spread/spreadMoneyWithdraw";                      //推广赚佣提现
    public static final String CHECKPASSWORD = "business/userAuth/checkPayPassword";                         //验证提现密码
    public static final String MYBONUS = "business/userAuth/myBonus";                                       //个人分润 技师
    public static final String SHIELDMINEGROUP = "business/wangYiYunApi/toForbiddenFriends";               //屏蔽我的群
    public static final String GETALLSET = "business/shops/showShopSeat";                                   //获取全部状态
    public static final String ADDSEAT = "business/shops/addSeat";                                           //添加号码
    public static final String EDITSEAT = "business/shops/updateSeatStatus";                                  //更改号码牌状态
    public static final String DELSEAT = "business/shops/deleteSeat";                                         //删除号码

    public static final String FINDSPECS = "business/shops/findSpecs";                                        //获取规格
    public static final String addGoods = "business/shops/addGoods";                                          //添加自定义商品服务
    public static final String GOODSCLASS = "business/shops/getGoodsForClass";                                 //获取商家服务分类
    /**
     * DELGOODSCLASS and EDITGOODSCLASS share a note but name different paths, delOrUpdGoodsClass
     * and addOrUpdGoodsClass.
     */
    public static final String DELGOODSCLASS = "business/shops/delOrUpdGoodsClass";                            //操作规格
    public static final String EDITGOODSCLASS = "business/shops/addOrUpdGoodsClass";                           //操作规格
    public static final String SEARCHALL = "business/shops/selectAll";                                        //搜索

    /*相册分类*/
    public static final String PHOTO_SORT_ADD = "business/shops/addBusAlbumType";                            //添加相册分类
    /**
     * Album-type paths use business/shops/ and the segment BusAlbumType; PHOTO_SORT_DEL_PHOTO goes
     * to a single addOrDelBusAlbumTypeImg path.
     */
    public static final String PHOTO_SORT_DEL = "business/shops/deleteBusAlbumType";                         //删除相册分类
    public static final String PHOTO_SORT_DEL_PHOTO = "business/shops/addOrDelBusAlbumTypeImg";              //添加或删除分类图片
    /**
     * Same string as PHOTO_SORT_ADD, so the URL alone does not tell requests made through these
     * two fields apart.
     */
    public static final String PHOTO_SORT_EDIT = "business/shops/addBusAlbumType";                           //编辑相册分类
    public static final String PHOTO_SORT_LIST = "business/shops/findBusAlbumType";                          //相册分类列表
    public static final String PHOTO_SORT_WHICH = "business/shops/getBusAlbumType";                          //获取相册分类

    /**
     * Shares business/userCircleFriends/ with the circle paths above.
     */
    public static final String CIRCLEFRIEND = "business/userCircleFriends/getCircleFriendsList";             //朋友圈  列表
    public static final String GETSHOPORDER = "business/businessOrder/getShopOrder";                         //订单列表(通用商家)
    /**
     * Sits under business/user/, not business/businessOrder/ like GETSHOPORDER just above,
     * although the two carry similar notes.
     */
    public static final String GETNEEDORDERDETAIL = "business/user/getNeedOrderDetail";                         //订单列表(通用商家加钟人)
    /**
     * Same string as USERDETAIL; the two are kept independently.
     */
    public static final String GETUSERINFO = "business/user/getUserInfoByUserid";                             //获取用户信息
    /**
     * From here through USERPREMISSON, every path is under business/wangYiYunApi/, and many final
     * segments contain "YiYun" or "Friends", so search by exact value.
     */
    public static final String SHIELDFRIENDGROUP = "business/wangYiYunApi/forbiddenFriends";               //屏蔽好友群
    public static final String DELFRIENDGROUP = "business/wangYiYunApi/deleteMyFriendsGroup";               //删除好友群
    public static final String DELETEFRIEND = "business/wangYiYunApi/deleteYiYunFriends";               //移除群成员
    public static final String UPDATEFRIENDMSG = "business/wangYiYunApi/updateYiYunFriends";            // 改变 好友信息 ；视频实时状态
    public static final String GETFRIENDSLIST = "business/wangYiYunApi/findMyFriends";                      //获取好友列表
    public static final String ALTERFRIENDGROUP = "business/wangYiYunApi/updateMyFriendsGroup";        //更改好友分组
    public static final String BUILDFRIENDGROUP = "business/wangYiYunApi/addMyFriendsGroup";               //创建云信群
    public static final String ADDYIYUNFRIEND = "business/wangYiYunApi/addYiYunFriends";            //添加好友
    /**
     * DEMANDFRIENDGROUP and FINDMYFRIENDSGROUP share a note but call different paths, findMyGroups
     * and findMyFriendsGroup.
     */
    public static final String DEMANDFRIENDGROUP = "business/wangYiYunApi/findMyGroups";         //查找 创建的群 id
    public static final String FINDMYFRIENDSGROUP = "business/wangYiYunApi/findMyFriendsGroup";         //查找 创建的群 id
    public static final String SETBLACKLIST = "business/wangYiYunApi/setSpecialRelation";               //设置 黑名单
    public static final String MARKORNOTFRIEND = "business/wangYiYunApi/isStartMark";                   //设置 免打扰 和提醒
    public static final String USERPREMISSON = "business/wangYiYunApi/listBlackAndMuteList";            //获取用户 权限 （asyntask）
    /**
     * The field ends in BAR while the path ends in "Ber"; getneedOrderDetailBer below adds a "get"
     * prefix to the same segment.
     */
    public static final String NEEDORDERDETAILBAR = "business/needOrder/needOrderDetailBer";         //订单界面 详情地址
    public static final String getneedOrderDetailBer = "business/needOrder/getneedOrderDetailBer";   //订单界面 详情
    public static final String ADDCOLLECTION = "business/userAuth/addCollection";                           //添加收藏
    public static final String DELCOLLECTION = "business/userAuth/delCollection";                           //取消收藏
    public static final String DELETENOTICEORDER = "business/businessOrder/deleteNoticeOrder";             //取消发单
    /**
     * SHOPLIST and SHOPFIND share a note but go to findShops and findGoods.
     */
    public static final String SHOPLIST = "business/user/findShops";                                       //首页查询商家
    public static final String SHOPFIND = "business/user/findGoods";                                       //首页查询商家
    public static final String RIDERCONFIRMGET = "business/businessOrder/riderConfirmGet";                  //骑手取货
    public static final String CREATYIYUNTOKEN = "business/user/CreateYiYunID";//云信创建token
    public static final String UPDATEYIYUNTOKEN = "business/user/UpdateYiYunToken";// 重置 云信token
    /**
     * addClockOrder and confirmAddClockOrder live under business/needOrder/, while
     * getClockByOrderId lives under business/user/.
     */
    public static final String addClockOrder = "business/needOrder/addClockOrder";//加钟订单
    public static final String confirmAddClockOrder = "business/needOrder/confirmAddClockOrder";//加钟订单 确认
    public static final String getClockByOrderId = "business/user/getClockByOrderId";//加钟订单 查询



    /**
     * The field name SENDADVER differs from its path, goBalanceAdPay.
     */
    public static final String SENDADVER = "business/shops/goBalanceAdPay";           // 发送广告
    public static final String CancelUser = "business/user/CancelUser";
    public static final String SosHelp = "business/user/SosHelp";
    public static final String SPREADTOTAL = "business/spread/getSpreadTotal";

    /**
     * A single path serves both states named in its note; which one is requested is not encoded in
     * the URL.
     */
    public static final String STOPBUSINESS = "business/shops/stopBusiness"; //停业或者营业
    /**
     * business/refundOrder/ also holds SHOPERCANCELORDER, NEEDERCANCELORDER, the cancel Rider
     * paths and the full-refund group below. The field MYCANAELORDER maps to the path
     * myCancelOrder.
     */
    public static final String MYCANAELORDER = "business/refundOrder/myCancelOrder";                // 我 商家 订单列表
    public static final String myCancelOrderDetails = "business/refundOrder/myCancelOrderDetails";  // 取消订单详情
    public static final String myCancelNeedDetails = "business/refundOrder/myCancelNeedDetails";    // 取消需求单详情
    public static final String toApplyNeedCancelOrder = "business/refundOrder/toApplyNeedCancelOrder";  // 申请取消需求单
    public static final String toApplyShopCancelOrder = "business/refundOrder/toApplyShopCancelOrder";  // 申请取消商品订单
    public static final String toShoperRefund = "business/refundOrder/toShoperRefund";              // 商家退款
    public static final String UserSeriveTag = "business/businessOrder/getUserSkillTag";
    public static final String FRIENDDETAIL = "business/user/UserChatInfo";//好友详情
    /**
     * The field name differs from its path, getAgentOrdersList.
     */
    public static final String GETORDERDAILIPAGE = "business/needOrder/getAgentOrdersList";//自己购买 客户下单   给技师代付

    /**
     * Need-order cancellation has only RiderAf and RiderBe variants, while the shop-order paths
     * below add a NoRider variant: three shop-order paths against two need-order ones.
     */
    public static final String CANCELNEEDORDERRIDERAF = "business/refundOrder/cancelNeedOrderRiderAf";    //  加钟 取消订单   有骑手 骑手身份前
    public static final String CANCELNEEDORDERRIDERBE = "business/refundOrder/cancelNeedOrderRiderBe";      //加钟 取消订单   有骑手 骑手身份后
    public static final String CANCELSHOPORDERNORIDER = "business/refundOrder/cancelShopOrderNoRider";//商品订单 取消订单  没有骑手
    public static final String CANCELSHOPORDERRIDERAF = "business/refundOrder/cancelShopOrderRiderAf";//商品订单 取消订单  有骑手 骑手身份前
    public static final String CANCELSHOPORDERRIDERBE = "business/refundOrder/cancelShopOrderRiderBe";//商品订单 取消订单  有骑手 骑手身份后
    /**
     * These two per-role delete paths sit beside DELETEORDER, and all three are under
     * business/businessOrder/.
     */
    public static final String DELETEORDERFROMUSER = "business/businessOrder/deleteOrderFromUser";//用户删除订单
    public static final String DELETEORDERFROMJISHI = "business/businessOrder/deleteOrderFromJishi";//技师删除订单


    /*实时 线上支付*/
    public static final String fitPayAli = "business/taobusiness/alipay/fitPayAli";//实时支付支付宝
    /**
     * Paired with fitPayAli; the two differ in provider folder (wxpay/, alipay/) and in final
     * suffix (Wx, Ali).
     */
    public static final String fitPayWx = "business/taobusiness/wxpay/fitPayWx";//實時支付方式 微信


    /**
     * mailPayAli and mailPayAliShishi are the alipay/ counterparts of MAILPAYWX and
     * MAILPAYWXSHISHI.
     */
    public static final String mailPayAli = "business/taobusiness/alipay/mailPayAli";                       // 发单支付宝支付
    public static final String mailPayAliShishi = "business/taobusiness/alipay/mailPayAliShishi";   // 发单实时支付宝支付
    /**
     * adPayAli and adPayWx share a note, while GETADPAYMONEY under business/advertisement/ is a
     * separate path.
     */
    public static final String adPayAli = "business/taobusiness/alipay/adPayAli";                           //服务周边
    public static final String adPayWx = "business/taobusiness/wxpay/adPayWx";                             //服务周边

    /*聊购*/
    public static final String needPayAli = "business/liaoBusiness/wxpay/needPayAli";
    /**
     * Sits with needPayAli under business/liaoBusiness/, alongside HONGBAOPAYWX.
     */
    public static final String needPayWx = "business/liaoBusiness/wxpay/needPayWx";


    public static final String getSharePic = "business/user/getSharePic";//分享图片

    //续加
    public static final String getHomeTuijianSkill = "business/user/getHomeTuijianSkill";//首页接口
    public static final String getLunboPic = "business/user/getLunboPic";//首页轮播图
    public static final String getProjectById = "business/user/getProjectById";//项目信息
    public static final String getIndustryList = "business/user/getIndustryList";//所有行业
    public static final String getJishiSkill = "business/user/getJishiSkill";

    public static final String getUserShopAuth = "business/shops/getUserShopAuth";//获取店铺信息
    /* 新建接口*/
    public static final String updateStartingPrice = "business/shops/updateStartingPrice";
    /**
     * setOrderInfo, addNeedNew and addShishiNeed all live under business/needOrder/, like the
     * other need-order paths above.
     */
    public static final String setOrderInfo = "business/needOrder/setOrderInfo";
    public static final String addNeedNew = "business/needOrder/addNeedNew";       //order生成接口
    public static final String addShishiNeed = "business/needOrder/addShishiNeed";       //实时需求生成接口

    /**
     * The field name setorderstatus is all lower case, while the path segment is setOrderStatus.
     */
    public static final String setorderstatus = "business/needOrder/setOrderStatus"; //更改订单状态
    public static final String setOrderRider = "business/needOrder/setOrderRider";  //抢单
    public static final String setOrderRiderByUser = "business/needOrder/setOrderRiderByUser";  //抢单
    public static final String getRoadMoney = "business/needOrder/getRoadMoney";
    /**
     * getConsumeDetailFromAgent and getConsumeDetail share a note, differ only by the "FromAgent"
     * suffix, and are both under business/userAuth/.
     */
    public static final String getConsumeDetailFromAgent = "business/userAuth/getConsumeDetailFromAgent";  //获取订单详情
    public static final String getConsumeDetail = "business/userAuth/getConsumeDetail";  //获取订单详情

    public static final String setRiderWorkStatus = "business/userAuth/setRiderWorkStatus";  //设置工作状态
    public static final String getJishiTime = "business/userAuth/getJishiTime";     //获取技师单子的点个数
    public static final String getAllBankCard = "business/userAuth/getAllBankCard";     //获取所有银行卡
    /**
     * Under business/user/, while supplyPersonalData and the bank-card paths around it are under
     * business/userAuth/.
     */
    public static final String existSupplyPersonalData = "business/user/existSupplyPersonalData";     //判断 是否 存在之前的信息
    public static final String supplyPersonalData = "business/userAuth/supplyPersonalData";//补充信息
    public static final String bindingBankCard = "business/userAuth/bindingBankCard";//绑定
    /**
     * The field is spelled getAbouttime but the path segment is getAboutTime, so copy the path
     * value exactly.
     */
    public static final String getAbouttime = "business/userAuth/getAboutTime";     //查询个人信息
    public static final String deleteBankCard = "business/userAuth/deleteBankCard";     //删除银行卡
    public static final String urlChange = "business/user/urlChange";

    /*收货地址*/
    public static final String ADDRESSLIST = "business/shops/getAdders";     //地址列表
    /**
     * The address paths here all use business/shops/ and end in "Adders".
     */
    public static final String ADDADDRESS = "business/shops/addAdders";     //添加地址
    public static final String EDITADDRESS = "business/shops/updateAdders";     //修改地址
    public static final String DELADDRESS = "business/shops/deleteAdders";     //删除地址


    /*推广按钮*/
    public static final String GETRANKLIST = "business/spread/getRankList";     //获取排行榜


    /*订单重构*/
    public static final String confirmBid = "business/needOrder/confirmBid";
    /**
     * Uses business/businessShopOrder/; the rest of this group uses business/businessOrder/ or
     * business/user/, and confirmBid uses business/needOrder/.
     */
    public static final String userRefuseOrder = "business/businessShopOrder/userRefuseOrder";     //客户拒绝订单
    public static final String getBusinessOrderDetail = "business/businessOrder/getBusinessOrderDetail";     //获取需求单
    public static final String findShopGoods = "business/user/findShopGoods";
    /**
     * shoperConfirm and shoperRefuse share a note and differ only in the last word of the path.
     */
    public static final String shoperConfirm = "business/businessOrder/shoperConfirm";     //处理 订单(待定)
    public static final String shoperRefuse = "business/businessOrder/shoperRefuse";     //处理 订单(待定)


    /*订单全退*/
    public static final String toNeedRefund = "business/refundOrder/toNeedRefund";     //客户申请全款退
    /**
     * agreeNeedRefund and refuseNeedRefund differ only in their first word, and they share
     * business/refundOrder/ with toNeedRefund and toSchedule.
     */
    public static final String agreeNeedRefund = "business/refundOrder/agreeNeedRefund";     //客户全款退同意
    public static final String refuseNeedRefund = "business/refundOrder/refuseNeedRefund";     //客户全款退拒绝
    public static final String toSchedule = "business/refundOrder/toSchedule";     //客户全款退进度
    /**
     * Although it sits among refund paths, it shares the toPageBySendType prefix and
     * business/businessOrder/ with the family listed at the end.
     */
    public static final String toPageBySendTypePat = "business/businessOrder/toPageBySendTypePat";     //商家 宠物 订单
    /**
     * comfirmUseAr and comfirmUse carry the same note and differ only by the "Ar" suffix.
     */
    public static final String comfirmUseAr = "business/businessOrder/comfirmUseAr";     //租赁 确认
    public static final String comfirmUse = "business/businessOrder/comfirmUse";     //租赁 确认


    /*加钟对接*/
    public static final String confirmShishiOrder = "business/needOrder/confirmShishiOrder";     //加钟对接

    /*梯队pageBySendType*/
    public static final String toPageBySendTypeMuying = "business/businessOrder/toPageBySendTypeMuying";     //商家接单--梯队 母婴
    /**
     * Each toPageBySendType path from here down sits under business/businessOrder/ and differs
     * only in the trailing industry word, some in English (Fruit, Car) and some not (Muying,
     * Hunsha), so search by exact value.
     */
    public static final String toPageBySendTypeRestPlay = "business/businessOrder/toPageBySendTypeRestPlay";     //商家接单--梯队 休闲玩乐
    public static final String toPageBySendTypeFlower = "business/businessOrder/toPageBySendTypeFlower";     //商家接单--梯队 生鲜花店
    public static final String toPageBySendTypeCar = "business/businessOrder/toPageBySendTypeCar";     //商家接单--梯队 汽车服务
    public static final String toPageBySendTypeFruit = "business/businessOrder/toPageBySendTypeFruit";     //商家接单--梯队 水果蔬菜
    public static final String toPageBySendTypeOutfood = "business/businessOrder/toPageBySendTypeOutfood";     //商家接单--梯队 外卖
    public static final String toPageBySendTypeHairbeauty = "business/businessOrder/toPageBySendTypeHairbeauty";     //商家接单--梯队 美容美发

    public static final String toPageBySendTypeEducation = "business/businessOrder/toPageBySendTypeEducation";     //商家接单--梯队 培训教育

    public static final String toPageBySendTypeJiazhuangJiancai = "business/businessOrder/toPageBySendTypeJiazhuangJiancai";     //商家接单--梯队 家装建材

    public static final String toPageBySendTypeHunsha = "business/businessOrder/toPageBySendTypeHunsha";     //商家接单--梯队 婚庆摄影

    public static final String toPageBySendTypeYundongJianshen = "business/businessOrder/toPageBySendTypeYundongJianshen";     //商家接单--梯队 运动健身

    public static final String toPageBySendTypeShenghuoFuwu = "business/businessOrder/toPageBySendTypeShenghuoFuwu";     //商家接单--梯队 生活服务

    public static final String toPageBySendTypeClothes = "business/businessOrder/toPageBySendTypeClothes";     //商家接单--梯队 服装百货


    public static final String toPageBySendTypeOthers = "business/businessOrder/toPageBySendTypeOthers";     //商家接单--梯队 其他

    /**
     * Lives under business/businessShopOrder/ like sendOrder near the top, not under
     * business/businessOrder/ like the receiving paths above it.
     */
    public static final String begiSendOrder = "business/businessShopOrder/begiSendOrder";     //商家接单--发货处理
}
