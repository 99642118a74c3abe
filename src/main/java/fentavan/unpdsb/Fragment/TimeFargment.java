/*
 * Shows a grid of selectable service time slots for one tab and records the user's choices. The
 * factory methods pack an id, the slot list, the full list of time groups, the tab index and a
 * mode flag into the arguments. onCreate unpacks them and registers on EventBus, and onCreateView
 * builds the grid adapter over the slot list. In user mode a tap only highlights one slot.
 * Otherwise the tap writes the new isSel into the slot list and into the matching group in
 * timeDataList. An UpdataUserSelTime event clears the highlight.
 */
package fentavan.unpdsb.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.ShopJishiAdapter;
import fentavan.unpdsb.Adapter.TimeAdapter;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.UserTiemM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.custompicker.bean.UpdataUserSelTime;
import fentavan.unpdsb.api.RetrofitHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * 选择服务时间
 *
 */
public class TimeFargment extends BaseFragment {
    /**
     * Bundle keys for the factory arguments; onCreate reads the values back under the same keys.
     */
    private static final String ARG_PARAM1 = "技师ID";
    private static final String ARG_PARAM2 = "时间";
    private static final String ARG_PARAM3 = "数据库时间";
    private static final String ARG_PARAM4 = "标题栏位置";
    private static final String ARG_PARAM5 = "时间是否用户";
    private String riderloginid;
    private String citycode;
    private String projectid;
    private List<HomeData.ResultObjBean.ProjectBean> myProject = new ArrayList<>();
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    private int pageNo = 1;
    private NormalDialog dialog;
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    private ShopJishiAdapter jishiAdapter;
    public int tabposition;
    @BindView(R.id.gridView)
    GridView gridView;
    private String industryid = "";
    /**
     * The slot list handed to TimeAdapter; after onCreate it is the list passed as the second
     * factory argument.
     */
    private List<UserTiemM.ResultObjBean.SelTime> timeList = new ArrayList<>();
    private List<UserTiemM.ResultObjBean.SelTime> timeUserList = new ArrayList<>();
    //储存数据库时间和用户选择的时间
    public ArrayList<UserTiemM.ResultObjBean> timeDataList = new ArrayList<>();
    TimeAdapter timeAdapter;

    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Mode flag: when true, taps only highlight a slot. It stays false unless the five-argument
     * factory sets it.
     */
    public boolean isuser = false;


    public static TimeFargment newInstance(String param1) {
        TimeFargment fragment = new TimeFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static TimeFargment newInstance() {
        TimeFargment fragment = new TimeFargment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * paramts4 is the index in paramts3 of the group whose slots are params2, so edits to a slot
     * can be mirrored into that group.
     */
    public static TimeFargment newInstance(String param1, ArrayList<UserTiemM.ResultObjBean.SelTime> params2, ArrayList<UserTiemM.ResultObjBean> paramts3, int paramts4) {
        TimeFargment fragment = new TimeFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        //用户选择的时间
        args.putParcelableArrayList(ARG_PARAM2, params2);

        //数据库的时间
        args.putParcelableArrayList(ARG_PARAM3, paramts3);
        //二级数据所在一级数据的位置，用于取数据库时间
        args.putInt(ARG_PARAM4, paramts4);
        fragment.setArguments(args);
        return fragment;
    }

    public static TimeFargment newInstance(String param1, ArrayList<UserTiemM.ResultObjBean.SelTime> params2, ArrayList<UserTiemM.ResultObjBean> paramts3, int paramts4, boolean isUser) {
        TimeFargment fragment = new TimeFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        //用户选择的时间
        args.putParcelableArrayList(ARG_PARAM2, params2);

        //数据库的时间
        args.putParcelableArrayList(ARG_PARAM3, paramts3);
        //二级数据所在一级数据的位置，用于取数据库时间
        args.putInt(ARG_PARAM4, paramts4);

        args.putBoolean(ARG_PARAM5, isUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent = getActivity();
        if (getArguments() != null) {
            riderloginid = getArguments().getString(ARG_PARAM1);
            timeList = getArguments().getParcelableArrayList(ARG_PARAM2);
            // Both fields now refer to the same list object, so setIsSel through timeUserList
            // changes the items the adapter shows.
            timeUserList = timeList;
            timeDataList = getArguments().getParcelableArrayList(ARG_PARAM3);
            tabposition = getArguments().getInt(ARG_PARAM4);
            // The field's initial false is the default, so instances built by the four-argument
            // factory run in non-user mode.
            isuser = getArguments().getBoolean(ARG_PARAM5, isuser);
            // Registration only happens when arguments exist, which is why onDestroy checks
            // isRegistered before unregistering.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later call returns it unchanged without
        // rebinding or building a second adapter.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_time_list, container, false);
            unbinder = ButterKnife.bind(this, view);
            retrofitService = RetrofitHelper.getInstance(App.context).getServer();
            mCompositeSubscription = new CompositeSubscription();
            timeAdapter = new TimeAdapter(getActivity(), timeList, isuser);
            gridView.setAdapter(timeAdapter);
            timeAdapter.setOnItemClickListener(new TimeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, List<UserTiemM.ResultObjBean.SelTime> list, int posiation, int isSel) {
                    //只是选择显示，不更新数据
                    if (isuser) {
                        // In user mode the tap is stored in the shared Constans.selposition and
                        // only the adapter's highlight moves. In the other branch, isSel is
                        // written into the shown list and into slot posiation of group tabposition
                        // in timeDataList. For example, tab 2 and slot 5 update
                        // timeDataList.get(2).getSelTimes().get(5).
                        Constans.selposition = posiation;
                        timeAdapter.setSeclection(posiation);
                        timeAdapter.notifyDataSetChanged();
                    } else {
                        //用户点击之后修改状态
                        timeUserList.get(posiation).setIsSel(isSel);
                        //修改原始数据
                        timeDataList.get(tabposition).getSelTimes().get(posiation).setIsSel(isSel);
                    }
                }
            });
        }
        return view;
    }

    /**
     * 需要在主线程处理的内容
     *
     * @param myRider
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataUserSelTime myRider) {
        // Position -1 matches no slot, so redrawing with it removes any highlight; MAIN thread
        // mode delivers the event on the main thread, where adapter changes must happen.
        timeAdapter.setSeclection(-1);
        timeAdapter.notifyDataSetChanged();
    }

}
