/*
 * Hosts a scrollable tab bar over a ViewPager, with one ShishiSecondFargment page per industry.
 * When created with section number 0, its first onCreateView posts a request for all industries.
 * On success, setSortData keeps the entries whose industrytype is "2" and builds a tab title and
 * icon for each one in titleList2. initShishiFragment then creates one page per kept industry,
 * builds the pager adapter on the child fragment manager and calls initView to attach the tabs.
 * With any other section number, no request is made here.
 */
package fentavan.unpdsb.Order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.TabViewPager3Adapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.AllIndustryM;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.OrderStatus;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class Shishi_OneFragment extends BaseFragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBERS = "section_numbers";
    @BindView(R.id.tabss1)
    TabLayout tabss;
    @BindView(R.id.containers1)
    ViewPager container;

    View view;
    Unbinder unbinder;

    /**
     * Pages, titleList2 and the filtered dataList share indices: entry i in each belongs to the
     * same industry.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    List<OrderStatus> titleList2 = new ArrayList<>();
    private Request<String> mRequest;
    /**
     * Holds the raw industries while the response is being added, and is then replaced by the
     * filtered list returned from setSortData.
     */
    private List<AllIndustryM.ResultObjBean> dataList = new ArrayList<>();
    private List<HomeData.ResultObjBean.ProjectBean> myProject = new ArrayList<>();
    private String indusid = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent = getActivity();
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static Shishi_OneFragment newInstance(int sectionNumber) {
        Shishi_OneFragment fragment = new Shishi_OneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBERS, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    TabViewPager3Adapter tabViewPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so the industry request runs at most once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.tab_shishi_of_fragment, container, false);
            unbinder = ButterKnife.bind(this, view);
            if (getArguments().getInt(ARG_SECTION_NUMBERS) == 0) {
                pageGetAllIndustry();
            }
        }
        return view;
    }

    /**
     * Must run after tabViewPagerAdapter exists, which initShishiFragment ensures.
     * setupWithViewPager creates one tab per adapter page, so getTabAt(i) finds a tab for each
     * title, and each tab then gets the adapter's custom view.
     */
    @Override
    public void initView() {
        super.initView();
        container.setAdapter(tabViewPagerAdapter);
        tabss.setupWithViewPager(container);    //这个方法也是关键


        for (int i = 0; i < titleList2.size(); i++) {

            TabLayout.Tab tab = tabss.getTabAt(i);
            //inflate & config custom view

            tab.setCustomView(tabViewPagerAdapter.getTabView(i, tabss));

        }
    }

    private void initShishiFragment() {
        // Scrollable mode lets any number of industry tabs fit in the bar.
        tabss.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabss.setTabGravity(TabLayout.GRAVITY_CENTER);


        for (int i = 0; i < titleList2.size(); i++) {
            // The industry id becomes the page's skill type, which the page sends as skilltype in
            // every query.
            ShishiSecondFargment drawFragment = ShishiSecondFargment.newInstance(dataList.get(i).getId());
            fragmentList.add(drawFragment);
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        tabViewPagerAdapter = new TabViewPager3Adapter(getChildFragmentManager(),
                fragmentList, titleList2, getActivity());

        initView();

    }


    private String citycode = "";

    // 行业列表
    private void pageGetAllIndustry() {

        // Posts with the saved login headers and the current coordinates from Constans.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/user/pageGetAllIndustry", RequestMethod.POST);


        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId")).
                addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("Latitude", Constans.lat)
                .add("longitude", Constans.lng);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), true, AllIndustryM.class) {
            @Override
            public void doWork(Object json, String resultCode) {
                AllIndustryM allIndustryM = (AllIndustryM) json;
                if (allIndustryM.getResultCode().equals("000")) {
                    // The response is appended to dataList, and the filtered list then replaces
                    // it, so only industrytype "2" entries produce pages.
                    dataList.addAll(allIndustryM.getResultObj());
                    dataList = setSortData();
                    initShishiFragment();
                    Log.i("shophangye:", dataList.size() + "");

                }
            }

            @Override
            public void onFinally(JSONObject jo, String resultCode, String resultMsg) {
                super.onFinally(jo, resultCode, resultMsg);
            }


            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On failure a toast is shown and no tabs or pages are built.
                showToast("网络君去寻找诗和远方了");
            }
        }, true);


    }

    /**
     * 筛选出行业类型为 2 的行业，并生成对应的标签
     *
     * @return 筛选后的行业列表
     */
    public List<AllIndustryM.ResultObjBean> setSortData() {
        // Icons follow an entry's position among the kept entries, not its index in dataList. For
        // types "2","1","2", the first entry gets x_spa and the third gets x_yangsheng. Kept
        // entries after the fifth get a title but no image. titleList2 is appended to, not
        // replaced.
        List<AllIndustryM.ResultObjBean> sortDataList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIndustrytype().equals("2")) {
                sortDataList.add(dataList.get(i));
                OrderStatus orderStatus = new OrderStatus();
                switch (sortDataList.size() - 1) {
                    case 0:
                        orderStatus.setImgId(R.drawable.x_spa);
                        break;
                    case 1:
                        orderStatus.setImgId(R.drawable.x_yangsheng);
                        break;
                    case 2:
                        orderStatus.setImgId(R.drawable.x_zuliao);
                        break;
                    case 3:
                        orderStatus.setImgId(R.drawable.x_nvshi);
                        break;
                    case 4:
                        orderStatus.setImgId(R.drawable.x_xiaoer);
                        break;
                }
                // The industry name becomes the tab title.
                orderStatus.setTitle(dataList.get(i).getName());
                titleList2.add(orderStatus);
            }

        }
        return sortDataList;
    }
}
