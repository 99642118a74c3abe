/*
 * Shows a paged list of technicians near the stored location and lets the user pick one for the
 * order passed in the start intent. onCreate reads projectid and orderid, then initData creates
 * the Retrofit service and subscription container and calls setView, which builds the JishiAdapter
 * and requests page 1. Pull-to-refresh, load-more, the ViewEnd confirm button and SelEvent all go
 * through fetchJishiNeed, which sends the filter fields and pageNo and either replaces or extends
 * jishiData. Tapping a row calls setOrderRider, and only its success opens JishiinfoActivity with
 * the order extras.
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
import fentavan.unpdsb.Mine.YuyueAddOrderActivity;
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

public class JishiListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_right)
    TextView ivRight;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    private JishiAdapter jishiAdapter;
    /**
     * Backing list for jishiAdapter: a refresh replaces it with the response's list, and load-more
     * appends to whichever list it holds at that moment.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    /**
     * Last page requested; 1 after any refresh or filter change, raised by one for each load-more.
     */
    int pageNo=1;
    private String citycode="";
    private Intent intent;
    private String orderid;
    private String projectid;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    /**
     * Each flag records whether iv1..iv4 shows the pressed arrow; after setImageShow at most one
     * of them is true.
     */
    private boolean one = false;
    private boolean two = false;
    private boolean three = false;
    private boolean four = false;

    /**
     * Same as start(context, null, true), so the intent gets both SINGLE_TOP and CLEAR_TOP and
     * carries no extras.
     */
    public static void start(Context context) {
        start(context, null, true);
    }

    /**
     * SINGLE_TOP reuses an instance already on top, and isLogin adds CLEAR_TOP so an existing
     * instance lower in the task is brought forward and the activities above it are finished;
     * extras, when given, are copied onto the intent.
     */
    public static void start(Context context, Intent extras, boolean isLogin) {
        Intent intent = new Intent();
        intent.setClass(context, JishiListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (isLogin) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_title_recyclerview);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        ivRight.setText("筛选");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("技师列表");
        // Both are null when the extra is absent; they are sent unchanged in the list request, the
        // order-assign request and the follow-on activities.
        projectid=getIntent().getStringExtra("projectid");
        orderid=getIntent().getStringExtra("orderid");
        // initData runs first because setView, which it calls, issues the first request; initTop
        // only builds the filter panels.
        initData();
        initTop();
    }


    /**
     * Registers viewRight and viewEnd as the two tabs, in that order, so their index in mViewArray
     * is the tab position used by getPositon; a tab click at 0-based position p toggles arrow
     * iv(p+1).
     */
    private void initVaule() {
        //add to ArrayList
        mViewArray.add(viewRight);
        mViewArray.add(viewEnd);
        //init expandtabview
        ArrayList<String> mTextArray = new ArrayList<String>();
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
     * Filter state sent with every list request; selType stays 0 and the strings stay empty until
     * the filter button or a SelEvent sets them.
     */
    private int selType = 0;
    private String paixusel = "";
    private String shaixuanselforservice = "";
    private String shaixuanselfordistance = "";
    /**
     * -1 means no sex or type chosen yet and is sent as the text "-1".
     */
    private Integer shaixuanselforsex = -1;
    private Integer shaixuanselfortype = -1;

    /**
     * Builds all four filter views, though only viewRight and viewEnd are attached as tabs by
     * initVaule; a value picked in viewEnd only retitles its tab, while its button listener
     * reloads the list.
     */
    private void initTop() {
        viewLeft = new ViewLeft(baseContent);
        viewMiddle = new ViewMiddle(baseContent);
        viewRight = new ViewRight(baseContent);
        viewEnd = new ViewEnd(baseContent);
        initVaule();
        viewEnd.setOnSelectListener(new ViewEnd.OnSelectListener() {

            @Override
            public void getValue(String showText, String value) {
                onRefresh(viewEnd, value);
            }
        });
        viewEnd.setOnBtnListener(new ViewEnd.OnBtnListener() {

            @Override
            public void setClickListener(int type, String pai, String dis, String ser, Integer sex, Integer jishitype) {
                // Only type 2 applies the filter: it closes the panel, stores every passed value
                // and reloads from page 1; other types are ignored.
                if (type == 2) {
                    expandtabView.onPressBack();
                    selType = type;
                    paixusel = pai;
                    shaixuanselfordistance = dis;
                    shaixuanselforservice = ser;
                    shaixuanselforsex = sex;
                    shaixuanselfortype = jishitype;
                    pageNo = 1;
                    fetchJishiNeed(1, 1);
                }
            }
        });
    }

    /**
     * Closes the open panel and, when the picked text differs from the tab's title, sets it as the
     * title; text over 4 characters is cut to its first 3, lower-cased, plus "...", e.g.
     * "Distance" becomes "dis...". No request is made here.
     */
    private void onRefresh(View view, String showText) {
        expandtabView.onPressBack();
        int position = getPositon(view);
        // A view not registered as a tab gives -1 and leaves every title unchanged.
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {
            if (showText.length() > 4) {
                String simpleStr = showText.substring(0, 3).toLowerCase() + "...";
                expandtabView.setTitle(simpleStr, position);
            } else {
                expandtabView.setTitle(showText, position);
            }
        }
    }

    /**
     * Matches by identity, not equals, so only the exact view instance added in initVaule is
     * found.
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
     * Toggles the arrow for tab 1..4 and resets the other three to the down image; e.g. position 2
     * with two false makes iv2 pressed and two true, and a second call turns it back down.
     * Positions outside 1..4 change nothing.
     */
    private void setImageShow(int position) {

        if (position == 1) {
            if (one) {
                iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
                one = false;
            } else {
                one = true;
                iv1.setImageResource(R.mipmap.meishi_shang_pressed);
            }

            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);

            two = false;
            three = false;
            four = false;
        }
        if (position == 2) {
            if (two) {
                iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
                two = false;
            } else {
                two = true;
                iv2.setImageResource(R.mipmap.meishi_shang_pressed);
            }

            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);

            one = false;
            three = false;
            four = false;
        }
        if (position == 3) {
            if (three) {
                iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
                three = false;
            } else {
                three = true;
                iv3.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);

            two = false;
            one = false;
            four = false;
        }
        if (position == 4) {
            if (four) {
                iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
                four = false;
            } else {
                four = true;
                iv4.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);

            two = false;
            three = false;
            one = false;
        }


    }

    /**
     * A fresh CompositeSubscription is created before setView because setView's first fetch adds
     * its subscription to it; onActivityResult also runs this again.
     */
    private void initData() {

        retrofitService = RetrofitHelper.getInstance(this).getServer();
        mCompositeSubscription = new CompositeSubscription();
        setView();
        // Registered after the identical listener set in setView, so this instance is the one the
        // layout keeps.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNo advances before the request and steps back if the request fails.
                // The spinner closes after 400 ms, whatever the response.
                pageNo++;
                fetchJishiNeed(pageNo,0);
                refreshlayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and replaces the list instead of appending.
                pageNo = 1;
                fetchJishiNeed(pageNo,1);
                refreshlayout.finishRefresh(400);
            }
        });
    }

    /**
     * Shows mark entries with a MarkAdapter; on first use it installs a new layout manager and
     * this adapter on recyclerView in place of jishiAdapter, and later calls only swap its data.
     */
    private void setAdapterData(List<MarkListData.ResultObjBean> list) {
        List<MarkListData.ResultObjBean> data = list;
        List<String> markNameList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            markNameList.add(data.get(i).getName());
        }
        if (null == adapter) {
            adapter = new MarkAdapter(R.layout.item_mark, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
        }
        // A tap sends the entry's id, name and info list plus every entry's name to
        // MarkGroupActivity, using request code 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(JishiListActivity.this, MarkGroupActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                // The cast holds because markNameList is created as an ArrayList above.
                intent.putStringArrayListExtra("nameList", (ArrayList<String>) markNameList);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("infoList", list.get(position).getInfo());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK rebuilds the adapter and reloads page 1 through initData;
        // any other result is ignored.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            initData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_right is hidden in onCreate, so this branch runs only if it is made visible; a
            // second start for result, without extras, uses request code 1 so an OK result reloads
            // the list.
            case R.id.tv_right:
                Log.i("yuyueorders","->jishilist"+orderid);
                intent=new Intent(this, YuyueAddOrderActivity.class);
                intent.putExtra("projectid",projectid);
                intent.putExtra("orderid",orderid);
                intent.putExtra("jishiid","1062144992179015680");
                startActivity(intent);
                startActivityForResult(new Intent(this, YuyueAddOrderActivity.class), 1);
                break;


        }
    }

    private MarkAdapter adapter;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;
    private ViewLeft viewLeft;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    private ViewEnd viewEnd;
    /**
     * Tab views in tab order; getPositon's index into this list is the tab position.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();

    /**
     * Installs a vertical layout and a new JishiAdapter over jishiData, then fetches page 1 with
     * clear set; a row tap assigns that technician to the order with its login id and distance.
     */
    @Override
    public void setView() {
        super.setView();
        //recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        jishiAdapter = new JishiAdapter(baseContent, jishiData, 1);
        recyclerView.setAdapter(jishiAdapter);
        pageNo = 1;
        fetchJishiNeed(pageNo, 1);
        jishiAdapter.setOnItemClickListener(new JishiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<RiderLevelData.ResultObjBean.JishiBean> list, int postion) {
                setOrderRider(list.get(postion).getLoginid(),list.get(postion).getDistance());


            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNo++;
                fetchJishiNeed(pageNo,0);
                refreshlayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                fetchJishiNeed(pageNo,1);
                refreshlayout.finishRefresh(400);
            }
        });

    }

    /**
     * With clear equal to 1 page 1 is requested whatever pagenum is, otherwise pagenum, with 10
     * rows per page; e.g. load-more from page 2 sets pageNo to 3 and sends pageNo "3".
     */
    public void fetchJishiNeed(final int pagenum, final int clear) {

        // Without a stored longitude no request is made, so the list and pageNo stay as they are.
        if(!CommonUtil.isEmpty(Constans.lng)) {
            citycode = CommonUtil.getCityCode(Constans.city, this);
            int pn = 1;
            if (clear == 1) {
                pn = 1;
            } else {
                pn = pagenum;
            }
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("longitude", Constans.lng);
            bodyMap.put("latitude", Constans.lat);
            bodyMap.put("pageNo", pn + "");
            bodyMap.put("pageSize", "10");
            bodyMap.put("citycode", citycode);
            bodyMap.put("checkedcitycode", Constans.checkedcitycode);
            bodyMap.put("districtcode", Constans.distcode);
            bodyMap.put("checkddistrictcode", Constans.checkeddistrictcode);
            bodyMap.put("projectid",projectid);
            bodyMap.put("paixusel", "1");
            bodyMap.put("selType", String.valueOf(selType));
            // HashMap keeps the later value, so the paixusel field replaces the "1" put above.
            bodyMap.put("paixusel", paixusel);
            bodyMap.put("shaixuanservice", shaixuanselforservice);
            bodyMap.put("shaixuandistance", shaixuanselfordistance);
            bodyMap.put("shaixuansex", String.valueOf(shaixuanselforsex));
            // A type of 0 is sent as 2, as the other technician lists send it.
            bodyMap.put("shaixuantype", String.valueOf(shaixuanselfortype == 0 ? 2 : shaixuanselfortype));
            bodyMap.put("istuijian", "0");
            // The request runs on the io scheduler and its callbacks on the main thread, where the
            // list and adapter may be touched.
            mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(this), bodyMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RiderLevelData>() {
                        @Override
                        public void onCompleted() {
                            Log.i("jishifragments", "onCompleted: " + clear);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are logged. The list stays as it was, and a failed append
                            // steps pageNo back so the page is requested again.
                            Log.i("jishifragments", "onError: " + e);
                            e.printStackTrace();
                            // The step back is applied only while pageNo still equals this
                            // request's page, so a refresh or another load-more issued since is
                            // not undone; e.g. page 3 failing with pageNo at 3 leaves pageNo at 2.
                            if (clear != 1 && pageNo == pagenum) {
                                pageNo = pagenum - 1;
                            }
                        }

                        @Override
                        public void onNext(RiderLevelData bean) {
                            Log.i("jishifragments", "onNext: " + bean);
                            if (clear == 1) {
                                // After a refresh jishiData is the response's own list, so later
                                // appends go into that list object.
                                jishiData = bean.getResultObj().getJishis();
                            } else {
                                jishiData.addAll(bean.getResultObj().getJishis());

                            }
                            jishiAdapter.updateData(jishiData,1);
                        }
                    }));
        }
    }
    /**
     * Asks the server to assign this technician to orderid; only a response opens
     * JishiinfoActivity with the technician, order, project and distance, while an error is just
     * logged.
     */
    private void setOrderRider(String riderloginid,String distance){
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("riderloginid",riderloginid);
        bodyMap.put("orderid",orderid);
        mCompositeSubscription.add(retrofitService.setOrderRider(CommonUtil.getHeardsMap(this), bodyMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(CommitNeedM model) {
                        startActivity(new Intent(JishiListActivity.this, JishiinfoActivity.class)
                                .putExtra("jishiid", riderloginid)
                                .putExtra("issel", 0)
                                .putExtra("orderid", orderid)
                                .putExtra("projectid", projectid)
                                .putExtra("istoorder", 1)
                                .putExtra("distance", distance));

                    }

                }));
    }
    /**
     * Delivered on the main thread; it replaces selType, paixusel, distance and service but keeps
     * the previous sex and type, then reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelEvent myEvent) {
        selType = myEvent.getSelType();
        paixusel = myEvent.getPaixusel();
        shaixuanselfordistance = myEvent.getShaixuanselfordistance();
        shaixuanselforservice = myEvent.getShaixuanselforservice();
        pageNo = 1;
        fetchJishiNeed(1, 1);
    }

    /**
     * Renders each mark as its name followed by its count in parentheses, e.g. name "A" and count
     * 3 give "A(3)".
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
}
