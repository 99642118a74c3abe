/*
 * Lets the user mark half-hour slots for today, tomorrow and the day after, then posts the choices
 * to the server. onCreate reads the "jishiid" extra and calls getJishiTime, whose success callback
 * replaces the static timeDataSelList with the server's days and then builds one TimeFargment page
 * per day. For each day, setTimeListForAdapter builds a 48-slot list, and initSetTimeDate appends
 * a default entry for any day the server did not return. Saving runs only when checkSel accepts
 * timeDataSelList; setTime then turns each held day into JSON. The date strings setTime sends are
 * set only while the pages are built, so saving depends on the load having finished.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Fragment.TimeFargment;
import fentavan.unpdsb.Mine.adapter.FollowShopAdapter;
import fentavan.unpdsb.Model.FollowShopData;
import fentavan.unpdsb.Model.UpLoadUserMessM;
import fentavan.unpdsb.Model.UserTiemM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.fragment.TimeManageFragment;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;
import fentavan.unpdsb.View.WrapContentHeightViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    View view;
    private FollowShopAdapter adapter;
    /**
     * Slot list most recently built by setTimeListForAdapter; each call replaces it with a new
     * list, so each page and default entry keeps its own list.
     */
    private ArrayList<UserTiemM.ResultObjBean.SelTime> timeToSelList;
    private static final int Refresh = 1;
    private static final int LoadMore = 0;
    /**
     * Pages for the pager in day order 0, 1, 2, kept in step with titleList.
     */
    private List<Fragment> fragmentListnew = new ArrayList<>();
    int pageNo = 1;
    private boolean ifShow = true;
    private Request<String> mRequest;
    private List<String> shopIds = new ArrayList<>();
    List<FollowShopData.ResultObjBean> followShopList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    FragmentTransaction mTransaction = null;
    FragmentManager manager = null;
    Fragment mFragment;
    TimeManageFragment timeManageFragment;
    private TimeFargment fargment1;
    private TimeFargment fargment2;
    private TimeFargment fragment;
    private String jishiid="";//需要传入的服务id
    TabViewPagerAdapter tabViewPagerAdapter;
    ArrayList<UserTiemM.ResultObjBean.SelTime> tempTimeSelList2;
    @BindView(R.id.tabs)
    TabLayout tabss;
    @BindView(R.id.container)
    WrapContentHeightViewPager containers;
    private List<UserTiemM> timeList = new ArrayList<>();
    /**
     * Per-day slot data indexed by day offset; static, so it outlives this activity instance and
     * is shared by every page, which gets the same list object.
     */
    public static ArrayList<UserTiemM.ResultObjBean> timeDataSelList = new ArrayList<>();
    ArrayList<UserTiemM.ResultObjBean> tempTimeSelList1 = new ArrayList<>();
    /**
     * Date strings for day offsets 0..2, set in initSellOrderFragment; they stay null until the
     * pages exist, and setTime sends them as timeDate.
     */
    private String today;
    private String tomorrow;
    private String afterTomorrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_manage);
        ButterKnife.bind(this);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("时间管理");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.white));
        // Null if the extra is absent; stored before the request so the callback can hand it to
        // every page.
        jishiid=getIntent().getStringExtra("jishiid");
        // Pages are built only in the success callback, so the pager stays empty until the server
        // answers.
        getJishiTime();

    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The title is bound to the shared handler but a click on it does nothing.
            case R.id.tv_title:
                break;
            case R.id.tv_right:
                // The whole three-day list must pass checkSel before anything is sent; otherwise a
                // toast asks for a continuous time range.
                if (checkSel(timeDataSelList)==true){
                    setTime();
                }else {
                    showToast("请选择连续时间段");
                }
                break;
        }
    }

    private void initSellOrderFragment() {
        // setTimeListForAdapter(i) runs before each newInstance because the page takes the freshly
        // built timeToSelList, and it may append a default day so index i exists afterwards; the
        // default branch cannot be reached with these loop bounds.
        for (int i=0;i<3;i++){
            switch (i){
                case 0:
                    setTimeListForAdapter(i);
                    fragment =  TimeFargment.newInstance(jishiid,timeToSelList,timeDataSelList,i);
                    fragmentListnew.add(fragment);
                    today = TimerUtil.getDateByAddday(0);
                    titleList.add("今天"+today);
                    break;
                case 1:
                    setTimeListForAdapter(i);
                    fargment1 = TimeFargment.newInstance(jishiid,timeToSelList,timeDataSelList,i);
                    fragmentListnew.add(fargment1);
                    tomorrow = TimerUtil.getDateByAddday(1);
                    titleList.add("明天"+tomorrow);
                    break;
                case 2:
                    setTimeListForAdapter(i);
                    fargment2 =TimeFargment.newInstance(jishiid,timeToSelList,timeDataSelList,i);
                    fragmentListnew.add(fargment2);
                    afterTomorrow = TimerUtil.getDateByAddday(2);
                    titleList.add("后天"+afterTomorrow);
                    break;
                default:
                    break;
            }
        }

        tabViewPagerAdapter=new TabViewPagerAdapter(baseContent.getSupportFragmentManager(),fragmentListnew,titleList);
        containers.setAdapter(tabViewPagerAdapter);
        // Links the tabs to the pager so they follow its pages.
        tabss.setupWithViewPager(containers);

    }

    /**
     * Builds a fresh 48-slot list for day i. If timeDataSelList holds an entry for index i, that
     * entry must have at least 48 slots, or get() throws.
     */
    public void setTimeListForAdapter(int i){
        timeToSelList = new ArrayList<>();
        for (int j=0;j<48;j++){
            UserTiemM.ResultObjBean.SelTime selTime = new UserTiemM.ResultObjBean.SelTime();
            String clock ="";
            // Even j gives a whole hour, odd j a half hour, without zero padding: j=0 gives
            // "0:00", j=1 "0:30", j=18 "9:00", j=47 "23:30".
            if (j%2==0){
                clock=j/2+":00";
            }else {
                clock=(j-1)/2+":30";
            }
            selTime.setIndex(j);
            selTime.setTimeStr(clock);
            if (timeDataSelList.size()>i){
                // Any stored isSel other than 1 is copied as 0.
                if (timeDataSelList.get(i).getSelTimes().get(j).getIsSel()==1){
                    selTime.setIsSel(1);
                }else{
                    selTime.setIsSel(0);
                }
            }else {
                selTime.setIsSel(0);
            }

            timeToSelList.add(selTime);
        }

        // Called after a day's list is built when timeDataSelList holds no entry for that day.
        if (timeDataSelList.size()<=i){
            initSetTimeDate();
        }
    }

    /**
     * Adds one default entry (isDefault 1, empty ids and stamps) while fewer than three days are
     * held. It holds the same list object just built in timeToSelList, not a copy.
     */
    public void initSetTimeDate() {
        // The size check caps the list at three days, one per page.
        if (timeDataSelList.size()<3){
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

    //获取可选时间
    public void getJishiTime() {
        // The login id and ticket come from preferences, with issetdefault "0", the same values
        // setTime sends.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getJishiTime, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("userloginid", PreferencesUtils.getString(baseContent, "loginId"))
                .add("issetdefault", "0");
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent,true,UserTiemM.class) {
            @Override
            public void doWork(Object obj, String message) {
                Log.i("dowork",message);
                // The static reference is replaced, not merged, so anything it held before this
                // response is dropped.
                timeDataSelList=((UserTiemM) obj).getResultObj();
                initSellOrderFragment();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String result, String msg) {
                super.onFinally(jsonObject, result, msg);
                // The server message is shown only when non-empty.
                if (!msg.isEmpty()) {
                    showToast(msg);
                }
            }
        },true);
    }

    /**
     * Builds a JSON array with one object per held day: id, loginid, timeDate, the two stamps,
     * isDefault and a seltime array of index, timeStr and isSel for each slot.
     */
    private void setTime() {
        JSONArray js1 = new JSONArray();
        JSONArray js2 = new JSONArray();
        JSONObject jo2 = new JSONObject();
        JSONObject jj1 = new JSONObject();
        String time=null;
        // Becomes 1 if any slot in any day is selected, not per day, and is sent as ishassel.
        int thisDaySel = 0;
        for (int i=0;i<timeDataSelList.size();i++){
            try {
                JSONObject jo1 = new JSONObject();
                jo1.put("id",timeDataSelList.get(i).getId());
                jo1.put("loginid",timeDataSelList.get(i).getLoginid());
                // timeDate comes from the strings set while building pages, not from the entry's
                // own timeDate; an entry at index 3 or beyond gets no timeDate key.
                if (i==0){
                    jo1.put("timeDate",today);
                }
                if (i==1){
                    jo1.put("timeDate",tomorrow);
                }
                if (i==2){
                    jo1.put("timeDate",afterTomorrow);
                }
                jo1.put("timeStartStamp",timeDataSelList.get(i).getTimeStartStamp());
                jo1.put("timeEndStamp",timeDataSelList.get(i).getTimeEndStamp());
                jo1.put("isDefault",timeDataSelList.get(i).getIsDefault());
                JSONArray js3 = new JSONArray();
                for (int j=0;j<timeDataSelList.get(i).getSelTimes().size();j++){
                    JSONObject jo3 = new JSONObject();
                    // index is sent as a string while isSel stays an int.
                    jo3.put("index",String.valueOf(timeDataSelList.get(i).getSelTimes().get(j).getIndex()));
                    jo3.put("timeStr",timeDataSelList.get(i).getSelTimes().get(j).getTimeStr());
                    if (timeDataSelList.get(i).getSelTimes().get(j).getIsSel()==1){
                        thisDaySel = 1;
                    }
                    jo3.put("isSel",timeDataSelList.get(i).getSelTimes().get(j).getIsSel());
                    js3.put(jo3);
                }
                jo1.put("seltime",js3);
                js1.put(jo1);
            }catch (Exception e) {
                break;
            }
        }
        time = js1.toString();
        // Reuses the mRequest field, so it always holds the latest request.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.setJishiTime, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("userloginid", PreferencesUtils.getString(baseContent, "loginId"))
                .add("issetdefault", "0")
                .add("timeid", "")
                .add("ishassel",thisDaySel)
                .add("time",time);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent,true,UpLoadUserMessM.class) {
            @Override
            public void doWork(Object obj, String message) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String result, String msg) {
                super.onFinally(jsonObject, result, msg);
                // Unlike the load path, the message is shown even when empty.
                showToast(msg);


            }
        },true);
    }
}
