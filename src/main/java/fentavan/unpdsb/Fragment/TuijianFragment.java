/*
 * Shows a horizontal gallery of recommended workers, each with a head image and nickname.
 * onCreateView binds the gallery, restores jishiid from the arguments, sets up the inflater,
 * Retrofit service and subscription holder, then requests the first page. fetchJishiNeed sends the
 * location and city codes with the recommendation flag and hands the results to initView. initView
 * inflates one item per entry into the gallery. Callers can also supply a list directly through
 * setJishiData. Tapping any image opens JishiListActivity with this fragment's jishiid.
 */
package fentavan.unpdsb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import fentavan.unpdsb.Base.BaseFragment;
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

public class TuijianFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "技师IDs";
    private static final String ARG_PARAM2 = "jishiid";
    private Request<String> mRequest;
    @BindView(R.id.id_gallery)
    LinearLayout mGallery;
    private LayoutInflater mInflater;
    private int[] mImgIds;
    Unbinder unbinder;
    List<BankListM.ResultObjBean> managerMList = new ArrayList<>();
    private String jishiid = "";

    public static TuijianFragment newInstance(String jishiids, String jishiid) {
        TuijianFragment fragment = new TuijianFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, jishiids);
        args.putString(ARG_PARAM2, jishiid);
        fragment.setArguments(args);
        // jishiid is kept in the arguments too, so an instance rebuilt from its arguments
        // restores it in onCreateView.
        fragment.jishiid = jishiid;
        return fragment;
    }

    private String agrs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_tuijian_manager, null);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null && getArguments().containsKey(ARG_PARAM2)) {
            jishiid = getArguments().getString(ARG_PARAM2);
        }
        baseContent = getActivity();
        mInflater = LayoutInflater.from(baseContent);
        retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
        mCompositeSubscription = new CompositeSubscription();
        initData();
        // Loads page 1 as a refresh, so jishiData is replaced rather than appended.
        fetchJishiNeed(1, 1);
        return view;
    }

    public List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();

    /**
     * Replaces the list with the caller's and renders it. onCreateView must have run first, since
     * initView uses mInflater and mGallery.
     */
    public void setJishiData(List<RiderLevelData.ResultObjBean.JishiBean> jishiBeanList) {
        jishiData = jishiBeanList;
        initView();
    }


    private void initData() {
        mImgIds = new int[]{R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.l,};
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initView() {
        // Each entry is inflated with attachToRoot false and then appended to mGallery by addView
        // at the end of the loop.
        for (int i = 0; i < jishiData.size(); i++) {
            View mView = mInflater.inflate(R.layout.activity_index_gallery_item, mGallery, false);
            ImageView mImg = (ImageView) mView.findViewById(R.id.id_index_gallery_item_image);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer
            );
            // Glide shows the deer placeholder until the head image loads.
            Glide.with(baseContent).load("" + jishiData.get(i).getHeadimg()).apply(requestOptions).into(mImg);
            TextView mText = (TextView) mView.findViewById(R.id.id_index_gallery_item_text);
            mText.setText(jishiData.get(i).getNickname());
            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every item opens JishiListActivity with this fragment's jishiid, not an id
                    // taken from the clicked entry.
                    startActivity(new Intent(getActivity(), JishiListActivity.class).putExtra("jishiid", jishiid));
                }
            });
            mGallery.addView(mView);
        }
    }

    @Override
    public void setData() {
        super.setData();
    }

    public void fetchJishiNeed(int pageNo, int refresh) {

        // No request is made without a longitude and latitude, or while the fragment is not
        // visible to the user.
        if (CommonUtil.isEmpty(Constans.lng)) return;
        if (CommonUtil.isEmpty(Constans.lat)) return;
        if (!getUserVisibleHint()) return;
        String city = CommonUtil.getCityCode(Constans.city, getActivity());
        // A refresh always asks for page 1; otherwise the given page is used. For example, (3, 0)
        // sends pageNo 3, while (3, 1) sends 1.
        int df = refresh == 1 ? 1 : pageNo;
        Map<String, String> map = new HashMap<>();
        map.put("longitude", Constans.lng);
        map.put("latitude", Constans.lat);
        map.put("pageNo", "" + df);
        // Ten entries per page; the sort and filter fields are sent empty, and istuijian is set to
        // 1.
        map.put("pageSize", "10");
        map.put("citycode", city);
        map.put("checkedcitycode", Constans.checkedcitycode);
        map.put("districtcode", Constans.distcode);
        map.put("checkddistrictcode", Constans.checkeddistrictcode);
        map.put("selType", String.valueOf(0));
        map.put("paixusel", "");
        map.put("shaixuanservice", "");
        map.put("shaixuandistance", "");
        map.put("projectid", "");
        map.put("istuijian", "1");
        // The call runs on an IO thread and its callbacks on the main thread, which initView needs
        // because it adds views. The subscription is collected in mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(getActivity()), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//所處理的线程 主線程中進行
                .subscribe(new Observer<RiderLevelData>() {

                    @Override
                    public void onCompleted() {
                        Log.i("jishifragments", "onCompleted: " + refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("jishifragments", "onError: " + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RiderLevelData homeData) {
                        Log.i("jishifragments", "onNext: " + homeData);
                        // A refresh value of 1 replaces jishiData with the new page; any other
                        // value appends to it. initView then adds views for the whole resulting
                        // list.
                        if (refresh == 1) {
                            jishiData = homeData.getResultObj().getJishis();
                        } else {
                            jishiData.addAll(homeData.getResultObj().getJishis());
                        }
                        initView();
                    }
                }));
    }
}
