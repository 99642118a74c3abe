/*
 * Shows nearby technicians on an AMap map, or lets the user pick an address, and hands the chosen
 * AddrPoi back to the caller through setResult. The start method passes a show-map flag and a
 * city. With the map shown, initView centres the camera on the selected or located coordinates,
 * and fetchJishiNeed loads technicians through Retrofit; a Handler message then places one avatar
 * marker per technician through setMarker. Without the map, and whenever the search box is
 * submitted, an input-tips query fills addrPoiList and shows it in a popup, where a tap finishes
 * the activity with that address. The on-page list is backed by poiList, which POI search fills;
 * tapping a row there sets mSelectData for the right title button.
 */
package fentavan.unpdsb.Publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import fentavan.netease.nim.uikit.common.util.string.StringUtil;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PopUtils;
import fentavan.unpdsb.api.RetrofitHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * This class implements both AMap search callbacks itself, so every PoiSearch and Inputtips
 * request started here reports back to onPoiSearched or onGetInputtips on this instance.
 */
public class JishiListMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,  Inputtips.InputtipsListener{
    @BindView(R.id.mMapView)
    MapView mMapView;
    private AMap aMap;
    @BindView(R.id.rv_addr)
    RecyclerView rvAddr;
    AddrAdapter adapter;  //地址列表数据适配器
    private PoiSearch mPoiSearch;         // POI检索
    @BindView(R.id.frame_search)        //输入地址 搜索pop view
    FrameLayout frameSearch;
    @BindView(R.id.et_addr_search)
    EditText etAddrSearch;
    @BindView(R.id.frame_map)
    FrameLayout frameMap;
    private String citycode = "";
    private PopupWindow popSearch;       //输入搜索地址时的 提示dialog
    RecyclerView rv_addr_search;
    SearchAddrAdapter addrAdapter;        //搜索地址列表adapter
    private AddrPoi mSelectData;          //条目已选中的地址数据 来源
    private String mCity;

    /**
     * These filter and sort values are sent as strings by fetchJishiNeed; the sex and type filters
     * start at -1 and go out as "-1" unless changed, and only fetchJishiNeed writes
     * shaixuanselfortype, turning 0 into 2.
     */
    private int selType = 0;
    private String paixusel = "";
    private String shaixuanselforservice = "";
    private String shaixuanselfordistance = "";
    private Integer shaixuanselforsex = -1;//筛选条件
    private Integer shaixuanselfortype = -1;

    /**
     * The server response replaces this list as a whole. A marker's period is an index into it, so
     * the list must keep its order while its markers are on the map.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    /**
     * Every SearchAddrAdapter built by popView shares this list. onGetInputtips refills it in
     * place, so a rebuilt popup sees the new rows.
     */
    List<AddrPoi>addrPoiList=new ArrayList<>();  //地址搜索列表

    /**
     * Backs AddrAdapter. onPoiSearched refills it in place, and AddrAdapter's click handler keeps
     * at most one entry checked.
     */
    List<AddrPoi> poiList = new ArrayList<>();  //兴趣点搜索列表
    /**
     * Kept so that onPoiSearched can drop responses belonging to an older query.
     */
    PoiSearch.Query query;
    PoiSearch poiSearch;  //地址搜索引擎
    private double mLng;   //经度
    private double mLat;    //纬度

