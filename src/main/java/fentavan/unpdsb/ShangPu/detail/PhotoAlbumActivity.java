/*
 * Shows a shop's photo album as tabs. It reads the shop id from the launching intent, asks the
 * server for the album's categories, and builds one PhotoAlbumFragment per tab once the reply
 * arrives. The first tab gets every image URL from the reply directly, while each category tab
 * gets only its album id and loads its own photos. Titles and fragments are added in the same
 * order inside onNext, so index i of one list matches index i of the other, and only then does
 * initData hand both lists to the pager adapter.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 商铺  - 详情  -  商家相册
 */
public class PhotoAlbumActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Read from the intent extra "shopId" and sent unchanged as the "shopid" request parameter.
     */
    private String shopId;
    /**
     * Pager pages and their tab labels, kept parallel by index and filled only in onNext.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        ButterKnife.bind(this);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("商家相册");


        // Read before initNetwork, because the request map is built from shopId.
        shopId = getIntent().getStringExtra("shopId");

        initNetwork();
    }

    /**
     * 网络请求
     */
    private void initNetwork()
    {

        Map<String, String> map = new HashMap<>();
        map.put("shopid" , shopId);
        // The request runs on the io scheduler and its callbacks run on the main thread, so onNext
        // may touch views. The subscription is registered in the set inherited from BaseActivity.
        mCompositeSubscription.add(retrofitService.photoSortList(CommonUtil.getHeardsMap(this) , map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoSortListD>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Errors are logged and shown to the user. No tabs are added and the pager
                        // stays without an adapter.
                        Logger.d(e.toString());
                        Toast.makeText(PhotoAlbumActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PhotoSortListD data)
                    {
                        // Gathers every URL of the all-images list, so the first tab gets a
                        // ready-made list and needs no second request.
                        List<PhotoSortListD.ResultObjBean.AllImgBean> allImg =data.getResultObj().getAllImg();
                        int allImg_size=allImg.size();
                        ArrayList<String> urlList=new ArrayList<>();
                        for (int i=0 ; i<allImg_size;i++){
                            urlList.add(allImg.get(i).getUrl());
                        }
                        // The first fragment is tagged with the literal "全部", and
                        // PhotoAlbumFragment checks for this exact string to choose between the
                        // passed list and a fetch by id.
                        fragmentList.add(PhotoAlbumFragment.newInstance("全部",urlList));
                        PhotoSortListD.ResultObjBean.AllBusAlbumBean allBusAlbum = data.getResultObj().getAllBusAlbum();
                        // The tab label is the name followed by the count in parentheses: a name
                        // 全部 with count 12 gives "全部(12)".
                        titleList.add(allBusAlbum.getName()+"("+allBusAlbum.getCount()+")");

                        List<PhotoSortListD.ResultObjBean.BusAlbumTypeBean> busAlbumType =data.getResultObj().getBusAlbumType();
                        int  busAlbumType_size=busAlbumType.size();
                        // Each category adds its label and a fragment holding only its album id
                        // with a null URL list; that fragment requests its own images.
                        for (int i=0;i<busAlbumType_size;i++){
                            titleList.add(busAlbumType.get(i).getName()+"("+busAlbumType.get(i).getCount()+")");
                            fragmentList.add(PhotoAlbumFragment.newInstance(busAlbumType.get(i).getBusAlbumid(),null));
                        }

                        // Runs only after both lists are complete, so the adapter sees the whole
                        // tab set at once.
                        initData();
                    }
                }));
    }

    private void initData()
    {
        // More than three tabs makes the strip scroll. The all tab plus three categories gives
        // four titles and scroll mode; the all tab plus two keeps the default mode.
        if (titleList.size() > 3)
        {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager() , fragmentList , titleList);
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds its tabs from the pager's adapter, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * The back arrow closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked()
    {
        finish();
    }
}
