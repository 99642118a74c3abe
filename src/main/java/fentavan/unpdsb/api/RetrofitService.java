/*
 * Declares the backend calls as Retrofit methods. A Retrofit instance turns each one into an HTTP
 * POST to its BaseUrl path and returns an RxJava 1 Observable that sends the request when it is
 * subscribed. Form-encoded methods write their field map as the request body; the others send only
 * headers, and getUserCommon sends neither. Calls typed ResponseBody hand the raw body to the
 * subscriber, while the rest depend on a converter on the Retrofit instance to map the body onto a
 * model class. Two paths are declared twice with different result types.
 */
package fentavan.unpdsb.api;

import java.util.Map;

import fentavan.unpdsb.Model.AddressList;
import fentavan.unpdsb.Model.ByPhoneGetMsgD;
import fentavan.unpdsb.Model.CicleDetailData;
import fentavan.unpdsb.Model.CityFilterData;
import fentavan.unpdsb.Model.CommitNeedM;
import fentavan.unpdsb.Model.GoodsGuiGeM;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.HongBaoListD;
import fentavan.unpdsb.Model.JishiCommentData;
import fentavan.unpdsb.Model.JishiM;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.MyCollectionData;
import fentavan.unpdsb.Model.MyFansData;
import fentavan.unpdsb.Model.PhotoSortListD;
import fentavan.unpdsb.Model.PhotoSortOneD;
import fentavan.unpdsb.Model.ReceiveHongbaoData;
import fentavan.unpdsb.Model.RecommendDData;
import fentavan.unpdsb.Model.RecommendData;
import fentavan.unpdsb.Model.RecommendShop;
import fentavan.unpdsb.Model.RiderCommentM;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.RobRedBagData;
import fentavan.unpdsb.Model.ShareData;
import fentavan.unpdsb.Model.ShopCommentData;
import fentavan.unpdsb.Model.ShopCommentM;
import fentavan.unpdsb.Model.ShopDetail;
import fentavan.unpdsb.Model.ShopOrderDetail;
import fentavan.unpdsb.Model.UserComment;
import fentavan.unpdsb.Model.UserGps;
import fentavan.unpdsb.Model.UserTiemM;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend's endpoints on the Retrofit path. Paths are the BaseUrl constants, relative to
 * BaseUrl.BASEURL. Most take the login headers (CommonUtil.getHeardsMap) and the form fields.
 */
