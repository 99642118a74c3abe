/*
 * Lets the user pick an address and hands it back to the calling activity as a "selectData" extra
 * with RESULT_OK. In map mode the camera starts at Constans' coordinates, and every finished
 * camera move runs a nearby POI search whose results fill the main list; tapping a row marks it,
 * and the confirm button returns it. Keyword input tips, from the search box or from an empty
 * query in list mode, go into addrPoiList and appear in a popup under frameSearch, where one tap
 * returns that entry at once. Both flows share mSelectData as the pending choice, and the activity
 * forwards its lifecycle calls to the MapView.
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

public class SelectAddrTwoActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.rv_addr)
    RecyclerView rvAddr;
    @BindView(R.id.frame_search)
    FrameLayout frameSearch;
    private AMap aMap;
    @BindView(R.id.et_addr_search)
    EditText etAddrSearch;
    /**
     * Pending choice for the confirm button. Tapping a main-list row or a popup row sets it, and
     * it is null until then, in which case confirm only shows a toast.
     */
    private AddrPoi mSelectData;
    @BindView(R.id.frame_map)
    FrameLayout frameMap;
    /**
     * The current tips popup. Each tips result replaces it, and onDestroy dismisses it if it is
     * still showing.
     */
    private PopupWindow popSearch;
    AddrAdapter adapter;
    SearchAddrAdapter addrAdapter;
    RecyclerView rv_addr_search;
    private PoiSearch mPoiSearch;
    private String addrDetail;

    private double mLng;
    private double mLat;

    private String mCity;

    /**
     * Backs the popup adapter. onGetInputtips refills it in place so that the adapter built in
     * popView sees the new entries.
     */
    List<AddrPoi> addrPoiList = new ArrayList<>();
    /**
     * Backs the main list adapter. onPoiSearched refills it in place, and the row click resets
     * check flags only in this list.
     */
    List<AddrPoi> poiList = new ArrayList<>();
    /**
     * The latest POI query. onPoiSearched drops any result whose query is not equal to this one,
     * so an older search that answers late cannot overwrite a newer one.
     */
    PoiSearch.Query query;
    PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_addr);
        // Binding has to happen before the MapView is used, because mMapView stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        initView();
    }

    /**
     * Launches the picker for a result under request code Param.SelectAddr; ifShowMap chooses map
     * mode and city limits the searches. The caller reads the AddrPoi from "selectData" only with
     * RESULT_OK, while cancel finishes without any result.
     */
    public static void start(Activity activity, boolean ifShowMap, String city) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectAddrTwoActivity.class);
        intent.putExtra("ifShowMap", ifShowMap);
        intent.putExtra("city", city);
        Log.i("selectadd", "start: " + city);
        activity.startActivityForResult(intent, Param.SelectAddr);
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("位置", "确定", "取消", false);
        mCity = getIntent().getStringExtra("city");
        if (getIntent().getBooleanExtra("ifShowMap", false)) {
            frameMap.setVisibility(View.VISIBLE);
            // Constans.lat and Constans.lng are strings, and Double.parseDouble throws if either
            // is null or not numeric, so map mode needs both set beforehand.
            LatLng latLng = new LatLng(Double.parseDouble(Constans.lat), Double.parseDouble(Constans.lng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            // Each time the camera stops, the code searches again around the new centre with no
            // keyword and no city, so only the 3000-metre bound and the category list narrow the
            // results.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    doSearchQuery("", "", cameraPosition.target.latitude, cameraPosition.target.longitude);
                }

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }
            });
            Log.i("selectadd", "initView: " + mCity);
            // The first search uses the start position and the passed city, before the user has
            // moved the map.
            doSearchQuery("", mCity, Double.parseDouble(Constans.lat), Double.parseDouble(Constans.lng));
        } else {
            frameMap.setVisibility(View.GONE);
            // Without a map, an empty-keyword tips query limited to mCity fills the popup right
            // away.
            InputtipsQuery inputquery = new InputtipsQuery("", mCity);
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }


        setAddrView();
        etAddrSearch.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etAddrSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or a hardware Enter key; any other action returns
                // false so the editor handles it normally.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String key = etAddrSearch.getText().toString().trim();
                    // A blank or whitespace-only keyword is consumed without searching.
                    if (TextUtils.isEmpty(key)) {
                        return true;
                    }
                    InputtipsQuery inputquery = new InputtipsQuery(key, mCity);
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(SelectAddrTwoActivity.this, inputquery);
                    inputTips.setInputtipsListener(SelectAddrTwoActivity.this);
                    inputTips.requestInputtipsAsyn();
                    // The results arrive later in onGetInputtips, which is what opens the popup.
                    CommonUtil.hideInputWindow(SelectAddrTwoActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Dismissing a popup that is still open means a new tips result replaces the old window
     * instead of stacking another one over frameSearch.
     */
    public void addPop() {
        if (popSearch != null && popSearch.isShowing()) {
            popSearch.dismiss();
        }
        popSearch = PopUtils.addPop(popView(), frameSearch, false);
    }

    /**
     * Builds a fresh list view and adapter each time the popup opens, both reading the shared
     * addrPoiList, so rv_addr_search and addrAdapter always refer to the newest popup.
     */
    public View popView() {
        View view = getLayoutInflater().inflate(R.layout.pop_search, null);
        rv_addr_search = view.findViewById(R.id.rv_addr_search);
        LinearLayoutManager layout = new LinearLayoutManager(baseContent);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rv_addr_search.setLayoutManager(layout);
        addrAdapter = new SearchAddrAdapter(R.layout.item_map_addr, addrPoiList);
        addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A popup tap returns the choice immediately with RESULT_OK, skipping the confirm
                // button and leaving the main list's check flags alone.
                mSelectData = addrPoiList.get(position);
                popSearch.dismiss();
                Intent intent = new Intent();
                intent.putExtra("selectData", mSelectData);
                setResult(RESULT_OK, intent);
                baseContent.finish();
            }
        });
        rv_addr_search.setAdapter(addrAdapter);
        return view;
    }

    @OnClick({R.id.tv_left_15sp, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_15sp:
                // Cancel finishes without setResult, so the caller gets RESULT_CANCELED and no
                // data.
                baseContent.finish();
                break;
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
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {

        List<AddrPoi> tipsPoi = new ArrayList<>();
        if (i == 1000) {
            for (int a = 0; a < list.size(); a++) {
                Tip tip = list.get(a);
                AddrPoi data = new AddrPoi();
                data.setIscheck(false);
                // Tips without a point are dropped because each row needs coordinates. For
                // example, five tips with two lacking a point give a popup of three rows.
                if (tip.getPoint() == null) {
                    continue;
                }
                data.setLat(tip.getPoint().getLatitude() + "");
                data.setLng(tip.getPoint().getLongitude() + "");
                data.setmAddr(tip.getAddress());
                data.setmName(tip.getName());
                data.setmDistrict(tip.getDistrict());
                data.setAearcode(tip.getAdcode());
                tipsPoi.add(data);
            }

            // Clearing and refilling the same list, rather than assigning a new one, keeps it
            // shared with the popup adapter.
            addrPoiList.clear();
            addrPoiList.addAll(tipsPoi);
            addPop();
        }
    }

    public void setAddrView() {
        LinearLayoutManager layout = new LinearLayoutManager(baseContent);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddr.setLayoutManager(layout);
        adapter = new AddrAdapter(R.layout.item_map_addr, poiList);
        rvAddr.setAdapter(adapter);
    }

    /**
     * Rows of the nearby-POI list; tapping one makes it the only checked row and the pending
     * selection.
     */
    class AddrAdapter extends BaseQuickAdapter<AddrPoi, BaseViewHolder> {


        public AddrAdapter(int layoutResId, @Nullable List<AddrPoi> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrPoi item) {
            helper.setText(R.id.tv_addr_lable, item.getmName());
            helper.setText(R.id.tv_addr_detail, item.getmAddr());
            // Checked and unchecked rows get opposite visibility for iv_select, so the marker
            // follows the check flag after each notifyDataSetChanged.
            if (item.isIscheck()) {
                helper.setGone(R.id.iv_select, true);
            } else {
                helper.setGone(R.id.iv_select, false);
            }
            helper.itemView.setOnClickListener(v -> {
                // Clearing every flag before setting the tapped one keeps at most one row checked.
                for (int j = 0; j < poiList.size(); j++) {
                    poiList.get(j).setIscheck(false);
                }
                item.setIscheck(true);
                notifyDataSetChanged();
                // mSelectData is read from poiList at the row's position at click time, not
                // captured when the row was bound.
                mSelectData = poiList.get(helper.getLayoutPosition());
            });

        }
    }

    /**
     * Popup rows show only the name and address; this adapter keeps no check flags or selection
     * state.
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before teardown so its window is not left attached to a destroyed
        // activity.
        if (popSearch != null && popSearch.isShowing()) {
            popSearch.dismiss();
        }
        super.onDestroy();
        // The MapView's lifecycle follows the activity's own, here and in onCreate, onResume and
        // onPause.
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


    /**
     * Starts an asynchronous POI search for the keyword and city inside a 3000-metre bound around
     * (lat, lng). Only the first page is fetched, so at most 20 rows come back.
     */
    protected void doSearchQuery(String key, String city, double lat, double lng) {
        Log.i("selectadd", "doSearchQuery: " + key);
        // Storing the query in the field lets onPoiSearched match each answer to the latest
        // request; the type string lists several categories separated by "|".
        query = new PoiSearch.Query(key, "写字楼|餐饮服务|住宿服务|商务住宅|", city);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 3000, true));
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult != null && poiResult.getQuery() != null) {
            if (poiResult.getQuery().equals(query)) {
                List<PoiItem> poiItems = poiResult.getPois();
                // This local list shadows the field of the same name, so the popup's data is
                // untouched.
                List<AddrPoi> addrPoiList = new ArrayList<>();
                // An empty or missing page leaves the previous rows showing instead of clearing
                // the list.
                if (poiItems != null && poiItems.size() > 0) {
                    for (int a = 0; a < poiItems.size(); a++) {
                        PoiItem poiItem = poiItems.get(a);
                        AddrPoi data = new AddrPoi();
                        data.setIscheck(false);
                        data.setLat(poiItem.getLatLonPoint().getLatitude() + "");
                        data.setLng(poiItem.getLatLonPoint().getLongitude() + "");
                        data.setmAddr(poiItem.getSnippet());
                        data.setmName(poiItem.getTitle());
                        // The district text joins the province, city and district names with no
                        // separator.
                        data.setmDistrict(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
                        data.setAearcode(poiItem.getAdCode());
                        Log.e("devtag", poiItem.getTitle() + "," + poiItem.getProvinceName() + "," + poiItem.getCityName() + "," + poiItem.getAdName() + "," + poiItem.getSnippet() + "," + poiItem.getLatLonPoint() + "\n");
                        addrPoiList.add(data);
                    }
                    this.poiList.clear();
                    this.poiList.addAll(addrPoiList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
