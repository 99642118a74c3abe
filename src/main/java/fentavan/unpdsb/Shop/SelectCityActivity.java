/*
 * Shows a picker for where the user wants delivery and returns the chosen location to the calling
 * screen with result code 102. A location can come from four places: the current location, a saved
 * address loaded from the server, a point of interest found near the saved coordinates, or the
 * address picker screen. Every path puts the same extras in the result: "lng", "lat", "address",
 * "waiMaiAreaCode" and "checkedcitycode". The city list dialog does not return a result. It only
 * updates the "WaiMaiCity" and "WaiMaiCityCode" preferences, which the other paths later read.
 */
package fentavan.unpdsb.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.AddAddressActivity;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.AddressList;
import fentavan.unpdsb.Publish.SelectAddrActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dingwei)
    TextView tvDingwei;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.rv_addr)
    RecyclerView rvAddr;
    /**
     * The full address list from the most recent load. The saved-address list shows either this
     * list or its first three entries.
     */
    private List<AddressList.ResultObjBean> lists;
    private AddressListAdapter adapter;
    /**
     * True means the next "show all" click expands the list to every address. Each load resets it
     * to true because the new adapter starts collapsed.
     */
    private boolean ifClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("选择城市");
        tvRight.setText("新增地址");
        // Uses the city the user picked before, or the located city if no choice has been saved.
        String city = PreferencesUtils.getString(this, "WaiMaiCity", Constans.city);
        tvCity.setText(city);
        tvAddress.setText(Constans.city);
        initDatas();
        // Must run before the search thread starts, so that the adapter already wraps poiList when
        // results are copied into it.
        setAddrView();
        // The coordinates are stored as strings. parseDouble throws NumberFormatException if a
        // stored value is not numeric.
        double lng = Double.parseDouble(PreferencesUtils.getString(this, "WaiMaiLng", Constans.lng));
        double lat = Double.parseDouble(PreferencesUtils.getString(this, "WaiMaiLat", Constans.lat));
        // Writes back the existing city code, or a code derived from the located city, so the
        // "WaiMaiCityCode" key is set before any path reads it.
        PreferencesUtils.putString(this, "WaiMaiCityCode", PreferencesUtils.getString(this, "WaiMaiCityCode", CommonUtil.getCityCode(Constans.city, this)));
        // The search uses an empty keyword, so it finds nearby places by type alone. Results
        // arrive through the listener set in doSearchQuery.
        new Thread(() -> doSearchQuery("",city, lat, lng)).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the saved addresses each time the activity comes back from the stopped state, so
        // an address added on another screen appears in the list.
        initDatas();
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_dingwei, R.id.tv_show_all, R.id.tv_city,R.id.et_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // For example, with 5 addresses the list first shows 3. One click shows all 5 and sets
            // ifClick to false. The next click shows 3 again and sets it back to true.
            case R.id.tv_show_all:
                if (ifClick) {
                    adapter.setNewData(lists);
                } else {
                    adapter.setNewData(lists.subList(0, 3));
                }
                ifClick = !ifClick;
                break;
            case R.id.tv_city:
                showSelectCityDialog();
                break;
            case R.id.tv_right:
                goToActivity(AddAddressActivity.class);
                break;
            case R.id.et_address:
                SelectAddrActivity.start(this, false,PreferencesUtils.getString(this,"WaiMaiCity",Constans.city));
            break;
            // Returns the current location held in Constans. It also saves that city and its code
            // as the user's choice, so later returns read the same city code.
            case R.id.tv_dingwei:
                Intent intent=new Intent();
                intent.putExtra("lng",Constans.lng);
                intent.putExtra("lat",Constans.lat);
                intent.putExtra("address",Constans.address);
                intent.putExtra("waiMaiAreaCode",Constans.distcode);
                String cityCode = CommonUtil.getCityCode(Constans.city, this);
                intent.putExtra("checkedcitycode", cityCode);
                PreferencesUtils.putString(this, "WaiMaiCity", Constans.city);
                PreferencesUtils.putString(this, "WaiMaiCityCode", cityCode);
                // Result code 102 is shared by every return path in this class, each with the same
                // set of extra keys.
                setResult(102,intent);
                finish();
                break;
        }
    }
    /**
     * Opens the city picker with five fixed hot cities. Picking a city only changes the displayed
     * city and the saved preferences; the screen stays open.
     */
    private void showSelectCityDialog() {
        final List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())
                .enableAnimation(true)
                //定位
                .setLocatedCity(new LocatedCity(Constans.city,"河南","101210101"))
                //热门
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Position -1 is ignored, so that callback changes nothing.
                        if (position != -1) {
                            String cityStr = data.getName();
                            // Removes a trailing 市 before the lookup, so "郑州市" becomes "郑州". split
                            // cuts at the first 市 in the name.
                            if (data.getName().endsWith("市")) {
                                cityStr = data.getName().split("市")[0];
                            } else {
                                cityStr = data.getName();
                            }
                            // An empty code shows a "city not found" toast and leaves both the
                            // label and the preferences as they were.
                            String code = CommonUtil.getSelectCityCode(cityStr, SelectCityActivity.this);
                            if (TextUtils.isEmpty(code)) {
                                showToast("暂未查到该城市");
                            } else {
                                tvCity.setText(data.getName());
                                PreferencesUtils.putString(baseContent, "WaiMaiCityCode",code);
                                PreferencesUtils.putString(baseContent, "WaiMaiCity",data.getName());
                            }

                        }
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();
    }


    /**
     * Loads the user's saved addresses on the io scheduler and builds a new adapter on the main
     * thread each time the data arrives.
     */
    private void initDatas() {
        mCompositeSubscription.add(retrofitService.getAddressList(CommonUtil.getHeardsMap(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressList>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The list and adapter keep whatever the previous
                        // load set.
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(AddressList data) {
                        lists = data.getResultObj();
                        ifClick = true;
                        // With more than three addresses, only the first three are shown and the
                        // "show all" toggle becomes visible.
                        if (lists.size() > 3) {
                            tvShowAll.setVisibility(View.VISIBLE);
                            adapter = new AddressListAdapter(R.layout.item_address2, lists.subList(0, 3));
                        } else {
                            adapter = new AddressListAdapter(R.layout.item_address2, lists);
                        }
                        recyclerView1.setLayoutManager(new LinearLayoutManager(SelectCityActivity.this));
                        recyclerView1.setAdapter(adapter);
                        // The empty view says the user has no delivery address yet.
                        View view = View.inflate(SelectCityActivity.this, R.layout.layout_empty_view, null);
                        ((TextView) view.findViewById(R.id.textView)).setText("您暂时还没有收货地址");
                        adapter.setEmptyView(view);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent();
                                intent.putExtra("lng",data.getResultObj().get(position).getLongitude());
                                intent.putExtra("lat",data.getResultObj().get(position).getLatitude());
                                intent.putExtra("address",data.getResultObj().get(position).getAddress());
                                intent.putExtra("waiMaiAreaCode",data.getResultObj().get(position).getCitycode());
                                // The returned city code comes from the address's own area code,
                                // not from the saved preference.
                                intent.putExtra("checkedcitycode",CommonUtil.getCityCodeByAear(data.getResultObj().get(position).getCitycode(),SelectCityActivity.this));
                                setResult(102,intent);
                                finish();
                            }
                        });
                    }
                }));
    }

    /**
     * address列表
     */
    class AddressListAdapter extends BaseItemDraggableAdapter<AddressList.ResultObjBean, BaseViewHolder> {

        public AddressListAdapter(int layoutResId, @Nullable List<AddressList.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressList.ResultObjBean item) {
            // A sex value of "0" shows 男 (male); any other value shows 女 (female). The type tag is
            // shown only when an address type is present.
            helper.setText(R.id.tv_address, item.getAddress())
                    .setText(R.id.tv_xing, item.getName())
                    .setText(R.id.tv_bie, item.getSex().equals("0") ? "男" : "女")
                    .setText(R.id.tv_phone, item.getPhoneNumber())
                    .setVisible(R.id.tv_type, !TextUtils.isEmpty(item.getAddresstype()));
            TextView tv_type = (TextView) helper.getView(R.id.tv_type);
            String addresstype = item.getAddresstype();
            // Types "0", "1" and "2" become home, company and school tags, each with its own text
            // and background color. Any other value gets no label set here.
            if (addresstype.equals("0")) {
                tv_type.setText("家");
                tv_type.setTextColor(getResources().getColor(R.color.small_yellow_t));
                tv_type.setBackgroundColor(getResources().getColor(R.color.small_yellow));
            } else if (addresstype.equals("1")) {
                tv_type.setText("公司");
                tv_type.setTextColor(getResources().getColor(R.color.small_blue_t));
                tv_type.setBackgroundColor(getResources().getColor(R.color.small_blue));
            } else if (addresstype.equals("2")) {
                tv_type.setText("学校");
                tv_type.setTextColor(getResources().getColor(R.color.small_green_t));
                tv_type.setBackgroundColor(getResources().getColor(R.color.small_green));
            }
        }
    }

    /**
     * 位置选择返回
     */
    private AddrPoi mSelectData;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when the picker closes without a result, is ignored.
        if(data==null){
            return;
        }
        if(resultCode == RESULT_OK && requestCode == Param.SelectAddr)
        {
            mSelectData = (AddrPoi)data.getSerializableExtra("selectData");
            tvAddress.setText(mSelectData.getmAddr());
            Intent intent=new Intent();
            intent.putExtra("lng",mSelectData.getLng());
            intent.putExtra("lat",mSelectData.getLat());
            intent.putExtra("address",mSelectData.getmName());
            intent.putExtra("waiMaiAreaCode",mSelectData.getAearcode());
            // The city code comes from the saved preference, because the picked point only carries
            // an area code.
            intent.putExtra("checkedcitycode",PreferencesUtils.getString(this,"WaiMaiCityCode"));
            setResult(102,intent);
            finish();
        }
    }
   /**
    * query holds the most recent search. The listener compares each result's query against it, so
    * only results for the latest search are applied.
    */
   PoiSearch.Query query;
    PoiSearch poiSearch;
    /**
     * The same list instance backs AddrAdapter. It must be updated in place and never reassigned,
     * or the adapter would stop seeing changes.
     */
    List<AddrPoi> poiList = new ArrayList<>();

    /**
     * 搜索数据
     */
    protected void doSearchQuery(String KeyWord,String curCity, double lat, double lng) {
        // The second argument lists place types separated by "|". curCity limits the search to
        // that city.
        query = new PoiSearch.Query(KeyWord,"写字楼|餐饮服务|住宿服务|商务住宅|", curCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (poiResult == null || poiResult.getQuery() == null) {
                    return;
                }

                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    // Results from an earlier query are dropped once query has been replaced.
                    if (poiResult.getQuery().equals(query)) {// 是否是同一条

                        List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据
                        List<AddrPoi> info = new ArrayList<>();

                        // An empty or null page leaves the list that is already displayed
                        // unchanged.
                        if (pois != null && pois.size() > 0) {
                            for (int m = 0; m < pois.size(); m++) {
                                PoiItem poiItem = pois.get(m);
                                AddrPoi addrPoi = new AddrPoi();
                                addrPoi.setIscheck(false);
                                addrPoi.setLat(poiItem.getLatLonPoint().getLatitude() + "");
                                addrPoi.setLng(poiItem.getLatLonPoint().getLongitude() + "");
                                addrPoi.setmAddr(poiItem.getSnippet());
                                addrPoi.setmName(poiItem.getTitle());
                                addrPoi.setAearcode(poiItem.getAdCode());
                                Log.e("PoiSearchLog", poiItem.getTitle() + "," + poiItem.getProvinceName() + "," + poiItem.getCityName() + "," + poiItem.getAdName() + "," + poiItem.getSnippet() + "," + poiItem.getLatLonPoint() + "\n");
                                info.add(addrPoi);
                            }

                            // Every new item has ischeck set to false, so none of the search
                            // results show the selected icon.
                            poiList.clear();
                            poiList.addAll(info);
                            rvAddr.getAdapter().notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Limits results to a 3000-metre radius around the given point. Note that LatLonPoint
        // takes latitude first.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 3000, true));
        poiSearch.searchPOIAsyn();
    }

    /**
     * Attaches the nearby-places list to rvAddr. It starts empty and is filled in when the search
     * results arrive.
     */
    public void setAddrView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContent);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddr.setLayoutManager(linearLayoutManager);

        AddrAdapter adapter = new AddrAdapter(R.layout.item_map_addr, poiList);

        rvAddr.setAdapter(adapter);
    }

    class AddrAdapter extends BaseQuickAdapter<AddrPoi, BaseViewHolder> {
        public AddrAdapter(int layoutResId, @Nullable List<AddrPoi> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrPoi item) {
            helper.setText(R.id.tv_addr_lable, item.getmName());
            helper.setText(R.id.tv_addr_detail, item.getmAddr());

            if (item.isIscheck()) {
                // setGone with true makes the icon visible and with false hides it, so the icon
                // appears only for checked items.
                helper.setGone(R.id.iv_select, true);
            } else {
                helper.setGone(R.id.iv_select, false);
            }

            helper.itemView.setOnClickListener(view -> {
                // The item is read from poiList at click time using the holder's current position,
                // not the item that was bound.
                mSelectData = poiList.get(helper.getLayoutPosition());
                Intent intent=new Intent();
                intent.putExtra("lng",mSelectData.getLng());
                intent.putExtra("lat",mSelectData.getLat());
                intent.putExtra("address",mSelectData.getmName());
                intent.putExtra("waiMaiAreaCode",mSelectData.getAearcode());
                intent.putExtra("checkedcitycode",PreferencesUtils.getString(SelectCityActivity.this,"WaiMaiCityCode"));
                setResult(102,intent);
                finish();
            });
        }
    }

}