public interface RetrofitService {
    @FormUrlEncoded
    @POST(BaseUrl.ADDORDERCOMMENT)
    Observable<ResponseBody> addOrderComment(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Same shape as addOrderComment but posts to ADDORDERCOMMENTANDRIDER. The subscriber reads and
     * parses the raw body itself.
     */
    @FormUrlEncoded
    @POST(BaseUrl.ADDORDERCOMMENTANDRIDER)
    Observable<ResponseBody> addOrderCommentAndRiderComment(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Retrofit URL-encodes the keys and values of the field map. A null map, key or value makes
     * building the request fail, rather than being sent as an empty field.
     */
    @FormUrlEncoded
    @POST(BaseUrl.addShopingCar)
    Observable<ResponseBody> addShopingCar(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @POST(BaseUrl.beforeSendRedPacket)
    Observable<ResponseBody> beforeSendRedPacket(@HeaderMap Map<String, String> headers);

    /**
     * The two cancel calls that follow have the same form-post shape. Only the path and the
     * entries the caller puts in the map differ.
     */
    @FormUrlEncoded
    @POST(BaseUrl.CANCELNEEDORDERRIDERBE)
    Observable<ResponseBody> cancelNeedOrderRiderBe(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.CANCELSHOPORDERNORIDER)
    Observable<ResponseBody> cancelShopOrderNoRider(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * A ResponseBody can be read only once, so the subscriber must take the whole answer in one
     * read and let the body close.
     */
    @FormUrlEncoded
    @POST(BaseUrl.CHECKPASSWORD)
    Observable<ResponseBody> checkPassword(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.clearUserShopCar)
    Observable<ResponseBody> clearUserShopCar(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * The path constant COMFIRMRECEIVE is spelled the same way as the method name comfirmReceive.
     */
    @FormUrlEncoded
    @POST(BaseUrl.COMFIRMRECEIVE)
    Observable<ResponseBody> comfirmReceive(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Posts to BaseUrl.CIRCLECOMMENT even though the method is named commentCircle.
     */
    @FormUrlEncoded
    @POST(BaseUrl.CIRCLECOMMENT)
    Observable<ResponseBody> commentCircle(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.confirmOrder)
    Observable<ResponseBody> confirmOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Headers only, so the request body is empty; the result comes back unparsed.
     */
    @POST(BaseUrl.CREATYIYUNTOKEN)
    Observable<ResponseBody> creatYiYunToktn(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST(BaseUrl.DELADDRESS)
    Observable<ResponseBody> delAddressList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * This is the first typed result. If the converter cannot map the body onto CityFilterData,
     * the Observable ends with onError instead of emitting.
     */
    @FormUrlEncoded
    @POST(BaseUrl.findAreaList)
    Observable<CityFilterData> findAreaList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * JISHICOMMENT is declared twice: here it maps onto RiderCommentM, and at getJishiComments
     * onto JishiCommentData. Both post the same kind of form to the same path, so the method
     * chosen only decides the model the body becomes.
     */
    @FormUrlEncoded
    @POST(BaseUrl.JISHICOMMENT)
    Observable<RiderCommentM> findJishiComment(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.FINDSPECS)
    Observable<GoodsGuiGeM> findSpecs(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * followJishi and followShop differ only in their path constants.
     */
    @FormUrlEncoded
    @POST(BaseUrl.FOLLOWJISHI)
    Observable<ResponseBody> followJishi(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.FOLLOWSHOP)
    Observable<ResponseBody> followShop(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Takes no fields, so only the headers go out and the body is empty.
     */
    @POST(BaseUrl.ADDRESSLIST)
    Observable<AddressList> getAddressList(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST(BaseUrl.getBusinessOrderDetail)
    Observable<ShopOrderDetail> getBusinessOrderDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.CIRCLEDETAIL)
    Observable<CicleDetailData> getCircleDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Posts to GETORDERDAILIPAGE; the method name reverses the order of the words in the constant.
     */
    @FormUrlEncoded
    @POST(BaseUrl.GETORDERDAILIPAGE)
    Observable<ResponseBody> getDailiOrderPage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getHomeAdvertiseTianList)
    Observable<ResponseBody> getHomeAdvertiseTianList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getHomeTuijianSkill)
    Observable<HomeData> getHomeTuijianSkill(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.GETHONGBAO)
    Observable<RobRedBagData> getHongBao(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Headers only, with the raw body returned.
     */
    @POST(BaseUrl.getIndustryList)
    Observable<ResponseBody> getIndustryList(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST(BaseUrl.ISSERVICE)
    Observable<ResponseBody> getIsService(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Second declaration on the JISHICOMMENT path; see findJishiComment for the other result type.
     */
    @FormUrlEncoded
    @POST(BaseUrl.JISHICOMMENT)
    Observable<JishiCommentData> getJishiComments(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getJishiDetail)
    Observable<JishiM> getJishiDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * RiderLevelData is the result type of four calls: getJishiFromOrderList,
     * getJishiFromUserList, getJishiList and myFollowShop.
     */
    @FormUrlEncoded
    @POST(BaseUrl.getJishiFromOrderList)
    Observable<RiderLevelData> getJishiFromOrderList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getJishiFromUserList)
    Observable<RiderLevelData> getJishiFromUserList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Returns the server's answer mapped onto UserGps, the same model type for any fields the
     * caller sends.
     */
    @FormUrlEncoded
    @POST(BaseUrl.GETJISHIGPS)
    Observable<UserGps> getJishiGps(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getJishiList)
    Observable<RiderLevelData> getJishiList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * HomeData is the result type of five calls: getHomeTuijianSkill, getJishiSkill,
     * getProjectDetail, getSharePic and getShishiSkill.
     */
    @FormUrlEncoded
    @POST(BaseUrl.getJishiSkill)
    Observable<HomeData> getJishiSkill(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getJishiTime)
    Observable<UserTiemM> getJishiTime(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * getMyBalance and getMyBalanceFromJishi both take only headers and both map onto MyBalanceM.
     * They differ only in path.
     */
    @POST(BaseUrl.GETMYBALANCE)
    Observable<MyBalanceM> getMyBalance(@HeaderMap Map<String, String> headers);

    @POST(BaseUrl.GETMYBALANCEFROMJISHI)
    Observable<MyBalanceM> getMyBalanceFromJishi(@HeaderMap Map<String, String> headers);

    /**
     * MyCollectionData is shared by getMyBonus, which posts to MYBONUS, and getMyCollection.
     */
    @FormUrlEncoded
    @POST(BaseUrl.MYBONUS)
    Observable<MyCollectionData> getMyBonus(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.MYCOLLECTION)
    Observable<MyCollectionData> getMyCollection(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.MYFANS)
    Observable<MyFansData> getMyFans(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.GETNEEDORDERDETAIL)
    Observable<XuQiuOrderDetailM> getNeedOrderDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Posts to BaseUrl.getProjectById, not to a constant named after the method.
     */
    @FormUrlEncoded
    @POST(BaseUrl.getProjectById)
    Observable<HomeData> getProjectDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Headers only, mapped onto RecommendData.
     */
    @POST(BaseUrl.RECOMMEND)
    Observable<RecommendData> getRecommend(@HeaderMap Map<String, String> headers);

    /**
     * RecommendDData is shared with getSpreadTotal, which posts to SPREADTOTAL.
     */
    @FormUrlEncoded
    @POST(BaseUrl.RECOMMENDDETAIL)
    Observable<RecommendDData> getRecommendDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getRedpacketInfo)
    Observable<ResponseBody> getRedpacketInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getSharePic)
    Observable<HomeData> getSharePic(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Posts to BaseUrl.getProjectData even though the method is named getShishiSkill.
     */
    @FormUrlEncoded
    @POST(BaseUrl.getProjectData)
    Observable<HomeData> getShishiSkill(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Headers only, and the result stays a raw body.
     */
    @POST(BaseUrl.getShopCarCount)
    Observable<ResponseBody> getShopCarCount(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST(BaseUrl.SHOPCOMMENT)
    Observable<ShopCommentData> getShopComments(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.SHOPDETAIL)
    Observable<ShopDetail> getShopDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * getShopOrder, getShopingCart, getStoreShopCar and getSubmitShopOrderDetail all return raw
     * bodies that each caller parses.
     */
    @FormUrlEncoded
    @POST(BaseUrl.GETSHOPORDER)
    Observable<ResponseBody> getShopOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getShopingCart)
    Observable<ResponseBody> getShopingCart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.SPREADTOTAL)
    Observable<RecommendDData> getSpreadTotal(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getStoreShopCar)
    Observable<ResponseBody> getStoreShopCar(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getSubmitShopOrderDetail)
    Observable<ResponseBody> getSubmitShopOrderDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * This is the only call with neither headers nor fields, so its request carries no login
     * headers.
     */
    @POST(BaseUrl.userCommonDetails)
    Observable<UserComment> getUserCommon();

    /**
     * Posts to GETUSERINFO and maps the answer onto ByPhoneGetMsgD.
     */
    @FormUrlEncoded
    @POST(BaseUrl.GETUSERINFO)
    Observable<ByPhoneGetMsgD> getUserInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.getWeather)
    Observable<ResponseBody> getWeather(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Returns the raw body, so the subscriber reads the payment result from the text itself.
     */
    @FormUrlEncoded
    @POST(BaseUrl.GOBALANCEPAY)
    Observable<ResponseBody> goBalancePay(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.HONGBAODETAIL)
    Observable<ResponseBody> hongbaoDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * HONGBAORECORD is declared twice: here it maps onto HongBaoListD, and at hongbaoRedords onto
     * ReceiveHongbaoData.
     */
    @FormUrlEncoded
    @POST(BaseUrl.HONGBAORECORD)
    Observable<HongBaoListD> hongbaoRedord(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Same path and form as hongbaoRedord; only the result type differs.
     */
    @FormUrlEncoded
    @POST(BaseUrl.HONGBAORECORD)
    Observable<ReceiveHongbaoData> hongbaoRedords(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Posts to CIRCLELIKEORNOT and returns the raw body.
     */
    @FormUrlEncoded
    @POST(BaseUrl.CIRCLELIKEORNOT)
    Observable<ResponseBody> likeCircleDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.LIKEJISHI)
    Observable<ResponseBody> likeJishi(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * The four mailPay calls share one shape and return raw bodies; the Shishi variants post to
     * their own path constants.
     */
    @FormUrlEncoded
    @POST(BaseUrl.mailPayAli)
    Observable<ResponseBody> mailPayAli(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.mailPayAliShishi)
    Observable<ResponseBody> mailPayAliShishi(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.MAILPAYWX)
    Observable<ResponseBody> mailPayWx(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.MAILPAYWXSHISHI)
    Observable<ResponseBody> mailPayWxShishi(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Posts to BaseUrl.MYCANAELORDER, whose spelling differs from the method name myCancelOrder.
     */
    @FormUrlEncoded
    @POST(BaseUrl.MYCANAELORDER)
    Observable<ResponseBody> myCancelOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Maps onto RiderLevelData, like the technician list calls.
     */
    @FormUrlEncoded
    @POST(BaseUrl.MYFOLLOWSHOP)
    Observable<RiderLevelData> myFollowShop(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.NEEDERCANCELORDER)
    Observable<ResponseBody> neederCancelOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.NOTIFYRIDER)
    Observable<ResponseBody> notifyRider(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * The three photo-sort calls share the PHOTO_SORT path prefix. Only the list and single-item
     * calls have typed results.
     */
    @FormUrlEncoded
    @POST(BaseUrl.PHOTO_SORT_DEL_PHOTO)
    Observable<ResponseBody> photoSortDelPhoto(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.PHOTO_SORT_LIST)
    Observable<PhotoSortListD> photoSortList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.PHOTO_SORT_WHICH)
    Observable<PhotoSortOneD> photoSortWhich(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Headers only, mapped onto RecommendShop.
     */
    @POST(BaseUrl.RECOMMENDSHOP)
    Observable<RecommendShop> recommendShop(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST(BaseUrl.SENDCIRCLEFRIEND)
    Observable<ResponseBody> sendCircleFriend(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.sendOrder)
    Observable<ResponseBody> sendOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * CommitNeedM is the result type of setOrderInfo, setOrderRider and setOrderRiderByUser.
     */
    @FormUrlEncoded
    @POST(BaseUrl.setOrderInfo)
    Observable<CommitNeedM> setOrderInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.setOrderRider)
    Observable<CommitNeedM> setOrderRider(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.setOrderRiderByUser)
    Observable<CommitNeedM> setOrderRiderByUser(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * ShareData is the result type of four calls: shareCircleFriend, shareJishi, shareProject and
     * shareShop.
     */
    @FormUrlEncoded
    @POST(BaseUrl.SHARECIRCLEFRI)
    Observable<ShareData> shareCircleFriend(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.SHAREJISHI)
    Observable<ShareData> shareJishi(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.SHAREPROJECT)
    Observable<ShareData> shareProject(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.SHARESHOP)
    Observable<ShareData> shareShop(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * shop_findGoods returns a raw body, while the next call, shop_findShopComment, maps onto
     * ShopCommentM.
     */
    @FormUrlEncoded
    @POST(BaseUrl.SHOPFIND)
    Observable<ResponseBody> shop_findGoods(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.SHOPDETAILCOMMENT)
    Observable<ShopCommentM> shop_findShopComment(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Same form-post shape as neederCancelOrder but on the SHOPERCANCELORDER path.
     */
    @FormUrlEncoded
    @POST(BaseUrl.SHOPERCANCELORDER)
    Observable<ResponseBody> shoperCancelOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.submitShopOrder)
    Observable<ResponseBody> submitShopOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.thumbsUpForRed)
    Observable<ResponseBody> thumbsUpForRed(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * tiXianToALi, tiXianToWeiXin and tuiGuangTiXian each post a form and return a raw body.
     */
    @FormUrlEncoded
    @POST(BaseUrl.TIXIANTOALI)
    Observable<ResponseBody> tiXianToALi(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.TIXIANTOWEIXIN)
    Observable<ResponseBody> tiXianToWeiXin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.TOSHOPCOMMENTPAGENEW)
    Observable<ResponseBody> toShopCommentPageNew(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(BaseUrl.TUIGUANGTIXIAN)
    Observable<ResponseBody> tuiGuangTiXian(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Nothing is sent until the returned Observable is subscribed. A call that is built but never
     * subscribed does not upload.
     */
    @FormUrlEncoded
    @POST(BaseUrl.uploadGps)
    Observable<ResponseBody> uploadGps(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Posts to BaseUrl.ONLINESTATE even though the method is named uploadLineState.
     */
    @FormUrlEncoded
    @POST(BaseUrl.ONLINESTATE)
    Observable<ResponseBody> uploadLineState(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Form post with the raw body returned to the subscriber.
     */
    @FormUrlEncoded
    @POST(BaseUrl.userRefuseOrder)
    Observable<ResponseBody> userRefuseOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);
}
