/*
 * Lets the user pick a day and a half-hour slot from one person's schedule over three days.
 * onCreate reads the "jishiid" extra, and getJishiTime fetches that schedule off the main thread.
 * The reply replaces the static timeDataSelList and triggers initSellOrderFragment, which builds
 * one TimeFargment page of 48 slots per day behind a TabLayout. The chosen tab and slot are kept
 * in the static Constans.settabposition and Constans.selposition; a tab change records the first
 * and resets the second. onViewClicked turns them into Constans.seldate, seltime and seldatetime,
 * and setTime serialises timeDataSelList back to the server as JSON.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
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
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Fragment.TimeFargment;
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
import fentavan.unpdsb.View.WrapContentHeightViewPagerForEqualHeight;
import fentavan.unpdsb.View.custompicker.bean.UpdataUserSelTime;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeSelActivity extends BaseActivity {

  //刷新状态
  private static final int Refresh = 1;
  private static final int LoadMore = 0;


  /**
   * ButterKnife.bind in onCreate fills these six views through TimeSelActivity_ViewBinding; they
   * are null before that call and again after unbind.
   */
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.tabs) TabLayout tabss;
  @BindView(R.id.container) WrapContentHeightViewPagerForEqualHeight containers;
  @BindView(R.id.r_layout) RelativeLayout rLayout;

  Fragment mFragment;
  View view;
  TimeManageFragment timeManageFragment;
  FragmentTransaction mTransaction = null;
  FragmentManager manager = null;
  /**
   * The three day pages in tab order: index 0 is today, 1 is tomorrow and 2 is the day after.
   */
  private List<Fragment> fragmentListnew = new ArrayList<>();
  TabViewPagerAdapter tabViewPagerAdapter;
  int pageNo = 1;
  private TimeFargment fragment;
  private TimeFargment fargment1;
  private TimeFargment fargment2;


  private FollowShopAdapter adapter;
  private boolean ifShow = true;
  private Request<String> mRequest;
  private List<String> shopIds = new ArrayList<>();
  List<FollowShopData.ResultObjBean> followShopList = new ArrayList<>();

  /**
   * Page titles, kept at the same indexes as fragmentListnew and selDateArray.
   */
  List<String> titleList = new ArrayList<>();
  List<Fragment> fragmentList = new ArrayList<>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_time_manage);
    // Binding must follow setContentView, because the binding looks the views up in the window's
    // decor view, and must precede the visibility calls below, which would otherwise hit null
    // fields.
    ButterKnife.bind(this);
    tabss.setVisibility(View.VISIBLE);
    rLayout.setVisibility(View.GONE);
    ivBack.setVisibility(View.VISIBLE);
    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setTextColor(getResources().getColor(R.color.white));
    tvTitle.setText("时间管理");
    tvRight.setText("确定");
    tvRight.setVisibility(View.VISIBLE);
    tvRight.setTextColor(getResources().getColor(R.color.white));
    // getStringExtra gives null when the extra is absent, replacing the "" default; it must be
    // read before getJishiTime, which sends it as userloginid.
    jishiid = getIntent().getStringExtra("jishiid");
    getJishiTime();
  }

  /**
   * Confirm (tv_right) has no break and falls into the back case, so both save the selection the
   * same way; tapping the title does nothing.
   */
  @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_right}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_title:

        break;
      case R.id.tv_right:

      case R.id.iv_back:
        int year = TimerUtil.getYear();
        // -1 means no tab position is recorded, and selDate then keeps its previous value.
        if (Constans.settabposition != -1)
          selDate = selDateArray.get(Constans.settabposition);
        // timeToSelList holds whichever day was built last, but a slot's string depends only on
        // its index, so position 19 gives "9:30" for any day.
        if (Constans.selposition != -1)
          selTime = timeToSelList.get(Constans.selposition).getTimeStr();

        // Constans is written only when a slot is chosen; both branches finish with RESULT_OK (-1)
        // and an empty "data" extra, so the result alone does not show whether a choice was made.
        if (Constans.selposition != -1) {
          // Joins the current year, the tab's date string and the slot, e.g. selTime "9:30" gives
          // year + "-" + selDate + " 9:30".
          selDatetime = year + "-" + selDate + " " + selTime;
          Constans.seldate = selDate;
          Constans.seltime = selTime;
          Constans.seldatetime = selDatetime;
          this.setResult(-1, new Intent().putExtra("data", ""));
          finish();
        } else {
          this.setResult(-1, new Intent().putExtra("data", ""));
          finish();
        }

        break;
    }
  }

  /**
   * Requests jishiid's schedule with issetdefault "0" and the headers from
   * CommonUtil.getHeardsMap. The call runs on the io scheduler and its reply is handled on the
   * main thread, which initSellOrderFragment needs because it touches views. On error only the
   * stack trace is printed and no tabs are built.
   */
  public  void getJishiTime(){

    today = TimerUtil.getDateByAddday(0);
    Map<String,String> datas = new HashMap();
    datas.put("userloginid", jishiid);
    datas.put("issetdefault", "0");
    mCompositeSubscription.add(retrofitService.getJishiTime(CommonUtil.getHeardsMap(this), datas)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<UserTiemM>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
        }

        @Override
        public void onNext(UserTiemM userTiemM) {
          Log.i("getJishiTime", "onNext: "+userTiemM);
          // Every TimeFargment built after this point receives this reply's list.
          timeDataSelList=userTiemM.getResultObj();
          initSellOrderFragment();
        }
      }));
  }


  /**
   * This list is static, so it outlives this activity and is shared with every fragment. Each day
   * the reply covers must have 48 slots, or setTimeListForAdapter throws.
   */
  public static ArrayList<UserTiemM.ResultObjBean> timeDataSelList = new ArrayList<>();

  private String jishiid = "";
  private List<UserTiemM> timeList = new ArrayList<>();
  ArrayList<UserTiemM.ResultObjBean> tempTimeSelList1 = new ArrayList<>();
  ArrayList<UserTiemM.ResultObjBean.SelTime> tempTimeSelList2;
  /**
   * Replaced by a new list on every setTimeListForAdapter call; after initSellOrderFragment it
   * holds the list for day index 2.
   */
  private ArrayList<UserTiemM.ResultObjBean.SelTime> timeToSelList;
  private String today;
  private String tomorrow;
  private String afterTomorrow;


  /**
   * Builds the three pages, titles and dates, then wires the tabs. It appends to fragmentListnew,
   * titleList and selDateArray without clearing them, so it expects one call per activity; a
   * second reply would add three more pages.
   */
  private void initSellOrderFragment() {

    for (int i = 0; i < 3; i++) {

      switch (i) {

        case 0:
          // setTimeListForAdapter must run before newInstance: it assigns a new timeToSelList, so
          // each page is given its own day's slots.
          setTimeListForAdapter(i);
          fragment = TimeFargment.newInstance(jishiid, timeToSelList,timeDataSelList,i);
          fragment.isuser = true;
          fragmentListnew.add(fragment);
          today = TimerUtil.getDateByAddday(0);
          // selDateArray is indexed by tab position; onViewClicked reads it through
          // Constans.settabposition.
          selDateArray.add(today);

          titleList.add("今天" + today);
          break;
        case 1:

          setTimeListForAdapter(i);
          fargment1 = TimeFargment.newInstance(jishiid, timeToSelList,timeDataSelList,i);
          fargment1.isuser = true;

          fragmentListnew.add(fargment1);
          tomorrow = TimerUtil.getDateByAddday(1);
          titleList.add("明天" + tomorrow);
          selDateArray.add(tomorrow);

          break;
        case 2:
          setTimeListForAdapter(i);
          fargment2= TimeFargment.newInstance(jishiid,timeToSelList,timeDataSelList,i);
          fargment2.isuser = true;

          fragmentListnew.add(fargment2);
          afterTomorrow = TimerUtil.getDateByAddday(2);
          titleList.add("后天" + afterTomorrow);
          selDateArray.add(afterTomorrow);
          break;
      }
    }

    // The adapter takes the complete page and title lists, so it is created only after the loop.
    tabViewPagerAdapter = new TabViewPagerAdapter(baseContent.getSupportFragmentManager(), fragmentListnew, titleList);
    containers.setAdapter(tabViewPagerAdapter);

    // One event object is reused for every post from the listener below.
    UpdataUserSelTime updataTime = new UpdataUserSelTime();

    // setupWithViewPager must follow setAdapter; it creates one tab per adapter page.
    tabss.setupWithViewPager(containers);

    tabss.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {


        Constans.settabposition = tab.getPosition();
        // switching day clears the selected time slot
        if (Constans.selposition != -1) {

          Constans.selposition = -1;
          // The event is posted only when there was a slot to clear.
          EventBus.getDefault().post(updataTime);
        }



      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });


  }


  private String selTime = "";
  private String selDate = "";
  private String selDatetime = "";
  private ArrayList<String> selDateArray = new ArrayList<>();

  /**
   * Fills timeToSelList with 48 slots for day position (0 today, 1 tomorrow, 2 the day after).
   * Slot i starts at hour i/2, on the half hour when i is odd: i = 0 gives "0:00", i = 19 gives
   * "9:30", i = 47 gives "23:30". Hours are not zero padded.
   */
  public void setTimeListForAdapter(int position) {
    timeToSelList = new ArrayList<>();
    // 48 half-hour slots per day
    for (int i = 0; i < 48; i++) {
      // This local selTime hides the field of the same name, which this method leaves untouched.
      UserTiemM.ResultObjBean.SelTime selTime =
        new UserTiemM.ResultObjBean.SelTime();

      String time = "0:00";
      if (i % 2 == 0) {
        time = (i / 2) + ":00";
      } else {
        time = ((i - 1) / 2) + ":30";
      }
      selTime.setIndex(i);
      selTime.setTimeStr(time);

        // A slot is marked only when the server flags it and TimerUtil.CompareTime accepts it for
        // this day. For a day the server list does not cover, every slot is 0.
        boolean isoneDay = TimerUtil.CompareTime(time, position);
        if (timeDataSelList.size() > position
          && timeDataSelList.get(position).getSelTimes().get(i).getIsSel() == 1
          && isoneDay) selTime.setIsSel(1);
        else selTime.setIsSel(0);

      timeToSelList.add(selTime);
    }
  }

  /**
   * Serialises each day of timeDataSelList into a JSON array and posts it with NoHttp to
   * Api.setJishiTime. Each day becomes an object with id, loginid, timeDate, both stamps,
   * isDefault and a "seltime" array of index, timeStr and isSel entries; index is sent as a
   * string, isSel as a number.
   */
  private void setTime() {
    JSONArray ja = new JSONArray(), subJa = new JSONArray();
    JSONObject jo = new JSONObject(), subJo = new JSONObject();
    for (int j = 0, size = timeDataSelList.size(); j < size; j++) {
      try {

        subJo = new JSONObject();
        subJa = new JSONArray();
        subJo.put("id", timeDataSelList.get(j).getId());
        subJo.put("loginid", timeDataSelList.get(j).getLoginid());
        // Only the first three days get a timeDate, one per tab; any later day would be sent
        // without one.
        if (j == 0) subJo.put("timeDate", today);
        if (j == 1) subJo.put("timeDate", tomorrow);
        if (j == 2) subJo.put("timeDate", afterTomorrow);
        subJo.put("timeStartStamp",
          timeDataSelList.get(j).getTimeStartStamp());
        subJo.put("timeEndStamp", timeDataSelList.get(j).getTimeEndStamp());
        subJo.put("isDefault", timeDataSelList.get(j).getIsDefault());
        // subJa is created afresh for each day, so every day's "seltime" holds only its own slots.
        for (int i = 0;
             i < timeDataSelList.get(j).getSelTimes().size(); i++) {

          jo = new JSONObject();
          jo.put("index", String.valueOf(
            timeDataSelList.get(j).getSelTimes().get(i).getIndex()));
          jo.put("timeStr",
            timeDataSelList.get(j).getSelTimes().get(i).getTimeStr());
          jo.put("isSel",
            timeDataSelList.get(j).getSelTimes().get(i).getIsSel());
          subJa.put(jo);
        }

        subJo.put("seltime", subJa);

        ja.put(subJo);

      } catch (Exception e) {

        // A JSONException from put or any exception from the getters stops the loop: that day and
        // all later ones are left out, while earlier days are still sent.
        break;
      }

    }
    String timearry=ja.toString();

   mRequest=
      NoHttp.createStringRequest(Api.baseUrl + Api.setJishiTime, RequestMethod.POST);

    // The headers and userloginid come from the stored loginId rather than jishiid, so the request
    // names the logged-in account; timeid is sent empty.
    mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
      .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
      .addHeader("loginTerminal",Api.loginTerminal)
      .add("userloginid",PreferencesUtils.getString(baseContent, "loginId"))
      .add("issetdefault","0")
      .add("timeid","")
      .add("time",timearry);
    // The listener parses with UpLoadUserMessM; a network failure shows a fixed toast, onFinally
    // shows the server's message, and doWork does nothing with the parsed result.
    CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true,
      UpLoadUserMessM.class) {
      @Override public void onFailed(int what, Response<String> response) { //网络出错
        super.onFailed(what, response);
        TimeSelActivity.this.showToast("网络君去寻找诗和远方了");
      }

      @Override public void onFinally(JSONObject o, String resultCode, String message) {
        super.onFinally(o, resultCode, message);
        TimeSelActivity.this.showToast(message);



      }


      @Override public void doWork(Object responseObj, String ss) {
      }
    }, true);

  }

}
