/*
 * Shows one tab's time slots in a grid. The slot list comes from the arguments along with every
 * tab's data and this tab's index. Tapping a slot writes its selection flag into this tab's list
 * and into the matching slot of the shared all-tabs list. An UpdataTime event from EventBus sets
 * one select-all flag on every slot of every tab and redraws the grid. The view is inflated and
 * registered once, then reused on later onCreateView calls, and EventBus registration is removed
 * only in onDestroy.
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
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.UserTiemM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.custompicker.bean.UpdataTime;
import fentavan.unpdsb.api.RetrofitHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

public class TimeDefaultFargment extends BaseFragment {
    /**
     * Keys for the arguments bundle: the id, this tab's slots, all tabs' data, and the tab index.
     */
    private static final String ARG_PARAM1 = "技师ID";
    private static final String ARG_PARAM2 = "时间";
    private static final String ARG_PARAM3 = "数据库时间";
    private static final String ARG_PARAM4 = "标题栏位置";
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gridView)
    GridView gridView;

    private NormalDialog dialog;
    private List<HomeData.ResultObjBean.ProjectBean> myProject = new ArrayList<>();
    private int pageNo = 1;
    private static final int Refresh = 1;
    private static final int LoadMore = 0;
    private ShopJishiAdapter jishiAdapter;
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    private String riderloginid;
    private String industryid = "";
    private String citycode;
    private List<UserTiemM.ResultObjBean.SelTime> timeList = new ArrayList<>();
    private List<UserTiemM.ResultObjBean.SelTime> timeUserList = new ArrayList<>();
    public ArrayList<UserTiemM.ResultObjBean> timeDataList = new ArrayList<>();

    TimeAdapter  timeAdapter ;
    Unbinder unbinder;
    public int tabposition;
    /**
     * Flag that setTimeListForAdapter copies onto every slot. It starts at 1 and is replaced by
     * each UpdataTime event.
     */
    private int isselall=1;
    public  boolean isuser =false;
    /**
     * Writes the current isselall into every slot, then redraws the grid.
     */
    public void updateData() {
       setTimeListForAdapter();
       timeAdapter.notifyDataSetChanged();
    }
    public static TimeDefaultFargment newInstance(String param1) {
        TimeDefaultFargment fragment = new TimeDefaultFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    public static TimeDefaultFargment newInstance() {
        TimeDefaultFargment fragment = new TimeDefaultFargment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The factory that supplies everything onCreate reads: the id string, this tab's slot list,
     * the list of all tabs, and this tab's position in it.
     */
    public static TimeDefaultFargment newInstance(String param1, ArrayList<UserTiemM.ResultObjBean.SelTime> param2, ArrayList<UserTiemM.ResultObjBean> param3, int param4) {
        TimeDefaultFargment fragment = new TimeDefaultFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putParcelableArrayList(ARG_PARAM2, param2);
        args.putParcelableArrayList(ARG_PARAM3, param3);
        args.putInt(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }
     @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent = getActivity();
        if (getArguments() != null) {
            riderloginid = getArguments().getString(ARG_PARAM1);
            timeList = getArguments().getParcelableArrayList(ARG_PARAM2);
            // Both fields refer to the same list, which is also the one passed to the adapter. A
            // selection written through timeUserList is therefore what the grid draws.
            timeUserList = timeList;
            timeDataList = getArguments().getParcelableArrayList(ARG_PARAM3);
            // Index into timeDataList used when a tapped selection is copied into the shared data.
            tabposition = getArguments().getInt(ARG_PARAM4);
     }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregistering happens here rather than in onDestroyView because registration is tied to
        // the cached view, which lives until the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only once. Later calls return the cached view without rebinding or
        // registering with EventBus again, since EventBus rejects a second registration of the
        // same subscriber.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_time_default_list, container, false);
            unbinder = ButterKnife.bind(this, view);
            retrofitService = RetrofitHelper.getInstance(App.context).getServer();
            mCompositeSubscription = new CompositeSubscription();
           timeAdapter =  new TimeAdapter(getActivity(),timeList,false);
            gridView.setAdapter(timeAdapter);
            timeAdapter.setOnItemClickListener(new TimeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, List<UserTiemM.ResultObjBean.SelTime> timeList, int position, int isSel) {
                    // The tapped position indexes both this tab's list and the tab entry's
                    // selTimes, so both lists must keep the same slot order and size.
                    timeUserList.get(position).setIsSel(isSel);
                    // Copies the selection into the all-tabs list at tabposition, so the shared
                    // data reflects taps made in every tab.
                    timeDataList.get(tabposition).getSelTimes().get(position).setIsSel(isSel);
                }
            });
            EventBus.getDefault().register(this);
        }
        return view;
    }
    /**
     * MAIN delivery runs this on the UI thread, which is required before notifyDataSetChanged
     * touches the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataTime timeUpdata) {
        isselall = timeUpdata.getIsselall();
        updateData();

    }

    /**
     * Sets one flag on every slot, first in this tab's list and then in every tab's selTimes. For
     * example, an isselall of 0 clears all selections in all tabs.
     */
    public void setTimeListForAdapter() {
        for (int m = 0; m < timeList.size(); m++) {
            timeList.get(m).setIsSel(isselall);
        }

        for (int n = 0; n < timeDataList.size(); n++) {
            for (int m = 0; m < timeDataList.get(n).getSelTimes().size(); m++) {
                timeDataList.get(n).getSelTimes().get(m).setIsSel(isselall);
            }
        }

    }

}
