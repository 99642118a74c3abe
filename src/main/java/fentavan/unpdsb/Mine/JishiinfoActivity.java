/*
 * Shows one technician's profile and lets the user act on it: onCreate reads the intent extras,
 * initView builds three tabs (projects, booking notes, recommended technicians) plus the
 * commit-button mode, then getJishiDetail and fetchJishiNeed start requests. getJishiDetail's
 * result drives updataUI, which fills the header, tags, photo grid, blurred background and the
 * like/follow state. Like and follow toggle that state through the server, and the commit button
 * either assigns this technician to an existing order or leads on to booking. Every Rx request
 * goes into mCompositeSubscription, which onDestroy unsubscribes, and mHandler switches the
 * self-introduction between its collapsed and expanded forms.
 */
package fentavan.unpdsb.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.sobot.chat.api.model.ZhiChiUploadAppFileModelResult;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.sobot.chat.adapter.base.SobotPicListAdapter;
import fentavan.sobot.chat.widget.dialog.SobotSelectPicDialog;
import fentavan.unpdsb.Adapter.JishiTagAdapter;
import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Fragment.TuijianFragment;
import fentavan.unpdsb.Fragment.XuzhiFragment;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Model.CommitNeedM;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.JishiM;
import fentavan.unpdsb.Model.MajorM;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.ShareData;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Model.UserSkilAuthlM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.Order_Jishi_detail_Activity;
import fentavan.unpdsb.Order.fragment.JishiprojectFargment;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.manger.JishiManageActivity;
import fentavan.unpdsb.Shop.ProjectDetailActivity;
import fentavan.unpdsb.Utils.BlurUtil;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.AlbumPhotoDialog;
import fentavan.unpdsb.View.CustomBaseDialog;
import fentavan.unpdsb.View.FlowLayoutManager;
import fentavan.unpdsb.View.ImageViewDialog;
import fentavan.unpdsb.View.WrapContentHeightViewPagerNew;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The server returns results through RxJava observers that run on the main thread. Most fields
 * therefore stay at their defaults until the first detail response arrives.
 */
