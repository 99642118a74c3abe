/*
 * Lets the user pick an address and hands it back to the caller as an AddrPoi under the
 * "selectData" extra with RESULT_OK. start() opens the screen for a result, passing a city and a
 * flag that chooses map mode or text mode. In map mode, each finished camera move runs a POI
 * search around the new centre; the results fill the main list, where a tap marks one row and the
 * right title button returns it. In text mode, and whenever the user submits text in the search
 * box, an input-tips query runs and its results open a popup list where a tap returns that row at
 * once. Both paths store the choice in mSelectData.
 */
package fentavan.unpdsb.Publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PopUtils;

public class SelectAddrActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.rv_addr)
    RecyclerView rvAddr;
    /**
     * Not bound by ButterKnife; popView() sets it each time it inflates a new popup.
     */
    RecyclerView rv_addr_search;
    SearchAddrAdapter addrAdapter;
    /**
     * Backs the popup adapter and is filled by onGetInputtips, while poiList backs the main list
     * and is filled by onPoiSearched; both are cleared and refilled in place so each adapter keeps
     * the same list instance.
     */
    List<AddrPoi> addrPoiList = new ArrayList<>();
    List<AddrPoi> poiList = new ArrayList<>();
    @BindView(R.id.frame_search)
    FrameLayout frameSearch;
    @BindView(R.id.et_addr_search)
    EditText etAddrSearch;
    @BindView(R.id.frame_map)
    FrameLayout frameMap;

    private AMap aMap;
    private PoiSearch mPoiSearch;
    private String mCity;
    /**
     * Holds the latest POI query so onPoiSearched can drop results that belong to an earlier
     * search.
     */
    PoiSearch.Query query;//Poi查询条件类
    PoiSearch poiSearch;//POI搜索
    private double mLat;
    private double mLng;
    private String addrDetail;
    /**
     * The row the user picked; it stays null until a row is tapped, and the confirm button refuses
     * to finish while it is null.
     */
    private AddrPoi mSelectData;

    AddrAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_addr);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before getMap is called; onResume,
        // onPause and onDestroy pass the rest of its lifecycle on.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        initView();
    }

    /**
     * Uses request code Param.SelectAddr; the caller reads the AddrPoi from "selectData" in its
     * activity-result callback.
     */
    public static void start(Activity activity, boolean ifShowMap, String city) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectAddrActivity.class);
        intent.putExtra("ifShowMap", ifShowMap);
        intent.putExtra("city", city);
        activity.startActivityForResult(intent, Param.SelectAddr);
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("位置", "确定", "取消", false);
        mCity = getIntent().getStringExtra("city");
        if (getIntent().getBooleanExtra("ifShowMap", false)) {
            frameMap.setVisibility(View.VISIBLE);
            // Constans.lat and Constans.lng are strings parsed here, so a non-numeric value throws
            // NumberFormatException before the map is set up.
            LatLng latLng = new LatLng(Double.parseDouble(Constans.lat), Double.parseDouble(Constans.lng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            // Only the finish callback searches, so a drag runs one query when the camera stops;
            // that query centres on the new target with no keyword and no city, leaving the 3000 m
            // bound as the only limit.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    doSearchQuery("", "", cameraPosition.target.latitude, cameraPosition.target.longitude);
                }
            });
            // Initial search around the stored position, limited to mCity, so the list is filled
            // before the user moves the map.
            doSearchQuery("", mCity, Double.parseDouble(Constans.lat), Double.parseDouble(Constans.lng));
        } else {
            frameMap.setVisibility(View.GONE);
            //提示类
            InputtipsQuery inputtipsQuery = new InputtipsQuery("",
                    mCity);
            //只适用于设定了城市名，城市ID，或者分类的搜索
            inputtipsQuery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputtipsQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
        setAddrView();
        etAddrSearch.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etAddrSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The IME send action and a hardware Enter both start a search; blank input is
                // consumed without sending a query.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchContent = etAddrSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        return true;
                    }
                    // Puts the district text in front of the typed text, so a district "A" and
                    // input "B" query "AB" within mCity.
                    searchContent = Constans.district + searchContent;
                    //提示类
                    InputtipsQuery inputtipsQuery = new InputtipsQuery(searchContent,
                            mCity);
                    Log.i("map_inputquerys", mCity + "--" + searchContent);
                    //只适用于设定了城市名，城市ID，或者分类的搜索
                    inputtipsQuery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(SelectAddrActivity.this, inputtipsQuery);
                    inputTips.setInputtipsListener(SelectAddrActivity.this);
                    inputTips.requestInputtipsAsyn();
                    // The request is asynchronous, so the keyboard is hidden at once and the
                    // results arrive later in onGetInputtips.
                    CommonUtil.hideInputWindow(SelectAddrActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Dismisses a popup that is still showing before creating a new one, so repeated searches
     * never stack popups; each call builds a fresh view and adapter through popView().
     */
    public void addPop() {
        if (popSearch != null && popSearch.isShowing()) {
            popSearch.dismiss();
        }
        popSearch = PopUtils.addPop(popView(), frameSearch, false);
    }

    private PopupWindow popSearch;

    /**
     * Inflates a new list over addrPoiList; tapping a row skips the confirm button, sets the
     * result and finishes right away.
     */
    public View popView() {
        View mView = getLayoutInflater().inflate(R.layout.pop_search, null);
        rv_addr_search = (RecyclerView) mView.findViewById(R.id.rv_addr_search);
        LinearLayoutManager manager = new LinearLayoutManager(baseContent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_addr_search.setLayoutManager(manager);
        addrAdapter = new SearchAddrAdapter(R.layout.item_map_addr, addrPoiList);
        addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectData = addrPoiList.get(position);
                //关闭窗口
                popSearch.dismiss();
                Intent intent = new Intent();
                intent.putExtra("selectData", mSelectData);
                setResult(RESULT_OK, intent);
                baseContent.finish();
            }
        });
        rv_addr_search.setAdapter(addrAdapter);
        return mView;
    }

    /**
     * tv_right returns mSelectData; tv_left_15sp finishes without calling setResult, so the caller
     * gets RESULT_CANCELED.
     */
    @OnClick({R.id.tv_right, R.id.tv_left_15sp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (mSelectData == null) {
                    showToast("请选择地址");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectData", mSelectData);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_left_15sp:
                baseContent.finish();
                break;
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Only the success code is handled; any other code leaves the earlier list and popup as
        // they were.
        if (rCode == 1000) {// 正确返回
            List<AddrPoi> listString = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Tip tip = list.get(i);
                AddrPoi addrPoi = new AddrPoi();
                addrPoi.setIscheck(false);
                // Tips without a point are skipped, so every listed entry has coordinates;
                // latitude and longitude are stored as strings by concatenating with "".
                if (tip.getPoint() != null) {
                    addrPoi.setLat(tip.getPoint().getLatitude() + "");
                    addrPoi.setLng(tip.getPoint().getLongitude() + "");
                    addrPoi.setmAddr(tip.getAddress());
                    addrPoi.setmName(tip.getName());
                    addrPoi.setmDistrict(tip.getDistrict());
                    addrPoi.setAearcode(tip.getAdcode());
                    listString.add(addrPoi);
                }
            }
            addrPoiList.clear();
            addrPoiList.addAll(listString);
            // addPop rebuilds the popup from the new list, so no notify call is needed.
            addPop();
        }
    }

    public void setAddrView() {
        // Main list under the map; its rows come from POI searches and support single selection
        // through AddrAdapter.
        LinearLayoutManager manager = new LinearLayoutManager(baseContent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddr.setLayoutManager(manager);
        adapter = new AddrAdapter(R.layout.item_map_addr, poiList);
        rvAddr.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed first so its window does not outlive the activity; the map view
        // is destroyed afterwards.
        if (popSearch != null && popSearch.isShowing()) {
            popSearch.dismiss();
        }
        super.onDestroy();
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


    //-----搜索地址

    protected void doSearchQuery(String searchkeyword, String mCity, double center_lat, double center_lng) {
        Log.i("selectadd", "doSearchQuery: "+searchkeyword);
        // Searches a fixed list of category names with an optional keyword and city, taking only
        // the first page of up to 20 items; the query is kept in the field so the callback can
        // match its results.
        query = new PoiSearch.Query(searchkeyword, "写字楼|餐饮服务|住宿服务|商务住宅|", mCity);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The search is limited to a circle of radius 3000 metres around the given centre.
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(center_lat, center_lng), 3000, true);
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
            // Results whose query differs from the latest one are ignored, so a slow answer for an
            // earlier camera position cannot overwrite newer results.
            if (poiResult.getQuery().equals(query)) {// 是否是同一条
                List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                List<AddrPoi> listString = new ArrayList<>();
                // An empty or missing result list leaves the rows already shown unchanged.
                if (poiItems != null && poiItems.size() > 0) {

                    for (int i = 0; i < poiItems.size(); i++) {
                        PoiItem poiItem = poiItems.get(i);
                        AddrPoi addrPoi = new AddrPoi();
                        addrPoi.setIscheck(false);
                        addrPoi.setLat(poiItem.getLatLonPoint().getLatitude() + "");
                        addrPoi.setLng(poiItem.getLatLonPoint().getLongitude() + "");
                        addrPoi.setmAddr(poiItem.getSnippet());
                        addrPoi.setmName(poiItem.getTitle());
                        // Province, city and area names are joined with no separator.
                        addrPoi.setmDistrict(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
                        addrPoi.setAearcode(poiItem.getAdCode());
                        Log.e("poi_item", "" + poiItem.getTitle()
                                + "," + poiItem.getProvinceName()
                                + "," + poiItem.getCityName()
                                + "," + poiItem.getAdName()
                                + "," + poiItem.getSnippet()
                                + "," + poiItem.getLatLonPoint()
                                + "\n");
                        listString.add(addrPoi);
                    }
                    poiList.clear();
                    poiList.addAll(listString);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Rows show the name and address, and the selection mark is shown only on the row whose check
     * flag is set.
     */
    class AddrAdapter extends BaseQuickAdapter<AddrPoi, BaseViewHolder> {

        public AddrAdapter(int layoutResId, @Nullable List<AddrPoi> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrPoi item) {
            helper.setText(R.id.tv_addr_lable, item.getmName());
            helper.setText(R.id.tv_addr_detail, item.getmAddr());
            if (item.isIscheck()) {
                helper.setGone(R.id.iv_select, true);
            } else {
                helper.setGone(R.id.iv_select, false);
            }
            // Clears every flag, checks this row and redraws the whole list, keeping exactly one
            // row marked; the choice is then read from poiList at the holder's layout position.
            helper.itemView.setOnClickListener(v -> {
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
     * Popup rows show only the name and address; clicks are handled by the item listener set in
     * popView().
     */
    class SearchAddrAdapter extends BaseQuickAdapter<AddrPoi, BaseViewHolder> {

        public SearchAddrAdapter(int layoutResId, @Nullable List<AddrPoi> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrPoi item) {
            helper.setText(R.id.tv_addr_lable, item.getmName());
            helper.setText(R.id.tv_addr_detail, item.getmAddr());

        }
    }

}
