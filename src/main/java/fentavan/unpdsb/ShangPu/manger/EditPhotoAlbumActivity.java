/*
 * Shows a shop's photo album as tabs over a ViewPager. It fetches the album sort list for shopId
 * and builds a first "all images" tab, then one tab per album type, and feeds them to a
 * TabViewPagerAdapter. The three lists are shared state: fragmentList and titleList line up by
 * index, but idList is shifted by one because the first tab has no album id. A reload clears all
 * three lists and fetches again, on a 101 result from EditPhotoSortActivity or when a fragment
 * calls notifyAct.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.PhotoSortListD;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditPhotoAlbumActivity extends BaseActivity implements ShopPhotoAlbumFragment.OnNotifyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Read from the "shopid" extra; if that extra is missing it stays null and is sent as is in
     * the request map.
     */
    private String shopId;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * idList.get(i) belongs to fragmentList.get(i + 1) and titleList.get(i + 1).
     */
    private ArrayList<String> idList = new ArrayList<>();
    /**
     * Created on the first successful response and reused after that, since it holds these same
     * list objects.
     */
    private TabViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_mai__edit_photo_album);
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra("shopid");
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("商家相册");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑分类");
        tvRight.setTextColor(getResources().getColor(R.color.black_darker));
        tvRight.setBackground(getResources().getDrawable(R.drawable.bg_orange_3dp));
        initNetwork();
    }

    private void initNetwork() {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopId);
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // onNext may touch views; the subscription goes into the mCompositeSubscription inherited
        // from BaseActivity.
        mCompositeSubscription.add(retrofitService.photoSortList(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<PhotoSortListD>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so after a reload that cleared the lists the
                        // pager stays empty.
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(PhotoSortListD model) {
                        // Assumes resultObj and its lists are non-null; a null here throws inside
                        // onNext.
                        List<PhotoSortListD.ResultObjBean.AllImgBean> allImg = model.getResultObj().getAllImg();
                        int size = allImg.size();
                        ArrayList<String> allImgList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            allImgList.add(allImg.get(i).getUrl());
                        }
                        // This tab gets a label rather than an id as its first argument, plus the
                        // image URLs; the album tabs below get their id and a null list.
                        fragmentList.add(ShopPhotoAlbumFragment.newInstance("全部", allImgList));
                        PhotoSortListD.ResultObjBean.AllBusAlbumBean allBusAlbum = model.getResultObj().getAllBusAlbum();

                        // For example, name "A" and count 12 give the title "A(12)".
                        titleList.add(allBusAlbum.getName() + "(" + allBusAlbum.getCount() + ")");
                        List<PhotoSortListD.ResultObjBean.BusAlbumTypeBean> busAlbumType = model.getResultObj().getBusAlbumType();
                        int sie = busAlbumType.size();
                        for (int i = 0; i < sie; i++) {
                            idList.add(busAlbumType.get(i).getBusAlbumid());
                            titleList.add(busAlbumType.get(i).getName() + "(" + busAlbumType.get(i).getCount() + ")");
                            fragmentList.add(ShopPhotoAlbumFragment.newInstance(busAlbumType.get(i).getBusAlbumid(), null));
                        }
                        initData();
                    }
                })

        );
    }

    private void initData() {
        // More than three tabs, for example "all" plus three types, switches to scrollable;
        // nothing switches it back when a later reload yields fewer.
        if (titleList.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        if (adapter == null) {
            adapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
            viewpager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewpager);
            // Called on first setup too, so the tabs built by setupWithViewPager reflect the
            // filled lists.
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, EditPhotoSortActivity.class);
                // titleList includes the "all" tab title at index 0, so this list is one longer
                // than idList.
                intent.putStringArrayListExtra("sortList", titleList);
                intent.putStringArrayListExtra("idList", idList);
                intent.putExtra("shopId", shopId);
                // Request code 101; onActivityResult reloads only when the result code is also
                // 101.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 101) {
            // Clearing and notifying before the refetch empties the pager until the new response
            // arrives, so tabs are not appended twice.
            fragmentList.clear();
            titleList.clear();
            idList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            initNetwork();
        }
    }

    @Override
    public void notifyAct() {
        fragmentList.clear();
        titleList.clear();
        idList.clear();
        adapter.notifyDataSetChanged();
        initNetwork();
    }
}
