/*
 * Shows a four-column grid of industry entries fetched from the server, and acts on each tap
 * according to the entry's industry type. onCreateView inflates and binds the layout, then
 * onActivityCreated wires the adapter and calls pageGetAllIndustry. On success, that request
 * replaces dataList and trims it through setSortData, using the type passed to newInstest. A tap
 * on a type "4" entry by a logged-in user leads to getUserinfoData. That method stores the
 * rideStatus and skill status in fields, which its dialog button callback reads later.
 */
package fentavan.unpdsb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.SySortAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Mine.IdentifyJishiOneActivity;
import fentavan.unpdsb.Mine.IdentifySkillActivity;
import fentavan.unpdsb.Mine.WebviewActivity;
import fentavan.unpdsb.Model.AllIndustryM;
import fentavan.unpdsb.Model.MenuEvent;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.manger.JishiManageActivity;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOfHangyeFragment extends BaseFragment {
    private View mView;
    private static final String TYPE = "type";
    /**
     * Chooses how setSortData trims the list: 0 keeps every entry, and any other value drops the
     * first ten.
     */
    private int type;
    @BindView(R.id.sy_sort)
    RecyclerView sySort;
    private SySortAdapter sySortAdapter;
    private Request<String> mRequest;
    Unbinder unbinder;
    /**
     * Shared by the request callback and setSortData. The adapter starts with this empty list and
     * later receives a new list through updateData.
     */
    private List<AllIndustryM.ResultObjBean> dataList = new ArrayList<>();
    private String refuseContent;
    private int rideStatus;
    /**
     * Starts empty so the equals checks in getUserinfoData have a value even before the first
     * response arrives.
     */
    private String jishiStatus = "";
    /**
     * Holds the id of the last tapped type "2" entry, which is posted on the EventBus inside a
     * MenuEvent.
     */
    private String userImg = "",industryid;

    /**
     * Use this factory, because onCreateView reads the type from the arguments bundle it stores.
     */
    public static ShopOfHangyeFragment newInstest(int type) {
        ShopOfHangyeFragment fragment = new ShopOfHangyeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the layout is inflated only once,
        // while ButterKnife binds it again every time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_of_hangye, null);
            // Without arguments no view is returned, and neither the type nor baseContent is set.
            if (getArguments() == null) {
                return null;
            }
            type = getArguments().getInt(TYPE);
            baseContent = getActivity();
        }
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sySortAdapter = new SySortAdapter(getActivity(), dataList);
        // Four columns, scrolling vertically, in normal order.
        GridLayoutManager manager = new GridLayoutManager(baseContent, 4, GridLayoutManager.VERTICAL, false);
        sySort.setLayoutManager(manager);
        sySort.setAdapter(sySortAdapter);
        sySortAdapter.setOnItemClickListener(new SySortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<AllIndustryM.ResultObjBean> righitList, int pos) {
                // Type "2" posts a menu event, "4" checks the technician status or asks the user
                // to log in, "5" and "6" open web pages, and any other type shows a toast.
                if(righitList.get(pos).getIndustrytype().equals("2")){
                    industryid=righitList.get(pos).getId();
                    EventBus.getDefault().post(new MenuEvent(industryid));

                }else if(righitList.get(pos).getIndustrytype().equals("4")){
                    if (PreferencesUtils.getBoolean(baseContent, "isLogin", false)) {
                        getUserinfoData();
                    }else{
                        // Stores the logged-out flag before opening the login screen with
                        // Param.Login set to "1".
                        PreferencesUtils.putBoolean(baseContent, "isLogin", false);
                        Intent intent = new Intent(baseContent, LoginActivity.class);
                        intent.putExtra(Param.Login, "1");
                        startActivity(intent);
                    }
                }else if(righitList.get(pos).getIndustrytype().equals("5")){
                    Intent intent = new Intent(baseContent, WebviewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", "http://news.example/news/20.html?1620635366");
                    startActivity(intent);
                }else if(righitList.get(pos).getIndustrytype().equals("6")){
                    //新手教程
                    Intent intent = new Intent(baseContent, WebviewActivity.class);
                    intent.putExtra("title", "新手教程");
                    intent.putExtra("url", "http://news.example/news/22.html?1620635331");
                    startActivity(intent);
                }else{
                    showToast("接口调试中。。。");
                }
            }
        });
        pageGetAllIndustry();

    }


    private void pageGetAllIndustry() {
        // The request carries the stored loginId and ticket as headers, plus the latitude and
        // longitude held in Constans.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/user/pageGetAllIndustry", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("Latitude", Constans.lat)
                .add("longitude", Constans.lng);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), true, AllIndustryM.class) {
            @Override
            public void doWork(Object o, String method) {
                AllIndustryM alltcLIst = (AllIndustryM) o;
                // Only a resultCode of "000" refreshes the grid. Any other code leaves the adapter
                // showing its previous data.
                if (alltcLIst.getResultCode().equals("000")) {
                    // The response replaces the list before slicing, so setSortData sees the
                    // whole response once.
                    dataList = new ArrayList<>(alltcLIst.getResultObj());
                    dataList = setSortData();
                    Log.i("shophangye:", dataList.size() + "");
                    sySortAdapter.updateData(dataList);
                }
            }

            @Override
            public void onFinally(JSONObject o, String method, String requestResult) {
                super.onFinally(o, method, requestResult);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failed request only shows a toast, so the grid keeps whatever it showed
                // before.
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }


    /**
     * Builds a new list from dataList and does not change dataList itself. For example, with type
     * 1 and 14 entries, indices 10 to 13 are copied, giving 4 entries. With type 1 and 10 or fewer
     * entries, the result is empty.
     */
    public List<AllIndustryM.ResultObjBean> setSortData() {
        List<AllIndustryM.ResultObjBean> checkList = new ArrayList<>();
        if (type == 0) {
            for (int i = 0; i < dataList.size(); i++) {
                checkList.add(dataList.get(i));
            }
        } else {
            for (int i = 10; i < dataList.size(); i++) {
                checkList.add(dataList.get(i));
            }
        }
        return checkList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears sySort. It is bound again when onCreateView next runs for the cached view.
        unbinder.unbind();
    }


    public void getUserinfoData() {
        // Does nothing when the stored login flag is false, so the call is a no-op for logged-out
        // users.
        if (PreferencesUtils.getBoolean(baseContent, "isLogin", false)) {
            mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getGeneral, RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserMagM.class) {
                @Override
                public void doWork(Object o, String method) {
                    UserMagM mode = (UserMagM) o;

                    UserMagM.ResultObjBean modelProfits = mode.getResultObj();
                    //技师状态  0：默认 1：申请 2:审核通过 3：审核失败
                    rideStatus = modelProfits.getRidestatus();
                    jishiStatus =modelProfits.getSkillstatus();
                    refuseContent = modelProfits.getStatecontent();

                    // A rideStatus of 0 sends the user to the first technician application screen,
                    // whatever the skill status is.
                    if (rideStatus == 0) {
                        //未申请骑手
                        showToast("您尚未申请技师,请先申请技师~~");
                        goToActivity(IdentifyJishiOneActivity.class);
                    } else {
                        //已申请骑手申请
                        if (rideStatus == 3 || jishiStatus.equals("3") || rideStatus==2 && jishiStatus.equals("3")) {
                            //骑手认证失败 技师认证失败
                            final NormalDialog dialog = new NormalDialog(baseContent);
                            BounceTopEnter bas_in = new BounceTopEnter();
                            dialog.setCancelable(false);
                            dialog.isTitleShow(true)
                                    .btnNum(1)
                                    .btnText("重新认证")
                                    .content(refuseContent)
                                    .contentGravity(Gravity.CENTER)
                                    .showAnim(bas_in)
                                    .setCanceledOnTouchOutside(false);
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    // The two checks are independent. If both statuses are 3, both
                                    // screens are started, with the skill application opened last
                                    // and shown on top.
                                    if (rideStatus == 3) {
                                        //重新申请骑手
                                        Intent intent = new Intent(baseContent, IdentifyJishiOneActivity.class);
                                        startActivity(intent);
                                    }

                                    if (jishiStatus.equals("3")) {
                                        //重新申请技师
                                        Intent intent = new Intent(baseContent, IdentifySkillActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            // With no status at 3, a skill status of "1" only shows a waiting
                            // toast.
                            if (jishiStatus.equals("1")) {
                                //技师认证中...
                                showToast("技师审核中，请耐心等待");
                            } else {
                                // Only rideStatus 2 opens a skill screen: skill status "0" opens
                                // the skill application and "2" opens technician management. Any
                                // other mix, such as rideStatus 1 with skill "0", falls to the
                                // last branch and restarts the first application screen.
                                if (rideStatus == 2 && jishiStatus.equals("0")) {
                                    //开通技师申请
                                    Intent intent = new Intent(baseContent, IdentifySkillActivity.class);
                                    startActivity(intent);
                                } else if (rideStatus == 2 && jishiStatus.equals("2")) {
                                    //查看已开通技师
                                    Intent intent = new Intent(getActivity(), JishiManageActivity.class);
                                    // The stored loginId is passed as the technician id.
                                    intent.putExtra("jishiid", PreferencesUtils.getString(baseContent, "loginId"));
                                    startActivity(intent);
                                }else{
                                    //您尚未申请技师
                                    showToast("您尚未申请技师");
                                    goToActivity(IdentifyJishiOneActivity.class);
                                }
                            }
                        }
                    }

                }

                @Override
                public void onFinally(JSONObject o, String method, String requestResult) {
                    super.onFinally(o, method, requestResult);
                    try {
                        // This check runs in onFinally on the raw JSON, separate from doWork. A
                        // resultCode of "109" shows a login prompt whose button clears the login
                        // flag and opens the login screen.
                        if (o.getString("resultCode").equals("109")) {
                            final NormalDialog dialog = new NormalDialog(baseContent);
                            BounceTopEnter bas_in = new BounceTopEnter();
                            dialog.setCancelable(false);
                            dialog.isTitleShow(true)
                                    .btnNum(1)
                                    .btnText("确定")
                                    .content("请登录～～")
                                    .contentGravity(Gravity.CENTER)
                                    .showAnim(bas_in)
                                    .setCanceledOnTouchOutside(false);
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    PreferencesUtils.putBoolean(baseContent, "isLogin", false);
                                    Intent intent = new Intent(baseContent, LoginActivity.class);
                                    intent.putExtra(Param.Login, "1");
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }
            }, false);
        }
    }




}