public class JishiinfoActivity extends BaseActivity {
    @BindView(R.id.iv_right_share)
    ImageView ivRightShare;
    @BindView(R.id.iv_pingjia_counts)
    ImageView ivPingjiaCounts;
    @BindView(R.id.container)
    WrapContentHeightViewPagerNew container;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private int selflag = 0;
    private String citycode = "";
    private List<ZhiChiUploadAppFileModelResult> pic_list = new ArrayList<>();
    private File imageSfzZheng;
    private File imageSfzFan;
    private File imagePersonZheng;
    private int picFlag;
    private GridView sobot_post_msg_pic;
    private SobotSelectPicDialog menuWindow;
    private String showInfo = "";
    @BindView(R.id.iv_jishi_avatar)
    RoundedImageView ivJishiavatar;
    @BindView(R.id.iv_jishi_sex)
    ImageView ivJishisex;
    @BindView(R.id.tv_count_sel)
    TextView tvCountSel;
    @BindView(R.id.tv_jishi_name)
    TextView tvJishiname;
    @BindView(R.id.yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ratting_sy_near)
    MaterialRatingBar rattingSyNear;
    @BindView(R.id.rider_desc)
    TextView tvRiderdesc;
    @BindView(R.id.rider_desc_short)
    TextView tvRiderdescShort;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_pingjia_counts)
    TextView tvPingjiaCounts;
    @BindView(R.id.rider_tag)
    GridView riderTag;
    @BindView(R.id.btn_talk)
    Button btnTalk;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tOpen)
    TextView tOpen;
    /**
     * Handles three message codes for the self-introduction: 0 shows the short text with the
     * expand link, 1 shows the full text, and 2 is the first render after detail data arrives.
     */
    private Handler mHandler;
    private boolean isOpen;
    private String jishiDesc;
    private String shortJishiDesc;
    private View view;
    private NormalDialog dialog;
    private Intent intent;
    UserSkilAuthlM.ResultObjBean bean;
    @BindView(R.id.btn_yuyue)
    TextView btnYuyue;
    @BindView(R.id.ll_jishi_list)
    LinearLayout llJishiList;
    @BindView(R.id.ldzText)
    TextView lDzText;
    @BindView(R.id.lgzText)
    TextView lGzText;
    @BindView(R.id.rl_tag)
    RecyclerView rlTag;
    @BindView(R.id.lBg)
    AutoLinearLayout lBg;
    @BindView(R.id.tv_likes)
    TextView tvLikes;

    /**
     * Comes from the intent. setOrderRiderByUser sends it, and the booking flow passes it on to
     * YuyueAddOrderActivity.
     */
    private String orderid;
    /**
     * When this is 1, committing a booking opens YuyueAddOrderActivity. Any other value opens
     * ProjectDetailActivity.
     */
    private int istoorder;
    TabViewPagerAdapter tabViewPagerAdapter;
    private TuijianFragment fargment3;
    /**
     * Read with getFloatExtra and a default of 0, so it is never null. It is sent as
     * String.valueOf, which gives "0.0" when the extra is absent.
     */
    private Float roadmoney;
    List<MajorM.ResultObjBean.SiteListBean> siteList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * The order must match fragmentList. fetchJishiNeed rewrites index 2, so initView must have
     * added all three titles first.
     */
    List<String> titleList = new ArrayList<String>();
    /**
     * Intent id used for the detail request, sharing, reviews and order assignment. jishirealid is
     * filled only from the detail response, and it is the id that like and follow send.
     */
    private String jishiid = "";
    private String jishirealid = "";
    private String userskill = "";
    /**
     * Starts as "0" so that booking is refused until updataUI stores the server value. Only "2"
     * counts as bookable.
     */
    private String usertpye = "0";
    private String faceimg, idcardimga, idcardimgb;
    private String siteid = "";
    private boolean isrider = false;
    String status = "";
    private int rideStatus;
    private String jishiStatus = "";
    private Map<String, String> map;
    private Request<String> mRequest;
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Value 1 means selection mode: the tab pager is hidden and commit assigns this technician to
     * orderid.
     */
    private Integer issel = 0;
    private String distance;
    private List<HomeData.ResultObjBean.AdvertiseBean> advertiseList;
    private JishiM.ResultObjBean.UserinfoBean userinfoBean;
    private List<String> stringList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishi_info);
        ButterKnife.bind(this);
        ivRightShare.setVisibility(View.GONE);
        mCompositeSubscription = new CompositeSubscription();
        // The extras must be read before initView, because initView passes jishiid and
        // selprojectid to the fragments.
        jishiid = getIntent().getStringExtra("jishiid");
        issel = getIntent().getIntExtra("issel", 0);
        orderid = getIntent().getStringExtra("orderid");
        selprojectid = getIntent().getStringExtra("projectid");
        distance = getIntent().getStringExtra("distance");
        istoorder = getIntent().getIntExtra("istoorder", 0);
        roadmoney = getIntent().getFloatExtra("roadmoney", 0);
        // initView has to run before the two fetches, because their callbacks write into titleList
        // and tabViewPagerAdapter.
        initView();

        //        判断点击的技师是不是自身
        if (!jishiid.isEmpty()) {
            jishiid.equals(PreferencesUtils.getString(baseContent, "loginId"));
        }

        // These requests start before mHandler is assigned. observeOn(mainThread) delivers onNext
        // only after onCreate returns, so updataUI finds the handler set.
        getJishiDetail();
        fetchJishiNeed(1, 1);
        isOpen = true;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Collapsed state: the short text and the expand link are visible and the full
                    // text is hidden.
                    case 0:
                        tvRiderdescShort.setVisibility(View.VISIBLE);
                        tOpen.setVisibility(View.VISIBLE);
                        tvRiderdesc.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvRiderdescShort.setVisibility(View.GONE);
                        tOpen.setVisibility(View.GONE);
                        tvRiderdesc.setVisibility(View.VISIBLE);
                        break;
                    // First render puts the full text in both views. Only descriptions longer than
                    // 30 characters get a collapse link, so shorter ones stay expanded with no
                    // click handler.
                    case 2:
                        tvRiderdescShort.setVisibility(View.GONE);
                        tOpen.setVisibility(View.GONE);
                        tvRiderdesc.setVisibility(View.VISIBLE);
                        tvRiderdesc.setText(jishiDesc);
                        tvRiderdescShort.setText(jishiDesc);
                        if (jishiDesc.length() > 30) {
                            // Appends a bold coloured collapse label to the full text. Tapping
                            // anywhere on the full text then posts message 0.
                            tvRiderdesc.append(Html.fromHtml("<font color='#db27fb'><strong>&nbsp;收起</strong></font>"));
                            tvRiderdesc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isOpen = false;

                                    Message msg = new Message();
                                    msg.what = 0;
                                    mHandler.sendMessage(msg);
                                }
                            });
                        }

                        break;
                }
            }
        };
    }

    /**
     * Loads the recommended-technician list and only updates the count in the third tab title. It
     * returns silently when Constans has no longitude or latitude. When show is 1, the request
     * forces page 1 and replaces jishiData; any other value fetches the given page and appends to
     * it. For example, (3, 0) requests page 3 and appends, while (3, 1) requests page 1 and
     * replaces.
     */
    public void fetchJishiNeed(int page, int show) {
        if (CommonUtil.isEmpty(Constans.lng) || CommonUtil.isEmpty(Constans.lat)) {
            return;
        }

        final int type = show;
        final int pageNo = type == 1 ? 1 : page;

        String mcity = Constans.city;
        String citycode = CommonUtil.getCityCode(mcity, baseContent);

        Map<String, String> map = new HashMap<>();
        map.put("longitude", Constans.lng);
        map.put("latitude", Constans.lat);
        map.put("pageNo", "" + pageNo);
        // Ten items per page. The sort, filter and project fields are sent empty, and istuijian is
        // "1".
        map.put("pageSize", "" + 10);
        map.put("citycode", citycode);
        map.put("checkedcitycode", Constans.checkedcitycode);
        map.put("districtcode", Constans.distcode);
        map.put("checkddistrictcode", Constans.checkeddistrictcode);
        map.put("selType", String.valueOf(0));
        map.put("paixusel", "");
        map.put("shaixuanservice", "");
        map.put("shaixuandistance", "");
        map.put("projectid", ""); //选择的项目
        map.put("istuijian", "1");


        Map<String, String> heards = CommonUtil.getHeardsMap(baseContent);

        mCompositeSubscription.add(retrofitService.getJishiList(heards, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RiderLevelData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("jishifragments", "onCompleted: " + type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("jishifragments", "onError: " + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RiderLevelData data) {
                        Log.i("jishifragments", "onNext: " + data);

                        if (type == 1) {
                            jishiData = data.getResultObj().getJishis();
                        } else {
                            jishiData.addAll(data.getResultObj().getJishis());
                        }
                        // Writes the running total into the title. For example, 12 technicians
                        // gives "推荐技师(12)". Setting the adapter again makes the ViewPager, and the
                        // TabLayout linked to it in initView, pick up the new title.
                        titleList.set(2, "推荐技师" + "(" + jishiData.size() + ")");
                        tabViewPagerAdapter.titleList=titleList;
                        container.setAdapter(tabViewPagerAdapter);
                    }

                }));
    }

    //    分享接口
    public void doShare() {
        Map<String, String> map_share = new HashMap<>();
        map_share.put("riderloginid", jishiid);
        map_share.put("type", "1");

        mCompositeSubscription.add(retrofitService.shareJishi(CommonUtil.getHeardsMap(this), map_share)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareData>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.d("分享数据请求完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ShareData m) {
                        Log.i("share_jishi", m.getResultObj().toString());
                        CustomBaseDialog customShareDialog = new CustomBaseDialog(JishiinfoActivity.this, m);
                        customShareDialog.show();
                    }
                }));
    }


    @Override
    public void initView() {
        super.initView();
        changeTitle("技师详情", true);

//        添加预约项目、需知、推荐技师
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0://预约项目
                    // Passes the preselected project from the intent. On commit, the fragment's
                    // static selprojectid is read back as the user's current choice.
                    JishiprojectFargment fargment = JishiprojectFargment.newInstance(jishiid, "", true, selprojectid);
                    fragmentList.add(fargment);
                    titleList.add("选择项目");
                    break;
                case 1://预约须知
                    XuzhiFragment fragment = XuzhiFragment.newInstance("1");
                    fragmentList.add(fragment);
                    titleList.add("预订须知");
                    break;
                case 2://推荐技师
                    fargment3 = TuijianFragment.newInstance("2", jishiid);
                    fragmentList.add(fargment3);
                    titleList.add("推荐技师");
                    break;
            }
        }
        tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);

        container.setAdapter(tabViewPagerAdapter);
        tabs.setupWithViewPager(container);

        // Resets a value shared app-wide through Constans every time this screen initialises.
        Constans.ischeckproject = -1;
        // Both branches hide the talk button. Only the selection-mode branch hides the tabs and
        // relabels commit.
        if (issel == 1) {
            btnTalk.setVisibility(View.GONE);
            btnCommit.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            btnCommit.setText("选择此技师");
        } else {
            btnTalk.setVisibility(View.GONE);
            btnCommit.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }

        // Built once and reused. Its single button finishes the activity when status is "1" and
        // otherwise only dismisses the dialog.
        dialog = new NormalDialog(this);
        dialog.setCancelable(false);
        BounceTopEnter mBasIn = new BounceTopEnter();
        dialog.isTitleShow(true)//
                .btnNum(1)//
                .contentGravity(Gravity.CENTER)
                .showAnim(mBasIn)//
                .setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if ("1".equals(status)) {
                    JishiinfoActivity.this.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }


    @OnClick({R.id.btn_commit, R.id.btn_talk, R.id.iv_sc, R.id.iv_jishi_avatar, R.id.iv_right_share, R.id.ll_jishi_list,
            R.id.lSecurity, R.id.lDianzan, R.id.lGuanzhu, R.id.lLiwu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jishi_list://查看评价
                Intent intent = new Intent(this, JishiPingjiaListActivity.class);
                intent.putExtra("title", "技师评价");
                intent.putExtra("tologinid", jishiid);

                startActivity(intent);
                break;
            case R.id.iv_sfz_zheng:
                picFlag = 1;
                selectPic();
                break;
            case R.id.iv_sfz_fan:
                picFlag = 2;
                selectPic();
                break;
            case R.id.iv_personal_zheng:
                picFlag = 3;
                selectPic();
                break;
            case R.id.iv_personal_all:
                picFlag = 4;
                selectPic();
                break;
            case R.id.iv_jishi_avatar:
                showAlbumPhotokDialog(0);
                break;
            case R.id.btn_commit:
                if (!PreferencesUtils.getBoolean(JishiinfoActivity.this, "isLogin", false)) {
                    showLoginPop();
                } else {
                    if (issel == 1) {
                        setOrderRiderByUser(jishiid);
                    } else {//预约项目：预约下单
                        // Reads the static selection from JishiprojectFargment rather than the
                        // intent value, so it reflects what the user picked on the first tab.
                        selprojectid = JishiprojectFargment.selprojectid;
                        if (selprojectid == null || selprojectid.isEmpty()) {
                            showToast("请选择预约项目");
                            break;
                        }

                        // Booking needs usertpye "2", which is the value updataUI labels as
                        // bookable. Before the detail arrives, usertpye is still "0" and this
                        // check refuses.
                        if (!usertpye.equals("2")) {
                            showToast("此技师不可预约");
                            break;
                        }

                        // Case 1 creates a booking order carrying the project, order and
                        // technician ids. Any other value opens the project page with flag "0".
                        if (istoorder == 1) {
                            this.intent = new Intent(this, YuyueAddOrderActivity.class);//技师、项目
                            this.intent.putExtra("projectid", selprojectid);
                            this.intent.putExtra("orderid", orderid);
                            this.intent.putExtra("jishiid", jishiid);
                            startActivity(this.intent);
                        } else {
                            Intent projectIntent = new Intent(baseContent, ProjectDetailActivity.class);
                            projectIntent.putExtra("projectid", selprojectid);
                            projectIntent.putExtra("flag", "0");
                            baseContent.startActivity(projectIntent);
                        }

                    }
                }
                break;
            case R.id.lLiwu:
                goToActivity(OnBuildingActivity.class);
                break;
            case R.id.lSecurity:
                goToActivity(OnSecurityActivity.class);
                break;
            case R.id.lDianzan:
                if (!PreferencesUtils.getBoolean(JishiinfoActivity.this, "isLogin", false)) {
                    showLoginPop();
                } else {
                    if (CommonUtil.isFastClick()) {
                        // Passes the current state; setIfLike flips it only after the server
                        // succeeds.
                        setIfLike(isLike);
                    }
                }
                break;
            case R.id.lGuanzhu:
                if (!PreferencesUtils.getBoolean(JishiinfoActivity.this, "isLogin", false)) {
                    showLoginPop();
                } else {
                    if (CommonUtil.isFastClick()) {
                        setIfFollow(isFollow);
                    }
                }
                break;
            case R.id.iv_right_share:
                doShare();
                break;
            // The favourite icon and lGuanzhu both call setIfFollow, so they toggle the same
            // state.
            case R.id.iv_sc:
                if (!PreferencesUtils.getBoolean(JishiinfoActivity.this, "isLogin", false)) {
                    showLoginPop();
                } else {
                    if (CommonUtil.isFastClick()) {
                        setIfFollow(isFollow);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != -1) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still in flight, so no callback touches views after the activity is
        // gone.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    // 关注点赞
    private String isFollow = "0";
    private String isLike = "0";

    /**
     * Sends type "1" to like when isLikes is "0", and type "0" to unlike otherwise. On success,
     * the label, the state and the displayed count change together; the count is adjusted locally
     * from tvLikes rather than re-fetched, so "7" becomes "8" on like. On error the call is only
     * logged and nothing changes. tvLikes must hold a plain integer, as set in updataUI.
     */
    private void setIfLike(final String isLikes) {

        Map<String, String> map = new HashMap<String, String>();
        if (isLikes.equals("0")) {
            map.put("type", "1");
        } else {
            map.put("type", "0");
        }
        // jishirealid is empty until updataUI has run, so a toggle before the detail arrives sends
        // an empty id.
        map.put("jishiid", jishirealid);

        mCompositeSubscription.add(retrofitService.likeJishi(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        com.yanzhenjie.nohttp.Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody m) {
                        if (isLikes.equals("0")) {
                            isLike = "1";
                            lDzText.setText("已点赞");
                            Integer lcounts = Integer.valueOf(tvLikes.getText().toString()) + 1;
                            tvLikes.setText(lcounts.toString());
                        } else if (isLikes.equals("1")) {
                            isLike = "0";
                            lDzText.setText("点个赞");
                            Integer lcounts = Integer.valueOf(tvLikes.getText().toString()) - 1;
                            tvLikes.setText(lcounts.toString());

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    /**
     * Same pattern as setIfLike: type "1" follows when isFollows is "0", otherwise unfollows. On
     * success only, the icon, the label and isFollow are updated.
     */
    private void setIfFollow(final String isFollows) {
        Map<String, String> map = new HashMap<String, String>();
        if (isFollows.equals("0")) {
            map.put("type", "1");
        } else {
            map.put("type", "0");
        }
        map.put("jishiid", jishirealid);

        mCompositeSubscription.add(retrofitService.followJishi(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        com.yanzhenjie.nohttp.Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody m) {
                        if (isFollows.equals("0")) {
                            ivSc.setImageResource(R.mipmap.icon_shoucang_yes);
                            isFollow = "1";
                            lGzText.setText("已关注");

                        } else if (isFollows.equals("1")) {
                            ivSc.setImageResource(R.mipmap.sc_hui);
                            isFollow = "0";
                            lGzText.setText("关注");

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * The request carries only jishiid. The response goes to updataUI on the main thread, and
     * errors are only printed.
     */
    public void getJishiDetail() {
        Log.i("jishiactivitys", "onNext: " + Constans.city);
        if (Constans.city == null || Constans.city.isEmpty()) {
            citycode = "";
        } else {
            citycode = CommonUtil.getCityCode(Constans.city, this);
        }
        Map<String, String> map1 = new HashMap<>();
        map1.put("jishiid", jishiid);
        mCompositeSubscription.add(retrofitService.getJishiDetail(CommonUtil.getHeardsMap(this), map1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JishiM>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JishiM m) {
                        updataUI(m);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Copies the detail response into the views. Everything after the id check requires
     * getResultObj() to be non-null, and getUserinfo() is dereferenced whenever getResultObj() is
     * present.
     */
    private void updataUI(JishiM m) {
        if (m.getResultObj() != null && m.getResultObj().getUserinfo().getId() != null) {
            jishirealid = m.getResultObj().getUserinfo().getId();
        }

        if (m.getResultObj() != null) {
            isFollow = m.getResultObj().getIsfollow();
            // Values other than "1" or "0" leave the icon and label as the layout defines them.
            if (isFollow.equals("1")) {
                ivSc.setImageResource(R.mipmap.icon_shoucang_yes);
                lGzText.setText("已关注");
            } else if (isFollow.equals("0")) {
                ivSc.setImageResource(R.mipmap.sc_hui);
                lGzText.setText("关注");
            }

            isLike = m.getResultObj().getIslike();
            if (isLike.equals("1")) {
                lDzText.setText("已点赞");
            } else if (isLike.equals("0")) {
                lDzText.setText("点个赞");
            }
            // Stored as the raw server string. setIfLike later parses it to adjust the count.
            tvLikes.setText(m.getResultObj().getLikecollection());

            // Parses the star level string as a float. For example, "4.5" fills four and a half
            // stars.
            rattingSyNear.setRating(Float.valueOf(m.getResultObj().getUserinfo().getStarlevel()));
//            头像
            JishiM.ResultObjBean.UserinfoBean userinfo = m.getResultObj().getUserinfo();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            tvCountSel.setText(m.getResultObj().getCountcollection());
            Glide.with(this).load("" + userinfo.getHeadimg())
                    .apply(options)
                    .into(ivJishiavatar);

//            模糊背景
            initNetWorkImage("" + userinfo.getHeadimg(), this);

//            名称
            tvJishiname.setText(userinfo.getNickname());
//            性别
            if (userinfo.getSex().equals("0")) {
                ivJishisex.setImageResource(R.mipmap.nan);
            } else {
                ivJishisex.setImageResource(R.mipmap.nv);
            }
            tvYuyueTime.setText(m.getResultObj().getFirstTime());
            tvSales.setText(m.getResultObj().getSaleOrders());

            tvDistance.setText("1.5KM");
            // Prefixes the introduction, then message 2 performs the first render. tOpen's
            // listener switches to the full text through message 1.
            jishiDesc = "本人介绍：" + userinfo.getLifeintroduce();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            tOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOpen = true;
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            });
//            技能标签
            List<JishiM.ResultObjBean.UserSkillBean> userSkillBeans = m.getResultObj().getUserskill();
            // Skill tags are attached only when the list is non-empty, with a flow layout so that
            // tags wrap.
            if (userSkillBeans != null && userSkillBeans.size() > 0) {
                rlTag.setLayoutManager(new FlowLayoutManager());
                rlTag.setAdapter(new ZheKouAdapter(R.layout.item_zhekou, userSkillBeans));
            }
            String imgStrArr = userinfo.getLifeimage();
            if (imgStrArr != null) {
                // albumpic puts the head image first. For example, head "h" and lifeimage "a,b"
                // give albumpic [h, a, b] and lifepicArray [a, b], so tapping grid item 1 ("b")
                // opens album index 2. When lifeimage is null, albumpic stays null and avatar taps
                // do nothing.
                String[] lifepicArray = imgStrArr.split(",");
                albumpic = (userinfo.getHeadimg() + "," + imgStrArr).split(",");
//            全部照片
                GirdViewAdapter gridViewAdapter = new GirdViewAdapter(this, lifepicArray);
                gridView.setAdapter(gridViewAdapter);
            }
//            评价
            tvPingjiaCounts.setText(m.getResultObj().getPingjiacounts() + "条");
            Integer projectcount = Integer.parseInt(m.getResultObj().getJishiprojectcounts());
//            标签
            String tagStr = m.getResultObj().getUserinfo().getUsertag();
            if (tagStr != null) {
                // The tag string is comma-separated, and each piece becomes one entry in
                // JishiTagAdapter.
                final String[] tags = tagStr.split(",");
                JishiTagAdapter adapter = new JishiTagAdapter(this, tags);
                riderTag.setAdapter(adapter);
            }

//            判断可预约或可抢单
            usertpye = userinfo.getUsertpye();
            if (usertpye.equals("2")) {
                btnYuyue.setText("可预约");
            } else {
                btnYuyue.setText("可抢单");
            }


        }
    }

    // 判断是否审核通过
    public void getUserinfoData() {
        final boolean isLogin = PreferencesUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getGeneral, RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))//
                    .addHeader("loginTerminal", Api.loginTerminal);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UserMagM>(baseContent, true, UserMagM.class) {
                @Override
                public void doWork(UserMagM o, String result) {
                    UserMagM.ResultObjBean resultObjBean = o.getResultObj();

                    rideStatus = resultObjBean.getRidestatus();
                    jishiStatus = resultObjBean.getSkillstatus();
                    final String userId = PreferencesUtils.getString(baseContent, "loginId");
                    final String loginid = resultObjBean.getLoginid();
                    if (userId.equals(loginid)) {
                        if (rideStatus == 0) {//0:未申请骑手；1：骑手审核中；2：骑手审核完成；3：骑手审核未通过
                            showToast("您尚未申请技师,请先申请技师~~");
                            goToActivity(IdentifyJishiOneActivity.class);
                        } else if (rideStatus == 3 || jishiStatus.equals("3") || (rideStatus == 2 && jishiStatus.equals("3"))) {// 骑手或者技师已认证未通过
                            final NormalDialog dialog = new NormalDialog(baseContent);
                            BounceTopEnter mBasIn = new BounceTopEnter();
                            dialog.setCancelable(false);
                            dialog.isTitleShow(true)//
                                    .btnNum(1)
                                    .btnText("重新认证")
                                    .content("申请技师有问题~~")
                                    .contentGravity(Gravity.CENTER)
                                    .showAnim(mBasIn)//
                                    .setCanceledOnTouchOutside(false);
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    // The two checks are independent. When both statuses are 3,
                                    // both identity screens start, with the skill screen on top.
                                    if (rideStatus == 3) {
//                                            重新认证
                                        Intent i = new Intent(baseContent, IdentifyJishiOneActivity.class);
                                        startActivity(i);
                                    }
                                    if (jishiStatus.equals("3")) {
                                        Intent i = new Intent(baseContent, IdentifySkillActivity.class);
                                        startActivity(i);
                                    }
                                }

                            });
                            dialog.show();
                        } else if (jishiStatus.equals("1")) {
                            showToast("技师审核中，请耐心等待");
                        } else if (rideStatus == 2 && jishiStatus.equals("0")) {// 骑手认证通过，未申请技师
//                            审核技师认证
                            Intent i = new Intent(baseContent, IdentifySkillActivity.class);
                            startActivity(i);
                        } else if (rideStatus == 2 && jishiStatus.equals("2")) {
                            goToActivity(JishiManageActivity.class);
                        } else {
                            showToast("您尚未申请技师");
                            goToActivity(IdentifyJishiOneActivity.class);
                        }
                    }
                }

                @Override
                public void onFinally(JSONObject jo, String result, String resultOK) {
                    super.onFinally(jo, result, resultOK);
                    try {
                        // Result code "109" clears the stored isLogin flag and sends the user to
                        // LoginActivity with the Login param "1". A response without resultCode
                        // throws a JSONException, which is caught and printed.
                        if (jo.getString("resultCode").equals("109")) {
                            final NormalDialog dialog = new NormalDialog(JishiinfoActivity.this);
                            BounceTopEnter mBasIn = new BounceTopEnter();
                            dialog.setCancelable(false);
                            dialog.isTitleShow(true)//
                                    .btnNum(1)
                                    .btnText("确定")
                                    .content("请登录～～")
                                    .contentGravity(Gravity.CENTER)
                                    .showAnim(mBasIn)//
                                    .setCanceledOnTouchOutside(false);
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    PreferencesUtils.putBoolean(JishiinfoActivity.this, "isLogin", false);
                                    final Intent intent = new Intent(JishiinfoActivity.this, LoginActivity.class);
                                    intent.putExtra(Param.Login, "1");
                                    startActivity(intent);

                                }

                            });
                            dialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    // Network failures only show a toast.
                    showToast("网络君去寻找诗和远方了");
                }
            }, false);
        }
    }

//    下单
    private void setOrderRiderByUser(String riderLoginId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("riderloginid", riderLoginId);
        map.put("orderid", orderid);
        map.put("roadmoney", String.valueOf(roadmoney));
        mCompositeSubscription.add(retrofitService.setOrderRiderByUser(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommitNeedM>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CommitNeedM m) {
                        intent = new Intent(JishiinfoActivity.this, Order_Jishi_detail_Activity.class);
                        intent.putExtra("isnotice", 1);
                        intent.putExtra("isbuyer", "1");
                        intent.putExtra("orderData", "");
                        intent.putExtra("orderid", m.getResultObj().getOrderid());
                        intent.putExtra("status", 5);
                        JishiinfoActivity.this.startActivity(intent);
                        JishiinfoActivity.this.finish();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    //    相册大弹窗
    private List<AlbumPhotoDialog> albumPhotoDialogList = new ArrayList<>();
    private String[] albumpic;

    /**
     * Does nothing until updataUI has built albumpic. The avatar passes index 0, which is the head
     * image.
     */
    private void showAlbumPhotokDialog(int index) {
        if (albumpic == null) {
            return;
        }
        // Builds an ImageViewDialog over the whole album list, starting at index.
        ImageViewDialog dialog = new ImageViewDialog(this, Arrays.asList(albumpic),index);
    }

    private int pageNo = 1;
    Unbinder unbinder;

    private String selprojectid = "";
    public List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    private SobotPicListAdapter adapter;

    /**
     * A null bitmap means the load failed, and the background is left unchanged. Only the blurred
     * copy is set as the background.
     */
    private void showBlurBackground(Bitmap bitmap) {//全部生活照背景模糊
        if (bitmap == null) {
            return;
        }
        Bitmap rebmp = BlurUtil.doBlur(bitmap, 2, 1);
        // Only rebmp is set as the background. The bitmap fetched for blurring stays owned by
        // the image loader.
        lBg.setBackground(new BitmapDrawable(getResources(), rebmp));
    }

    /**
     * Glide's blocking submit(280, 280).get() must not run on the main thread, so it runs in
     * doInBackground. Any exception is printed and yields null. onPostExecute then runs on the
     * main thread and hands the result to showBlurBackground.
     */
    public void initNetWorkImage(final String imgUrl, final Activity context) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(context).
                            asBitmap().load(imgUrl).submit(280, 280).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                showBlurBackground(bitmap);
            }
        }.execute();
    }

    /**
     * Grid adapter with one cell per life photo URL. Recycled cells reuse their Viewholder through
     * the view tag, so findViewById runs only when a cell is inflated.
     */
    class GirdViewAdapter extends BaseAdapter {
        private Context context;
        private String[] lifepicArray;

        public GirdViewAdapter(Context context, String[] lifepicArray) {
            this.context = context;
            this.lifepicArray = lifepicArray;
        }

        @Override
        public Object getItem(int position) {
            return lifepicArray[position];
        }

        @Override
        public int getCount() {
            return lifepicArray.length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Viewholder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_life_image, null);
                viewHolder = new Viewholder();

                viewHolder.iv_imageview = (ImageView) convertView.findViewById(R.id.iv_image);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (Viewholder) convertView.getTag();
            }
            Log.i("jishiinfo_grid", "getView: " + position);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            // Shows the same placeholder as the avatar while each photo loads.
            Glide.with(context).load(lifepicArray[position])
                    .apply(options)
                    .into(viewHolder.iv_imageview);
            // The listener is replaced on every bind, so a recycled cell opens the photo for its
            // current position.
            viewHolder.iv_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // albumpic has the head image at index 0, so grid position p opens album index
                    // p+1. The result is at most lifepicArray.length.
                    int type = position+1;
                    showAlbumPhotokDialog(type);
                }
            });
            return convertView;
        }

        class Viewholder {
            ImageView iv_imageview;
        }
    }

    /**
     * Quick adapter that inflates item_zhekou once per skill bean in the list passed from
     * updataUI.
     */
    class ZheKouAdapter extends BaseQuickAdapter<JishiM.ResultObjBean.UserSkillBean, BaseViewHolder> {

        public ZheKouAdapter(int layoutResId, @Nullable List<JishiM.ResultObjBean.UserSkillBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JishiM.ResultObjBean.UserSkillBean item) {

        }
    }
}