    private String addrDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishi_list_map);

        // Views must be bound before the map is touched, and mMapView.onCreate must receive the
        // saved state before getMap is called.
        ButterKnife.bind(this);
        // The inherited Retrofit service and subscription container are set here because
        // fetchJishiNeed relies on both.
        retrofitService= RetrofitHelper.getInstance(baseContent).getServer();
        mCompositeSubscription = new CompositeSubscription();
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        initView();

    }

    //first：是否展示地图；second：城市名称
    public static void  start(Activity activity,boolean first,String second){
        Intent intent = new Intent();
        intent.setClass(activity, JishiListMapActivity.class);
        intent.putExtra("ifShowMap",first);
        intent.putExtra("city",second);
        activity.startActivityForResult(intent, Param.SelectAddr);
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("附近技师",true);
        mCity = getIntent().getStringExtra("city");
        if (getIntent().getBooleanExtra("ifShowMap",false)){
            //展示地图
            frameMap.setVisibility(View.VISIBLE);
            String sellng;
            String sellat;
            // User-selected coordinates take priority over located ones, per axis: with sellng
            // empty and sellat set, longitude comes from Constans.lng and latitude from
            // Constans.sellat.
            if (StringUtil.isEmpty(Constans.sellng)){
                sellng=Constans.lng;
            }else {
                sellng=Constans.sellng;
            }
            if (StringUtil.isEmpty(Constans.sellat)){
                sellat=Constans.lat;
            }else {
                sellat=Constans.sellat;
            }
            // The camera moves only when both strings are non-empty, because parseDouble throws on
            // an empty string; the zoom to 14 below applies either way.
            if (!StringUtil.isEmpty(sellng)&&!StringUtil.isEmpty(sellat)){
                //设置当前位置
                LatLng mapCenter = new LatLng(
                        Double.parseDouble(sellat),
                        Double.parseDouble(sellng));
                // 设置地图中心点
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));

            }
            // LatLng()参数为经纬度，第一个参数是纬度，第二个参数是经度。
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                }
            });

            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    Log.i("mapmarker","dianjiddd===="+marker.getPeriod());
                    // The Handler set period to the bean's index in jishiData, so this looks up
                    // the tapped technician; the info screen opens with order id "0", an empty
                    // project id and that bean's distance.
                    startActivity(new Intent(JishiListMapActivity.this, JishiinfoActivity.class).
                            putExtra("jishiid",jishiData.get(marker.getPeriod()).getLoginid()).
                            putExtra("issel",0).
                            putExtra("orderid","0").
                            putExtra("projectid","").
                            putExtra("istoorder",0).
                            putExtra("distance",jishiData.get(marker.getPeriod()).getDistance()));
                    return false;
                }
            });

            // Sent with the same, possibly empty, coordinate strings; markers appear only after
            // the response arrives.
            fetchJishiNeed(1,sellng,sellat);//查找技师

        }else {
            //不展示地图
            frameMap.setVisibility(View.GONE);
            //输入提示
            InputtipsQuery inputquery = new InputtipsQuery("", mCity);
            inputquery.setCityLimit(true);  //设置返回数据只在用户选择的城市内
            Inputtips inputTips = new Inputtips(JishiListMapActivity.this, inputquery);
            inputTips.setInputtipsListener(JishiListMapActivity.this);
            inputTips.requestInputtipsAsyn();
        }

        //地址列表
        setAddrView();

        etAddrSearch.setImeOptions(EditorInfo.IME_ACTION_SEND);//设置发送键
        etAddrSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Handles both the IME send action and a hardware Enter key; keyEvent is null for
                // pure IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null
                        && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyword = etAddrSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        // An empty keyword is consumed without sending a request, so nothing else
                        // reacts to the key.
                        return true;
                    }
                    //输入提示
                    keyword=Constans.district+keyword;
                    InputtipsQuery inputquery = new InputtipsQuery(keyword, mCity);
                    Log.i("map_inputquerys",mCity+"--"+keyword);
                    inputquery.setCityLimit(true);  //设置返回数据只在用户选择的城市内
                    Inputtips inputTips = new Inputtips(JishiListMapActivity.this, inputquery);
                    inputTips.setInputtipsListener(JishiListMapActivity.this);
                    inputTips.requestInputtipsAsyn();

                    CommonUtil.hideInputWindow(JishiListMapActivity.this);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 添加popup窗口
     */
    public void addPop() {
        // Each call builds a fresh popup and adapter, so dismissing the old one first keeps at
        // most one popup on screen.
        if (popSearch != null && popSearch.isShowing()) {
            popSearch.dismiss();
        }
        popSearch = PopUtils.addPop(popView(), frameSearch, false);
    }

    /**
     * 地址搜索提示的pop的视图
     * @return
     */
    public View popView() {
        View view = getLayoutInflater().inflate(R.layout.pop_search, null);
        rv_addr_search = view.findViewById(R.id.rv_addr_search);

        LinearLayoutManager rv_addr_searchLayoutManager = new LinearLayoutManager(baseContent);
        rv_addr_searchLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_addr_search.setLayoutManager(rv_addr_searchLayoutManager);
        //提示地址列表
        addrAdapter = new SearchAddrAdapter(R.layout.item_map_addr, addrPoiList);
        // Tapping a tip stores it and finishes at once with that address; the title button is not
        // needed.
        addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //为了让mSelectData对应上已选的那个地址
                mSelectData = addrPoiList.get(position);
                popSearch.dismiss();
                //把地址实体返回给业务界面
                Intent intent = new Intent();
                intent.putExtra("selectData",mSelectData);
                setResult(RESULT_OK,intent);
                baseContent.finish();

            }
        });

        rv_addr_search.setAdapter(addrAdapter);

        return view;
    }

    /**
     * Both title buttons route here. The right one returns mSelectData, which only a tap in the
     * page list or the popup sets, and shows a toast while it is still null.
     */
    @OnClick({R.id.tv_left_15sp, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_15sp:
                baseContent.finish();
                break;
            case R.id.tv_right:
                if (mSelectData == null) {
                    showToast( "请选择地址");
                    return;
                }
                //把地址实体返回给业务界面
                Intent intent = new Intent();
                intent.putExtra("selectData",mSelectData);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 输入提示 回调
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Any other result code leaves addrPoiList and any open popup unchanged. Tips without a
        // point are dropped, so five tips with two lacking a point give three rows.
        if(i==1000) { //正确返回地址数据
            List<AddrPoi> addrs=  new ArrayList<>();
            for (int ii = 0; ii < list.size(); ii++) {
                Tip tip = list.get(ii);
                AddrPoi addrPoi = new AddrPoi();
                addrPoi.setIscheck(false);
                if (tip.getPoint() != null) {
                    addrPoi.setLat(tip.getPoint().getLatitude() + "");
                    addrPoi.setLng(tip.getPoint().getLongitude() + "");
                    addrPoi.setmAddr(tip.getAddress());
                    addrPoi.setmName(tip.getName());
                    addrPoi.setmDistrict(tip.getDistrict());
                    addrPoi.setAearcode(tip.getAdcode());
                    addrs.add(addrPoi);
                }
            }
            //使用输入提示的数据
            addrPoiList.clear();
            addrPoiList.addAll(addrs);
            addPop();
        }

    }

    public void setAddrView() {
        LinearLayoutManager addrLayoutManager = new LinearLayoutManager(baseContent);
        addrLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAddr.setLayoutManager(addrLayoutManager);
        //地址列表
        adapter = new AddrAdapter(R.layout.item_map_addr, poiList);
        rvAddr.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that no popup stays attached while the activity is
        // torn down.
        if (popSearch != null && popSearch.isShowing()) {
            popSearch.dismiss();
        }
        super.onDestroy();
        // The map view receives each lifecycle call after the activity's own, and onResume and
        // onPause below follow the same order.
        mMapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    protected void doSearchQuery(String keyWord, String city, double mlat, double mlong) {
        Log.i("selectadd", "doSearchQuery: "+keyWord);
        // The second argument is a type filter of categories joined by "|", with one trailing
        // separator; results are also restricted to city.
        query = new PoiSearch.Query(keyWord, "\u5199\u5b57\u697c|\u9910\u996e\u670d\u52a1|\u4f4f\u5bbf\u670d\u52a1|\u5546"
                + "\u52a1\u4f4f\u5b85|", city);
        // Requests one page of at most 20 items, and onPoiSearched reads only this first page.
        query.setPageSize(20);  // 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Searches a circle of 3000 metres around (mlat, mlong); the last argument asks for
        // results sorted by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mlat, mlong), 3000, true));
        poiSearch.searchPOIAsyn(); // 异步搜索
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Results from an older query are ignored by comparing against the stored query. A null or
        // empty item list leaves poiList and the page list unchanged.
        if (poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) { // 搜索
            ArrayList<PoiItem> items = poiResult.getPois();
            List<AddrPoi> itemss = new ArrayList<>();
            if (items != null && items.size() > 0) {
                for (int p = 0; p < items.size(); p++) {
                    PoiItem poiItem = items.get(p);
                    AddrPoi addrPoi1 = new AddrPoi();
                    addrPoi1.setIscheck(false);
                    addrPoi1.setLat(poiItem.getLatLonPoint().getLatitude() + "");
                    addrPoi1.setLng(poiItem.getLatLonPoint().getLongitude() + "");
                    addrPoi1.setmAddr(poiItem.getSnippet());
                    addrPoi1.setmName(poiItem.getTitle());
                    // The district text joins the province, city and area names with no separator.
                    addrPoi1.setmDistrict(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
                    addrPoi1.setAearcode(poiItem.getAdCode());
                    Log.e("poisearch", poiItem.getTitle() + "," + poiItem.getProvinceName() + ","
                            + poiItem.getCityName() + "," + poiItem.getAdName() + "," + poiItem.getSnippet()
                            + "," + poiItem.getLatLonPoint() + "\n");
                    itemss.add(addrPoi1);
                }
                poiList.clear();
                poiList.addAll(itemss);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 搜索地址列表
     */

    class SearchAddrAdapter extends BaseQuickAdapter<AddrPoi, BaseViewHolder> {

        /**
         * Popup list adapter over addrPoiList; rows show only the name and address, with no check
         * mark.
         */
        public SearchAddrAdapter(int layoutResId, @Nullable List<AddrPoi> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrPoi item) {
            helper.setText(R.id.tv_addr_lable, item.getmName());
            helper.setText(R.id.tv_addr_detail, item.getmAddr());

        }
    }

    /**
     * 地址列表
     */

    class AddrAdapter extends BaseQuickAdapter<AddrPoi, BaseViewHolder> {

        /**
         * Page list adapter over poiList; unlike SearchAddrAdapter, it shows a check mark and
         * handles selection itself.
         */
        public AddrAdapter(int layoutResId, @Nullable List<AddrPoi> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrPoi item) {
            helper.setText(R.id.tv_addr_lable, item.getmName());
            helper.setText(R.id.tv_addr_detail, item.getmAddr());

            // setGone shows iv_select when its flag is true, so only the checked entry shows the
            // mark.
            if (item.isIscheck()) {
                helper.setGone(R.id.iv_select,true);
            } else {
                helper.setGone(R.id.iv_select,false);
            }
            // A new listener is set on every bind, replacing the old one, so it captures this
            // bind's item and holder.
            helper.itemView.setOnClickListener(view->{
                // Every check is cleared before this one is set, which keeps the selection single;
                // mSelectData then takes the poiList entry at the row's layout position.
                for (int i = 0; i < poiList.size(); i++) {
                    poiList.get(i).setIscheck(false);
                }
                item.setIscheck(true);
                notifyDataSetChanged();
                mSelectData = poiList.get(helper.getLayoutPosition());
            });
        }
    }



    /**
     * Created during field initialisation on the thread that builds the activity, which is the
     * main thread, so handleMessage runs there. fetchJishiNeed sends message 1 after each
     * response, and the message contents are never read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i=0;
            // i counts every bean, including skipped ones, so each marker's period equals its
            // index in jishiData: if bean 0 lacks a latitude, bean 1 still gets period 1.
            for (RiderLevelData.ResultObjBean.JishiBean jishibean : jishiData) {
                if (!StringUtil.isEmpty(jishibean.getLatitude())&&!StringUtil.isEmpty(jishibean.getLoginid())) {
                    setMarker(jishibean.getNickname(), Double.parseDouble(jishibean.getLatitude()), Double.parseDouble(jishibean.getLongitude()),i,jishibean);
                }
                i++;
            }
        }
    };

    /**
     * Each call starts its own thread, so markers are added in the order their avatar loads
     * finish, not in list order.
     */
    public void setMarker(String ser, double latitude, double longitude, int period, RiderLevelData.ResultObjBean.JishiBean jishibean ) {
        View view = LayoutInflater.from(this).inflate(R.layout.zdyview, null); // 自定义Marker父布局
        TextView tete = (TextView) view.findViewById(R.id.tete);
        ImageView iAvatar = (ImageView) view.findViewById(R.id.iAvatar);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        options.placeholder(R.drawable.ic_launcher_background);  //占位符图片
        RequestOptions.circleCropTransform();
        options.transforms(new RoundedCorners(1000));  //1000像素的圆角角度
        new Thread() {
            @Override
            public void run() {
                super.run();
                // get() blocks until the avatar bitmap loads or fails, which is why this load runs
                // on a worker thread.
                FutureTarget<Bitmap> submit = Glide.with(JishiListMapActivity.this).asBitmap().apply(options).load(jishibean.getHeadimg()).submit();
                try {
                    Bitmap bitmap1 = submit.get();
                    iAvatar.setImageBitmap(bitmap1);
                    Log.d("===============",bitmap1.getWidth()+" x "+bitmap1.getHeight());
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The map takes its markers on the UI thread only.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is drawn to a bitmap at this moment, so later changes to the
                        // view never reach the marker.
                        Bitmap bitmap = convertViewToBitmap(view);
                        aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).period(period)
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .draggable(false)); // 添加一个Marker，并返回这个添加后的Marker对象。
                    }
                });
            }
        }.start();
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural wrap size, and layout gives it
     * bounds at 0,0; without both steps, a view never attached to a window has zero size.
     */
    public static Bitmap convertViewToBitmap(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Builds the filter map, runs the request on the io scheduler and handles the reply on the
     * main thread, keeping the subscription in mCompositeSubscription.
     */
    public void fetchJishiNeed(int pageNo,String lng,String lat) {
        citycode = CommonUtil.getCityCode(Constans.city,this);
        String sendcitycode;
        // Non-empty selected city and district codes override the located ones.
        if (Constans.selcitycode.isEmpty()){
            sendcitycode = citycode;
        }else {
            sendcitycode = Constans.selcitycode;
        }
        String pdistrictcode;
        if (Constans.seldistrictcode.isEmpty()){
            pdistrictcode = Constans.districtcode;
        }else {
            pdistrictcode = Constans.seldistrictcode;
        }

        Map<String, String> jishiHashMap = new HashMap<>();
        jishiHashMap.put("longitude", lng);
        jishiHashMap.put("latitude", lat);
        jishiHashMap.put("pageNo", pageNo + "");
        // Only the page passed in is requested, 40 items per page, and initView always asks for
        // page 1.
        jishiHashMap.put("pageSize", "40");
        jishiHashMap.put("citycode", sendcitycode);
        // The same district code is sent under three keys.
        jishiHashMap.put("checkedcitycode", pdistrictcode);
        jishiHashMap.put("districtcode", pdistrictcode);
        jishiHashMap.put("checkddistrictcode", pdistrictcode);
        jishiHashMap.put("selType", String.valueOf(selType));
        jishiHashMap.put("paixusel", paixusel);
        jishiHashMap.put("shaixuanservice", shaixuanselforservice);
        jishiHashMap.put("shaixuandistance", shaixuanselfordistance);
        jishiHashMap.put("shaixuansex", String.valueOf(shaixuanselforsex));
        // A type filter of 0 is rewritten to 2 in the field itself, so it stays 2 on later calls;
        // -1 and all other values pass unchanged.
        if (shaixuanselfortype==0){
            shaixuanselfortype=2;
        }
        jishiHashMap.put("shaixuantype", String.valueOf(shaixuanselfortype));
        jishiHashMap.put("projectid", "");
        jishiHashMap.put("istuijian","0");
        mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(this), jishiHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RiderLevelData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("jishifragments", "onCompleted: "+pageNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("jishifragments", "onError: "+e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RiderLevelData riderLevelData) {
                        // Each response replaces the list rather than appending to it; a null list
                        // becomes empty, so the Handler then draws no markers.
                        jishiData = riderLevelData.getResultObj().getJishis();
                        if (jishiData == null) {
                            jishiData = new ArrayList<>();
                        }
                        handler.sendEmptyMessage(1);
                    }
                }));
    }

}
