/*
 * Shows and saves a technician's default daily schedule as 48 half-hour slots. onCreate sets up
 * the title bar and calls getJishiTime. That method fetches the default schedule with Rx and puts
 * the result in the static timeDataSelList. It then builds one fragment tab, whose slots come from
 * the first entry. The select-all control posts an UpdataTime event over EventBus to that
 * fragment. The save button checks the list with checkSel, and setTime then turns every entry into
 * JSON and posts it with NoHttp.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Fragment.TimeDefaultFargment;
import fentavan.unpdsb.Mine.adapter.FollowShopAdapter;
import fentavan.unpdsb.Model.FollowShopData;
import fentavan.unpdsb.Model.UpLoadUserMessM;
import fentavan.unpdsb.Model.UserTiemM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.fragment.TimeManageFragment;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;
import fentavan.unpdsb.View.WrapContentHeightViewPager;
import fentavan.unpdsb.View.custompicker.bean.UpdataTime;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeDefaultManageActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.r_layout)
    RelativeLayout rLayout;
    @BindView(R.id.t_selall)
    TextView tvSelall;
    @BindView(R.id.t_set_three_day)
    TextView tvSetThreeday;
    @BindView(R.id.tabs)
    TabLayout tabss;
    @BindView(R.id.container)
    WrapContentHeightViewPager containers;
    View view;
    private FollowShopAdapter adapter;
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    TimeManageFragment timeManageFragment;
    /**
     * Static, so every instance of this activity shares it. onNext replaces it with the server
     * result, the new fragment receives it, and setTime reads it when saving.
     */
    public static ArrayList<UserTiemM.ResultObjBean> timeDataSelList = new ArrayList<>();

    private List<Fragment> fragmentListnew = new ArrayList<Fragment>();


    int pageNo = 1;
    private boolean ifShow = true;
    private List<String> shopIds = new ArrayList<>();


    List<FollowShopData.ResultObjBean> followShopList = new ArrayList<>();
    TabViewPagerAdapter tabViewPagerAdapter;
    List<String> titleList = new ArrayList<>();
    Fragment mFragment;
    List<Fragment> fragmentList = new ArrayList<>();
    FragmentTransaction mTransaction = null;
    FragmentManager manager = null;
    private Request<String> mRequest;
    /**
     * Only today is assigned in this class. setTime writes these three as timeDate for entries 0
     * to 2.
     */
    private String today, tomorrow, afterTomorrow;
    /**
     * Technician id from the launching intent. It is null if the extra is missing, and it is
     * passed on unchanged to the fragment.
     */
    private String jishiid = "";
    private List<UserTiemM> timeList = new ArrayList<>();

    /**
     * Rebuilt from scratch each time setTimeListForAdapter runs, so it holds the 48 slots of the
     * one day it was last built for.
     */
    private ArrayList<UserTiemM.ResultObjBean.SelTime> timeToSelList;
    ArrayList<UserTiemM.ResultObjBean.SelTime> tempTimeSelList2;
    ArrayList<UserTiemM.ResultObjBean> tempTimeSelList1 = new ArrayList<>();
    private TimeDefaultFargment fargment1, fargment2, fragment;
    /**
     * 1 means everything is selected. The toggle flips it between 1 and 0, and the value goes out
     * both in the EventBus update and in the save request.
     */
    private int isselall = 1;//默认全选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_manage);
        ButterKnife.bind(this);

        tabss.setVisibility(View.GONE);
        rLayout.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("时间管理");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.white));
        jishiid = getIntent().getStringExtra("jishiid");
        // The tab and its fragment are built only when this request delivers a result in onNext.
        getJishiTime();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_title, R.id.t_selall, R.id.t_set_three_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.t_selall:

                // A flip-flop. Starting at 1, the first click shows the other label and sets 0,
                // and the second click sets 1 again.
                if (isselall == 1) {
                    tvSelall.setText("全不选");
                    isselall = 0;
                } else {
                    tvSelall.setText("全选");
                    isselall = 1;
                }
                // Reaches the fragment only if it already exists. Before the data has loaded, a
                // click changes only the label and the value.
                initSellOrderFragmentUpdate();
                break;
            case R.id.tv_right:
                // The list is sent only when checkSel accepts it. Otherwise a toast appears and no
                // request is made.
                if (checkSel(timeDataSelList)) {
                    setTime();
                } else {
                    showToast("请选择连续时间段");
                }
                break;

            case R.id.t_set_three_day:
                goToActivity(TimeManageActivity.class);
                break;
        }
    }


    private void initSellOrderFragment() {
        // The null check makes sure only one tab is ever created, even if onNext fires more than
        // once.
        if (fragment == null) {
            // Must run before newInstance, because it creates the timeToSelList the fragment
            // receives. For an empty list, it also adds the default entry.
            setTimeListForAdapter(0);
            fragment = TimeDefaultFargment.newInstance(jishiid, timeToSelList, timeDataSelList, 0);
            fragmentListnew.add(fragment);
            today = TimerUtil.getDateByAddday(0);
            titleList.add("今天" + today);

            // The adapter gets one fragment and one title. The tab row stays hidden, as set in
            // onCreate.
            tabViewPagerAdapter = new TabViewPagerAdapter(baseContent.getSupportFragmentManager(), fragmentListnew, titleList);
            containers.setAdapter(tabViewPagerAdapter);
            tabss.setupWithViewPager(containers);
        }
    }

    /**
     * 进入更新
     */
    private void initSellOrderFragmentUpdate() {
        if (fragment != null) {
            // The event carries only the select-all flag. The fragment applies it to its own
            // slots.
            UpdataTime updata = new UpdataTime();
            updata.setIsselall(isselall);
            EventBus.getDefault().post(updata);
        }
    }


    public void getJishiTime() {
        today = TimerUtil.getDateByAddday(0);
        Map<String, String> map = new HashMap<>();
        map.put("userloginid", PreferencesUtils.getString(baseContent, "loginId"));
        map.put("issetdefault", "1");
        // The request runs on the io scheduler and the results arrive on the main thread, so
        // onNext can touch views. The subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getJishiTime(CommonUtil.getHeardsMap(this), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserTiemM>() {
            @Override
            public void onCompleted() {
                Log.i("getJishiTime", "onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged. No fragment is built, so the pager stays empty.
                Log.i("getJishiTime", "onError: " + e);

                e.printStackTrace();
            }

            @Override
            public void onNext(UserTiemM mm) {

                // The server result may be an empty list. In that case initSetTimeDate later adds
                // a default entry built from the fresh slots.
                timeDataSelList = mm.getResultObj();
                initSellOrderFragment();
            }
        }));
    }


    public void setTimeListForAdapter(int pos) {
        // Index i stands for the half hour that starts at i times 30 minutes.
        timeToSelList = new ArrayList<>();//重置模块时间表
        TimerUtil.getTimeByNow();
        for (int i = 0; i < 48; i++) {
            UserTiemM.ResultObjBean.SelTime selTime = new UserTiemM.ResultObjBean.SelTime();
            String timeTxt = "";
            // Traced: i=0 gives "0:00", i=1 gives "0:30", i=19 gives (19-1)/2=9 and so "9:30", and
            // i=47 gives "23:30".
            if (i % 2 == 0) {
                timeTxt = i / 2 + ":00";
            } else {
                timeTxt = (i - 1) / 2 + ":30";
            }
            selTime.setIndex(i);
            selTime.setTimeStr(timeTxt);
            // Copies the selection from slot i of entry pos, so that entry must have at least 48
            // selTimes. For an empty list, every slot starts unselected.
            if (timeDataSelList.size() > 0 && timeDataSelList.get(pos).getSelTimes().get(i).getIsSel() == 1) {
                selTime.setIsSel(1);
            } else {
                selTime.setIsSel(0);
            }

            timeToSelList.add(selTime);
        }
        initSetTimeDate();
    }


    public void initSetTimeDate() {
        // An empty list gets one default entry with blank ids and isDefault 1. Its selTimes is the
        // same timeToSelList object handed to the fragment, so the two share one slot list.
        if (timeDataSelList.size() == 0) {//设置默认 时间表
            UserTiemM.ResultObjBean resultObjBean = new UserTiemM.ResultObjBean();
            resultObjBean.setId("");
            resultObjBean.setLoginid("");
            resultObjBean.setTimeDate("");
            resultObjBean.setTimeStartStamp("");
            resultObjBean.setTimeEndStamp("");
            resultObjBean.setIsDefault(1);
            resultObjBean.setSelTimes(timeToSelList);
            timeDataSelList.add(resultObjBean);
        }
    }

    /**
     * 设置时间
     */
    private void setTime() {
        // Set to 1 if any slot of any entry is selected, and sent as ishassel.
        int ishassel = 0;//是否有选中的时间
        JSONArray array = new JSONArray();
        JSONArray array_time = new JSONArray();
        JSONObject item = new JSONObject();
        JSONObject itemselTime = new JSONObject();
        int len = timeDataSelList.size();
        try {
            // Each entry becomes one object with its ids, stamps, isDefault and a nested seltime
            // array that holds all of its slots.
            for (int i = 0; i < len; i++) {
                item = new JSONObject();
                array_time = new JSONArray();
                item.put("id", timeDataSelList.get(i).getId());
                item.put("loginid", timeDataSelList.get(i).getLoginid());

                // The date comes from the entry's position, not from its own timeDate. An entry at
                // position 3 or later gets no timeDate key.
                if (i == 0) {
                    item.put("timeDate", today);
                }
                if (i == 1) {
                    item.put("timeDate", tomorrow);
                }
                if (i == 2) {
                    item.put("timeDate", afterTomorrow);
                }

                item.put("timeStartStamp", timeDataSelList.get(i).getTimeStartStamp());
                item.put("timeEndStamp", timeDataSelList.get(i).getTimeEndStamp());
                item.put("isDefault", timeDataSelList.get(i).getIsDefault());
                int timelen = timeDataSelList.get(i).getSelTimes().size();
                for (int j = 0; j < timelen; j++) {
                    itemselTime = new JSONObject();
                    // index is sent as a string, while isSel stays a number.
                    itemselTime.put("index", String.valueOf(timeDataSelList.get(i).getSelTimes().get(j).getIndex()));
                    itemselTime.put("timeStr", timeDataSelList.get(i).getSelTimes().get(j).getTimeStr());
                    if (timeDataSelList.get(i).getSelTimes().get(j).getIsSel() == 1) {
                        ishassel = 1;
                    }
                    itemselTime.put("isSel", timeDataSelList.get(i).getSelTimes().get(j).getIsSel());
                    array_time.put(itemselTime);
                }


                item.put("seltime", array_time);
                array.put(item);
            }
        } catch (Exception c) {
        }
        // If anything in the loop throws, the catch above ends it, and whatever the array holds by
        // then is still sent.
        String str = array.toString();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.setJishiTime, RequestMethod.POST);
        // The auth headers come from stored preferences. The form fields repeat the user id, mark
        // this as the default schedule, and carry both flags plus the JSON array.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).addHeader("loginTerminal", Api.loginTerminal).add("userloginid", PreferencesUtils.getString(baseContent, "loginId")).add("issetdefault", "1").add("timeid", "").add("isselall", isselall).add("ishassel", ishassel).add("time", str);
        // doWork is empty, so a successful save only shows the server's message through onFinally.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UpLoadUserMessM>(baseContent, true, UpLoadUserMessM.class) {

            @Override
            public void doWork(UpLoadUserMessM obj, String code) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Shown when the request fails at the network level.
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject resultStr, String code, String msg) {
                super.onFinally(resultStr, code, msg);
                // Shows the message the server returned.
                showToast(msg);
            }
        }, true);
    }


}
