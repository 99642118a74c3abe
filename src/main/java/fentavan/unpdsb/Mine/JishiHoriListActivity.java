/*
 * Fills mGallery with one card per recommended technician, taken from a location-based list
 * request. onCreate sets up the inflater, the Retrofit service and a new CompositeSubscription,
 * then calls fetchJishiNeed(1, 1). fetchJishiNeed only sends a request when Constans.lng and
 * Constans.lat are both non-empty. Its onNext either replaces or extends jishiData and then calls
 * initView, which inflates one card per entry on the UI thread. jishiData is the state shared
 * between the response callback and initView.
 */
package fentavan.unpdsb.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.BankListM;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.api.RetrofitHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JishiHoriListActivity extends BaseActivity {

    private static final String ARG_PARAM1 = "技师IDs";
    @BindView(R.id.id_gallery)
    LinearLayout mGallery;
    Unbinder unbinder;
    List<BankListM.ResultObjBean> managerMList = new ArrayList<>();
    private Request<String> mRequest;
    private String agrs;
    private int[] mImgIds;
    private LayoutInflater mInflater;
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_tuijian_list);
        ButterKnife.bind(this);
        // baseContent is the inherited context; the inflater is kept for every card that initView
        // builds.
        mInflater = LayoutInflater.from(baseContent);
        // Both are assigned before fetchJishiNeed, which uses them to send the request and hold
        // its subscription.
        retrofitService = RetrofitHelper.getInstance(this).getServer();
        mCompositeSubscription = new CompositeSubscription();
        initData();
        fetchJishiNeed(1, 1);

    }

    private void initData() {
        mImgIds = new int[]{R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g,
                R.drawable.h, R.drawable.l};
    }

    @Override
    public void initView() {
        super.initView();
        // views and Glide requests must be handled on the main thread
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < jishiData.size(); i++) {
                    View view = mInflater.inflate(R.layout.activity_index_gallery_item2, mGallery, false);
                    ImageView imageview = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
                    Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    DisplayMetrics metrics= new DisplayMetrics();
                    display.getMetrics(metrics);
                    // Card width is the screen width minus twice the truncated tenfold density.
                    // For example, density 2.75 gives (int)27.5 = 27, margin 54, and on a
                    // 1080-pixel screen a card width of 1026.
                    int width = metrics.widthPixels;
                    int density = (int) (metrics.density*10f);
                    int margin = density*2;
                    LinearLayout rJishi = (LinearLayout) view.findViewById(R.id.rJishi);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rJishi.getLayoutParams();
                    layoutParams.width = (width - margin);
                    rJishi.setLayoutParams(layoutParams);

                    TextView textview = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
                    // Concatenating "" turns a null head image into the string "null" before Glide
                    // receives it.
                    Glide.with(baseContent).load(jishiData.get(i).getHeadimg()+"")
                           .apply(options)
                           .into(imageview);
                    textview.setText("美女");
                    imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Cards are added in list order, so gallery order follows jishiData.
                    mGallery.addView(view);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code has a case, so every result ends at a break without any effect.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * index is the page number; type 1 means a fresh load that replaces jishiData, while any other
     * type appends the returned page.
     */
    public void fetchJishiNeed(int index, int type) {
        boolean canFetchNet = false;
        // Both coordinates must be non-empty; otherwise no request is made and the gallery stays
        // empty.
        if (!CommonUtil.isEmpty(Constans.lng) && !CommonUtil.isEmpty(Constans.lat)) {
            canFetchNet = true;
        } else {
            canFetchNet = false;
        }

        if (canFetchNet) {
            String code = CommonUtil.getCityCode(Constans.city, this);
            // For example, fetchJishiNeed(3, 1) still requests pageNo "1".
            if (type == 1) index = 1;
            Map<String, String> map = new HashMap<>();
            map.put("longitude", Constans.lng);
            map.put("latitude", Constans.lat);
            map.put("pageNo", index + "");
            map.put("pageSize", "10");
            map.put("citycode", code);
            map.put("checkedcitycode", Constans.checkedcitycode);
            map.put("districtcode", Constans.distcode);
            map.put("checkddistrictcode", Constans.checkeddistrictcode);
            // The remaining filters are fixed: selType 0, empty sort, service, distance and
            // project values, and istuijian "1".
            map.put("selType", String.valueOf(0));
            map.put("paixusel", "");
            map.put("shaixuanservice", "");
            map.put("shaixuandistance", "");
            map.put("projectid", "");
            map.put("istuijian", "1");
            mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(this), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Observer<RiderLevelData>() {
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
                                public void onNext(RiderLevelData riderLevelData) {
                                    Log.i("jishifragments", "onNext: " + riderLevelData);
                                    if (type == 1) {
                                        // A null list is replaced by an empty one, so initView's
                                        // loop and a later addAll have a list to work on.
                                        jishiData = riderLevelData.getResultObj().getJishis();
                                        if (jishiData == null) {
                                            jishiData = new ArrayList<>();
                                        }
                                    } else if (riderLevelData.getResultObj().getJishis() != null) {
                                        jishiData.addAll(riderLevelData.getResultObj().getJishis());
                                    }
                                    initView();

                                }
                            }));
        }

    }
}
