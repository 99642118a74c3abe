/*
 * Builds a screen with a title bar, a one-page tabbed pager holding a Shishi_OneFragment, a
 * two-button sort and filter bar, and a search box that swaps in for the top bar. The root view is
 * inflated once and cached in view. initView wires the pager, then requests area data. The
 * response or error calls initTop, which creates the sort and filter panels, makes their
 * selections post ShishiSearchEvent on the default EventBus, and hands them to ExpandTabView
 * through initVaule. A successful response also caches three lists as JSON in preferences, and
 * setImageShow updates the bar icons and the one to four flags on each bar press.
 */
package fentavan.unpdsb.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.CityFilterData;
import fentavan.unpdsb.Model.ShishiSearchEvent;
import fentavan.unpdsb.Order.fragment.Shishi_OneFragment;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.expandTableView.view.ExpandTabView;
import fentavan.unpdsb.View.expandTableView.view.ViewEndProject;
import fentavan.unpdsb.View.expandTableView.view.ViewRightProject;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.custom.CustomContainerViewGroup;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShishiFragmentNew extends BaseFragment {
    /**
     * Request headers built by CommonUtil.getHeardsMap in getCityList and sent with findAreaList.
     */
    protected Map<String, String> heardsMap;
    /**
     * Replaced on every onCreateView and released in onDestroyView; because the view outlives its
     * bindings, each onCreateView must bind again before the fields are used.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabss)
    TabLayout tabss;
    @BindView(R.id.container2)
    ViewPager container2;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.lSearch)
    LinearLayout lSearch;
    @BindView(R.id.iSearch)
    ImageView iSearch;
    @BindView(R.id.lSearchCon)
    LinearLayout lSearchCon;
    @BindView(R.id.tCancel)
    TextView tCancel;
    @BindView(R.id.eSearchCon)
    EditText eSearchCon;
    @BindView(R.id.ltop1)
    LinearLayout ltop1;
    /**
     * fragmentList and titleList are parallel: entry i of titleList is the tab title for entry i
     * of fragmentList.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    TabViewPagerAdapter tabViewPagerAdapter;
    /**
     * Cached root view, kept across onDestroyView so onCreateView can return it without inflating
     * again.
     */
    private View view;

    private ViewRightProject viewRight;
    private ViewEndProject viewEnd;
    /**
     * The order sets the bar positions: index 0 is the sort panel and index 1 the filter panel;
     * getPositon looks views up here.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * After any setImageShow call at most one of one, two, three and four is true, and three is
     * never set true.
     */
    private boolean one = false;//上拉切换标识
    private boolean two = false;//上拉切换标识
    private boolean three = false;//上拉切换标识
    private boolean four = false;//上拉切换标识
    private int selType = 0;//实时预约排序筛选项


    private String paixusel = "";//排序选择
    private String shaixuanselforservice = "";//筛选选择-服务类型
    private String shaixuanselfordistance = "";//筛选选择-距离
    private Integer shaixuanselforsex = -1;    //筛选选择-消费水平（性别）
    private Integer shaixuanselfortype = -1;//筛选选择-消费水平（类型）

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation, binding and initView happen only while no view is cached. Later calls return
        // the same view and bind it again.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_shishi_fragment, null);
            unbinder = ButterKnife.bind(this, view);
            // Set before initView because getCityList, initTop and initMenu build views and read
            // preferences through baseContent.
            baseContent = getActivity();
            initView();
        } else {
            // onDestroyView unbinds and nulls every bound field, so the cached view has to be
            // bound again here.
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("实时预约项目");
        // Both must exist before getCityList, which calls retrofitService and adds its
        // subscription to mCompositeSubscription.
        retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
        mCompositeSubscription = new CompositeSubscription();
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        Shishi_OneFragment f = Shishi_OneFragment.newInstance(0);

        // The pager gets exactly one page, so the tab strip shows a single tab.
        fragmentList.add(f);
        titleList.add("实时预约项目");

        tabViewPagerAdapter = new TabViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        container2.setAdapter(tabViewPagerAdapter);
        // The TabLayout builds its tabs from the adapter's pages and keeps the selected tab and
        // the current page in step.
        tabss.setupWithViewPager(container2);

        // initTop is reached from this request's onNext and onError. Until a response or an error
        // arrives, the sort and filter bar stays unset.
        getCityList();
        initMenu();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, while the inflated view stays in view for reuse.
        unbinder.unbind();
    }

    private void initMenu() {
        CustomContainerViewGroup customContainerViewGroup = new CustomContainerViewGroup(baseContent);

    }

    /**
     * mTextArray and mViewArray are passed in the same order, sort first and filter second. The
     * search link hides the top row, the search link itself and the bar, and shows the search
     * input; cancel restores exactly those four visibilities.
     */
    private void initVaule() {
        mViewArray.add(viewRight);
        mViewArray.add(viewEnd);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("综合排序");
        mTextArray.add("筛选");

        expandtabView.setValue(mTextArray, mViewArray);
        expandtabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {
            @Override
            public void onClick(int position) {
                // Turns the bar's 0-based position into setImageShow's 1-based index: 0 becomes 1
                // and 1 becomes 2.
                setImageShow(position + 1);
            }
        });

        lSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ltop1.setVisibility(View.GONE);
                lSearch.setVisibility(View.GONE);
                expandtabView.setVisibility(View.GONE);
                lSearchCon.setVisibility(View.VISIBLE);
            }
        });

        tCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ltop1.setVisibility(View.VISIBLE);
                lSearch.setVisibility(View.VISIBLE);
                expandtabView.setVisibility(View.VISIBLE);
                lSearchCon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The panels are created here, before initVaule adds them to mViewArray; calling initVaule
     * first would add null entries.
     */
    private void initTop() {
        viewRight = new ViewRightProject(baseContent);
        viewEnd = new ViewEndProject(baseContent);
        //排序按钮事件
        viewRight.setOnSelectListener(new ViewRightProject.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                // The sort value arrives as a string and is parsed into the event's first field,
                // and the four text fields are left empty; a value that is not a decimal integer
                // makes Integer.parseInt throw NumberFormatException.
                EventBus.getDefault().post(new ShishiSearchEvent(Integer.parseInt(distance), "", "", "", ""));
            }
        });
        //筛选确定按钮事件
        viewEnd.setOnBtnListener(new ViewEndProject.OnBtnListener() {

            @Override
            public void setClickListener(int sex, String startAge, String endAge, String isHms, String isLevel) {
                // The filter confirmation passes all five chosen values through unchanged.
                EventBus.getDefault().post(new ShishiSearchEvent(sex, startAge, endAge, isHms, isLevel));

            }
        });
        initVaule();
    }

    //刷新标题栏
    private void onRefresh(View view, String showText) {
        // Closes the open panel first, then relabels the bar button belonging to view only if its
        // title differs from showText.
        expandtabView.onPressBack();
        int position = getPositon(view);
        // getPositon returns -1 for a view not in mViewArray, and then no title changes.
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {
            // Text longer than four characters becomes its first three characters, lower-cased,
            // plus "...": "ABCDEFG" gives "abc...", while a four-character text is kept as is.
            if (showText.length() > 4) {
                String temp = showText.substring(0, 3).toLowerCase() + "...";
                expandtabView.setTitle(temp, position);
            } else {
                expandtabView.setTitle(showText, position);

            }
        }

    }

    /**
     * Compares by reference, not equals, and returns the first matching index or -1.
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
     * Index 1 toggles one, 2 toggles two and 4 toggles four, and each clears the other flags.
     * Indexes 1 and 2 set iv1 to shangpu_weixiu_down and iv2 to ishaixuan; 3 and 4 set both to
     * shangpu_weixiu_down. Index 3 clears one, two and four but leaves three, and any other index
     * changes nothing.
     */
    private void setImageShow(int index) {
        if (index == 1) {
            if (one) {
                iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
                one = false;
            } else {
                one = true;
                iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            }
            iv2.setImageResource(R.mipmap.ishaixuan);
            two = false;
            three = false;
            four = false;
        }
        if (index == 2) {
            if (two) {
                iv2.setImageResource(R.mipmap.ishaixuan);
                two = false;
            } else {
                two = true;
                iv2.setImageResource(R.mipmap.ishaixuan);
            }
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            one = false;
            three = false;
            four = false;
        }
        if (index == 3) {
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            two = false;
            one = false;
            four = false;
        }

        if (index == 4) {

            if (four) {
                four = false;
            } else {
                four = true;
            }
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            two = false;
            three = false;
            one = false;
        }
    }

    private void getCityList() {
        Map<String, String> params = new HashMap<String, String>();
        // The city code comes from CommonUtil.getCityCode for Constans.city, and checkedcitycode
        // is sent as stored in Constans.
        params.put("citycode", CommonUtil.getCityCode(Constans.city, baseContent));
        params.put("checkedcitycode", Constans.checkedcitycode);
        heardsMap = CommonUtil.getHeardsMap(baseContent);
        // The request runs on the RxJava IO scheduler and its callbacks on the Android main
        // thread, so onNext and onError can touch views and build the bar.
        mCompositeSubscription.add(retrofitService.findAreaList(heardsMap, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityFilterData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and shown, and the sort and filter bar is still built.
                        Logger.d(e.toString());
                        showToast("网络连接失败");
                        initTop();
                    }

                    @Override
                    public void onNext(CityFilterData citydata) {
                        // Compared as a string; on "000" the area, project sort and industry lists
                        // are each stored as JSON under their own preference key.
                        if (citydata.getResultCode().equals("000")) {
                            PreferencesUtils.putString(baseContent, Constans.CITY_SP_KEY, new Gson().toJson(citydata.getResultObj().getAreaList()));
                            PreferencesUtils.putString(baseContent, Constans.PROJECT_SORT, new Gson().toJson(citydata.getResultObj().getProjectsortList()));
                            PreferencesUtils.putString(baseContent, Constans.INDUS_FILTER, new Gson().toJson(citydata.getResultObj().getIndusList()));
                        } else {
                            // Only the area entry is blanked here; the project sort and industry
                            // entries keep what an earlier success stored.
                            PreferencesUtils.putString(baseContent, Constans.CITY_SP_KEY, "");
                            showToast(citydata.getMessage());
                        }
                        // Runs for both result codes, so a failed lookup still yields the bar.
                        initTop();
                    }
                }));
    }

}
