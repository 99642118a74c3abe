/*
 * Shows a paged list of technicians fetched from the server for the current location, with a
 * sort-and-filter panel on an expandable tab bar. onCreate binds the views, then initData builds
 * the Retrofit service and subscription holder and calls setView, which attaches JishiAdapter and
 * loads page 1; initTop then builds the panels. Every load goes through fetchJishiNeed, which
 * reads the shared filter fields and pageNo, and either replaces jishiData (type 1) or appends to
 * it. Pull-to-refresh, load-more, the panel's confirm button and a SelEvent all change those
 * fields and call fetchJishiNeed; item taps open the technician's detail screen.
 */
package fentavan.unpdsb.Shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.JishiAdapter;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.activity.MarkGroupActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Model.CommitNeedM;
import fentavan.unpdsb.Model.MarkListData;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.SelEvent;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.View.expandTableView.view.ExpandTabView;
import fentavan.unpdsb.View.expandTableView.view.ViewEnd;
import fentavan.unpdsb.View.expandTableView.view.ViewLeft;
import fentavan.unpdsb.View.expandTableView.view.ViewMiddle;
import fentavan.unpdsb.View.expandTableView.view.ViewRight;
import fentavan.unpdsb.api.RetrofitHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JishiListFromUserActivity extends BaseActivity {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_right)
    TextView ivRight;

    private JishiAdapter jishiAdapter;
    /**
     * Backing list for jishiAdapter: a page-1 result swaps in the server's list, or an empty one
     * when that is null, and a later page appends to it; updateData then hands it to the adapter.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;

    private MarkAdapter adapter;
    private Intent intent;
    /**
     * One-based page last requested; load-more increments it before fetching, while refresh, the
     * panel's confirm button and a SelEvent reset it to 1.
     */
    int pageNo = 1;
    private String orderid;
    private String citycode="";
    private String projectid = "";
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    /**
     * Pressed state of the arrow icons iv1 to iv4; setImageShow leaves at most one of them true.
     */
    private boolean one=false,two=false,three=false,four=false;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;
    private ViewLeft viewLeft;

    private ViewMiddle viewMiddle;

    private ViewRight viewRight;

    private ViewEnd viewEnd;
    /**
     * Filter state sent with every fetch. The panel's confirm button sets all five of these fields
     * and a SelEvent sets the first four; the sex and type fields start at -1 and are sent as "-1"
     * until a choice arrives.
     */
    private int selType=0;
    private String paixusel="";
    private String shaixuanselforservice="";
    private String shaixuanselfordistance="";
    private Integer shaixuanselforsex=-1;
    private Integer shaixuanselfortype=-1;
    
    /**
     * Panels shown in the tab bar; a panel's index in this list is its tab position, which
     * getPositon looks up.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();

    /**
     * Starts the screen with no extras and with CLEAR_TOP, so an instance already in the task
     * comes to the front and the activities above it are closed.
     */
    public static void start(Context context) {
        start(context, null, true);
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP is always added so an instance already on top is reused;
     * requestFinish adds CLEAR_TOP. Extras of the given intent, if any, are copied onto the new
     * one.
     */
    public static void start(Context context, Intent intent, boolean requestFinish) {
        Intent starter = new Intent();
        starter.setClass(context, JishiListFromUserActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (requestFinish) {
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (intent != null) {
            starter.putExtras(intent);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_title_recyclerview);
        // Views must be bound before the lines below touch them.
        ButterKnife.bind(this);

        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        ivRight.setText("筛选");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("技师列表");
        // Order id from the starting intent; setOrderRider sends it.
        orderid=getIntent().getStringExtra("orderid");


        // initData runs first because setView inside it creates the adapter and fires the first
        // page-1 fetch with the default filters; initTop only builds the tab panels.
        initData();
        initTop();
    }

    /**
     * Registers the panels and their labels in the same order, so tab 0 is viewRight and tab 1 is
     * viewEnd. A tap on tab p toggles arrow p+1, so with two tabs only iv1 and iv2 respond to taps
     * from here.
     */
    private void initVaule() {

        mViewArray.add(viewRight);
        mViewArray.add(viewEnd);
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("排序");
        mTextArray.add("筛选");
        expandtabView.setValue(mTextArray, mViewArray);
        expandtabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {
            @Override
            public void onClick(int position) {
                setImageShow(position + 1);
            }
        });
    }
        
    /**
     * initVaule must run after viewRight and viewEnd are constructed, because it stores those
     * references in mViewArray.
     */
    private void initTop(){
        viewLeft = new ViewLeft(baseContent);

        viewMiddle = new ViewMiddle(baseContent);

        viewRight = new ViewRight(baseContent);
        viewEnd = new ViewEnd(baseContent);
        initVaule();

        // Picking a single value in viewEnd only relabels its tab; it does not reload the list.
        viewEnd.setOnSelectListener(new ViewEnd.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                onRefresh(viewEnd, showText);
            }
        });
        // The confirm action reloads only when isLoadNet is 2: it collapses the panel, copies all
        // five selections into the shared filter fields, resets pageNo and fetches page 1 in
        // replace mode. Any other isLoadNet value is ignored.
        viewEnd.setOnBtnListener(new ViewEnd.OnBtnListener() {

            @Override
            public void setClickListener(int isLoadNet, String sortSel,
                                         String distanceSel, String serviceSel, Integer sexSel, Integer typeSel) {
                if (isLoadNet==2) {
                    expandtabView.onPressBack();
                    selType=isLoadNet;
                    paixusel=sortSel;
                    shaixuanselfordistance=distanceSel;
                    shaixuanselforservice=serviceSel;
                    shaixuanselforsex=sexSel;
                    shaixuanselfortype=typeSel;
                    pageNo=1;
                    fetchJishiNeed(1,1);

                }
            }
        });

    }

    /**
     * Collapses the open panel, then retitles the panel's tab when the text differs. Text longer
     * than four characters becomes its first three lower-cased characters plus "...", e.g.
     * "Nearby" becomes "nea..."; a four-character text stays whole. A view not in mViewArray gives
     * position -1 and its tab is left alone.
     */
    private void onRefresh(View view, String showText) {
        expandtabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {
            String ash=showText;
            if (ash.length()>4){
                ash=ash.substring(0,3).toLowerCase()+"...";
            }


            expandtabView.setTitle(ash, position);
        }
    }

    /**
     * Matches by reference, not equals, and returns -1 when the view is not registered.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Toggles the arrow for tab flag (1 to 4) between the pressed and down icons and forces the
     * other three down. E.g. flag 2 with two false sets iv2 pressed and one, three and four false;
     * a second tap on tab 2 sets it back down. Any other flag value changes nothing.
     */
    private void setImageShow(int flag){
        if(flag==1){
            if(one){
                iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
                one=false;
            }
            else{
                one=true;
                iv1.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
            two=three=four=false;
        }
        if(flag==2){
            if(two){
                iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
                two=false;
            }
            else{
                two=true;
                iv2.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
            one=three=four=false;
        }
        if(flag==3){
            if(three){
                iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
                three=false;
            }
            else{
                three=true;
                iv3.setImageResource(R.mipmap.meishi_shang_pressed);
            }

            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
            two=one=four=false;
        }
        if(flag==4){
            if(four){
                iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
                four=false;
            }
            else{
                four=true;
                iv4.setImageResource(R.mipmap.meishi_shang_pressed);
            }

            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            two=three=one=false;
        }
    }

    /**
     * Creates the Retrofit service and a fresh CompositeSubscription before setView, because
     * setView's first fetch adds its request to that holder. onActivityResult calls this again,
     * which rebuilds both and reloads page 1.
     */
    private void initData() {

        retrofitService = RetrofitHelper.getInstance(this).getServer();
        mCompositeSubscription = new CompositeSubscription();
        setView();



        // Installed after setView, so it replaces the listener set there, which behaves the same.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNo is advanced before the request, and an error rolls it back.
                pageNo++;
                fetchJishiNeed(pageNo, 0);

                // The spinner closes after 400 ms whatever the request's outcome; the list itself
                // is updated later in onNext.
                refreshlayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Refresh always restarts from page 1 and replaces the list.
                pageNo=1;
                fetchJishiNeed(pageNo, 1);

                refreshlayout.finishRefresh(400);
            }
        });

    }

    /**
     * Shows MarkListData entries through a MarkAdapter on the same RecyclerView, creating the
     * adapter and a layout manager on first use and swapping the data afterwards. Tapping an entry
     * opens MarkGroupActivity with its id, name, info list and all entry names, and expects a
     * result for request code 1.
     */
    private void setAdapterData(final List<MarkListData.ResultObjBean> list) {
        final ArrayList<String> markNameList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            markNameList.add(list.get(i).getName());
        }
        if (adapter == null) {
            adapter = new MarkAdapter(R.layout.item_mark, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
        // The listener is set again on each call so its closure captures the newest list and name
        // list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(JishiListFromUserActivity.this, MarkGroupActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                intent.putStringArrayListExtra("nameList", markNameList);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("infoList", list.get(position).getInfo());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Renders each entry as its name followed by its count in parentheses, e.g. name "A" with
     * count 3 shows "A(3)".
     */
    class MarkAdapter extends BaseQuickAdapter<MarkListData.ResultObjBean, BaseViewHolder> {


        public MarkAdapter(int layoutResId, @Nullable List<MarkListData.ResultObjBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, MarkListData.ResultObjBean item) {
            helper.setText(R.id.tv_mark, item.getName() + "(" + item.getCount() + ")");
        }


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1, the one MarkGroupActivity is started with, triggers a
        // full reinit and page-1 reload.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initData();
        }
    }

    /**
     * Only the back arrow has an action; a tap on tv_right matches no case.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
    /**
     * Puts a vertical list with JishiAdapter over jishiData, then fetches page 1 at once.
     */
    @Override
    public void setView() {

        super.setView();


        LinearLayoutManager manager=new LinearLayoutManager(baseContent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        jishiAdapter=new JishiAdapter(baseContent,jishiData,0);
        recyclerView.setAdapter(jishiAdapter);
        pageNo=1;
        fetchJishiNeed(pageNo,1);


        // Opens JishiinfoActivity for the tapped technician; every extra except jishiid and
        // distance is a fixed constant, so the detail screen gets no order from this list.
        jishiAdapter.setOnItemClickListener(new JishiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<RiderLevelData.ResultObjBean.JishiBean> jishis, int position) {
                startActivity(new Intent(baseContent, JishiinfoActivity.class)
                        .putExtra("jishiid",jishis.get(position).getLoginid())
                        .putExtra("issel",0)
                        .putExtra("orderid","0")
                        .putExtra("projectid","")
                        .putExtra("istoorder",0)
                        .putExtra("distance",jishis.get(position).getDistance())
                );

            }
        });




        // initData, which calls setView first, installs an identical listener right after and so
        // replaces this one.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNo++;
                fetchJishiNeed(pageNo, 0);

                refreshlayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                pageNo=1;
                fetchJishiNeed(pageNo, 1);

                refreshlayout.finishRefresh(400);
            }
        });

    }


    /**
     * Builds and sends one page request. Type 1 always asks for page 1 and replaces the list; any
     * other type asks for the given page and appends. Nothing is sent when CommonUtil.isEmpty
     * reports Constans.lng as empty.
     */
    public void fetchJishiNeed(final int page, final int type) {

        if (!CommonUtil.isEmpty(Constans.lng)) {

            citycode = CommonUtil.getCityCode(Constans.city,JishiListFromUserActivity.this);
            int ipage = 1;
            // E.g. load-more with pageNo 3 passes (3, 0) and sends pageNo=3, while a refresh
            // passes (1, 1) and sends pageNo=1.
            if (type == 1) {

                ipage = 1;
            } else {

                ipage = page;
            }
            Map<String, String> mapdata = new HashMap<>();
            mapdata.put("longitude", Constans.lng);
            mapdata.put("latitude", Constans.lat);
            mapdata.put("pageNo", ipage + "");
            mapdata.put("pageSize", "10");
            mapdata.put("citycode", citycode);
            mapdata.put("checkedcitycode", Constans.checkedcitycode);
            mapdata.put("districtcode", Constans.distcode);
            mapdata.put("checkddistrictcode", Constans.checkeddistrictcode);
            mapdata.put("projectid", projectid);
            mapdata.put("paixusel", "1");
//筛选需求
            mapdata.put("selType", String.valueOf(selType));
            // This put replaces the "1" stored under the same key above, so the request carries
            // the current sort choice.
            mapdata.put("paixusel", paixusel);
            mapdata.put("shaixuanservice", shaixuanselforservice);
            mapdata.put("shaixuandistance", shaixuanselfordistance);

            // The default -1 is sent as the string "-1".
            mapdata.put("shaixuansex",  String.valueOf(shaixuanselforsex));
            // A type of 0 is sent as 2, as the other technician lists send it.
            mapdata.put("shaixuantype", String.valueOf(shaixuanselfortype == 0 ? 2 : shaixuanselfortype));
            mapdata.put("istuijian",  "0");
            // The call runs on the IO scheduler and results arrive on the main thread, so the
            // callbacks may touch jishiData and the adapter directly. The subscription is kept in
            // mCompositeSubscription.
            mCompositeSubscription.add(retrofitService.getJishiFromUserList(CommonUtil.getHeardsMap(JishiListFromUserActivity.this), mapdata)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RiderLevelData>() {
                        @Override
                        public void onCompleted() {
                            Log.i("jishifragments", "onCompleted: "+type);

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are logged and the shown list is left unchanged. A failed
                            // append steps pageNo back so the page is requested again.
                            Log.i("jishifragments", "onError: "+e);
                            e.printStackTrace();
                            // The pageNo == page check leaves pageNo alone when a refresh or
                            // another load has changed it since this request was sent; e.g. page 3
                            // failing while pageNo is still 3 sets it back to 2.
                            if (type != 1 && pageNo == page) {
                                pageNo = page - 1;
                            }

                        }

                        @Override
                        public void onNext(RiderLevelData data) {
                            Log.i("jishifragments", "onNext: "+data);
                            // A page-1 result swaps jishiData for the server's list; a null list
                            // becomes an empty one so later appends can add to it.
                            if (type == 1) {
                                jishiData = data.getResultObj().getJishis();
                                if (jishiData == null) {
                                    jishiData = new ArrayList<>();
                                }

                            } else if (data.getResultObj().getJishis() != null) {
                                // A later page with a null list leaves the data as it was but
                                // still calls updateData.
                                jishiData.addAll(data.getResultObj().getJishis());
                            }
                            // jishiData may be a new list after a page-1 result, so it is handed
                            // to the adapter each time.
                            jishiAdapter.updateData(jishiData, 0);

                        }
                    }));
        }

    }

    /**
     * Assigns a rider to an order on the server, sending loginid with the orderid field read in
     * onCreate. The response body is ignored and errors are only logged.
     */
    private void setOrderRider(String loginid, String orderId) {
        Map<String, String> jmap = new HashMap<>();
        jmap.put("riderloginid", loginid);
        jmap.put("orderid", orderid);
        
        mCompositeSubscription.add(retrofitService.setOrderRider(CommonUtil.getHeardsMap(JishiListFromUserActivity.this),jmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommitNeedM>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        Log.i("postData31", e.toString());
                    }


                    @Override
                    public void onNext(CommitNeedM data) {


                    }
                }));
    }


    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelEvent event){

        // Takes four filter fields from the event while the sex and type filters keep their
        // previous values, then reloads page 1 in replace mode.
        selType=event.getSelType();
        paixusel=event.getPaixusel();
        shaixuanselfordistance=event.getShaixuanselfordistance();
        shaixuanselforservice=event.getShaixuanselforservice();
        pageNo=1;
        fetchJishiNeed(1,1);

    }
    
}
