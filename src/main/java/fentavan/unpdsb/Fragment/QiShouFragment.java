/*
 * Shows the rider's order hall: a paged list of waiting orders near the stored coordinates, a
 * button that switches the rider's on-duty status, and a tap-to-grab action on each order.
 * onCreateView builds the dialogs and calls initView, which wires up the list and starts an
 * asynchronous location upload. onResume then makes the first hall request, and a successful
 * upload reloads page 1. Every hall load goes through postData, where the argument and the shared
 * pageNo and type fields decide whether the response is appended, replaces the list, or only
 * refreshes the duty status. Grabbing an order or changing duty status reloads page 1 on success.
 */
package fentavan.unpdsb.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Mine.IdentifyMajorActivity;
import fentavan.unpdsb.Model.QiShouM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Publish.adapter.QiShouAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QiShouFragment extends BaseFragment {
    /**
     * Shown when the hall request returns code 113. Its text is replaced by the server message,
     * and its second button opens IdentifyMajorActivity.
     */
    private NormalDialog dialogRenZheng ;
    /**
     * Its single button clears the stored isLogin flag and opens LoginActivity.
     */
    private NormalDialog dialog ;
    /**
     * Rows last handed to the adapter. Append-mode loads add to it, and replace-mode loads swap it
     * for the response list.
     */
    private List<QiShouM.ResultObjBean.WaitingSendNeedOrderBean>  bean = new ArrayList<>();
    QiShouAdapter  qiShouAdapter ;
    Unbinder unbinder;
    @BindView(R.id.rv_qishou)
    RecyclerView  rvQishou ;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout  refreshLayout  ;
    /**
     * Set from the iswork field of each hall response, and flipped locally after a status change
     * succeeds. It drives the button's look and which status is sent on click.
     */
    boolean isWorking = false  ; // 开工为true
    TextView    tvKaiGongOrShouGong ;
    /**
     * One-based page sent with each hall request. Load-more increments it, and every refresh path
     * resets it to 1.
     */
    int          pageNo = 1  ;
  /**
   * Merge mode read by postData: 0 appends the page to bean, and 1 replaces bean with it.
   */
  int             type = 0;
    /**
     * Holds only the most recent request, because each of the three request methods overwrites it.
     */
    private    Request<String>     mRequest ;
/**
 * Stays 0 until the first onResume and is -1 afterwards, so only the first resume skips the
 * replace-mode reload.
 */
private  int count = 0 ;
    /**
     * Empty list the adapter is built with; updateData later supplies bean.
     */
    List<QiShouM.ResultObjBean.WaitingSendNeedOrderBean> mList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_qi_shou_fragment, null);
        tvKaiGongOrShouGong = view.findViewById(R.id.tv_KaiGongOrShouGong) ;
        unbinder = ButterKnife.bind(this, view);
        baseContent = getActivity() ;
        dialog = new NormalDialog(getActivity());
        dialog.setCancelable(false);
        final BounceTopEnter mBasIn = new BounceTopEnter();
        dialog
                .isTitleShow(true)
                .btnNum(1)
                .btnText("去登录")
                .content("世界很大  上车才能去看看")
                .contentGravity(Gravity.CENTER)
                .showAnim(mBasIn)  .setCanceledOnTouchOutside(false)  ;
        // The stored isLogin flag is cleared before LoginActivity opens, so later checks treat the
        // user as logged out.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        PreferencesUtils.putBoolean(getActivity(),"isLogin",false);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra(Param.Login,"1") ;
                        startActivity(intent);
                    }
                });
        dialogRenZheng = new NormalDialog(getActivity());
        dialogRenZheng.setCancelable(false);
        final BounceTopEnter mBasIn2 = new BounceTopEnter();
        dialogRenZheng
                .isTitleShow(true)
                .content("您还未登录，请登录后使用")
                .contentGravity(Gravity.CENTER)
                .showAnim(mBasIn2)  .setCanceledOnTouchOutside(false)  ;
        // The first listener only closes the dialog; the second also opens IdentifyMajorActivity.
        dialogRenZheng.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogRenZheng.dismiss();

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {

                        dialogRenZheng.dismiss();
                        Intent   intent =new Intent(getActivity(), IdentifyMajorActivity.class);
                        startActivity(intent);
                    }
                });
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
        return  view ;
    }

    @Override
    public void initView() {
        super.initView();
        setView();
        // Runs asynchronously. When the upload returns 000, page 1 is reloaded with the stored
        // coordinates.
        uploadGps() ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload page 1 in replace mode.
        if(count==0) {
            // On the first resume type is still 0 and the argument is 0, so the response updates
            // the duty status and redraws the current, still empty, rows without merging anything.
            postData(0);
            count = -1;
        }else{
            pageNo = 1 ;
            type = 1 ;
            postData(1);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Argument 0 refreshes only the duty status and button, and may show the code-113
            // dialog; the list contents stay as they are.
            postData(0)     ;
        }

    }

    @Override
    public void setView() {
        super.setView();
        LinearLayoutManager     manager =new LinearLayoutManager(baseContent) ;
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQishou.setLayoutManager(manager);
        qiShouAdapter = new QiShouAdapter(getActivity(),mList) ;
        qiShouAdapter.setOnItemClickListener(new QiShouAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<QiShouM.ResultObjBean.WaitingSendNeedOrderBean> mList, int pos) {
                // If the stored flag says the user is logged out, the host activity's login popup
                // appears and no request is sent. The cast requires the host to be a BaseActivity.
                if(!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)){
                    ((BaseActivity) baseContent).showLoginPop();
                    return ;
                }
                // pos indexes the list passed into the callback.
                robbingAtonce(mList.get(pos).getOrderid()) ;
            }
        });
        rvQishou.setAdapter(qiShouAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                 // For example, after page 1 has loaded, pageNo becomes 2 and the up to 10 rows of
                 // page 2 are appended.
                 pageNo++;
                 type =0 ;
                 postData(1);
                // The indicator closes after 400 ms without waiting for the response.
                refreshLayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                 pageNo =1 ;
                type =1 ;
                postData(1);
                refreshLayout.finishRefresh(400);
            }
        });
    }

public void postData(int no){
    // Nothing is requested while the fragment is not marked visible to the user.
    if(!getUserVisibleHint()){
        return ;
    }
    // type is captured now, so a refresh or load-more that changes type before this response
    // arrives does not change how this response is merged.
    final int mode = type ;
    mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/user/riderNeedHall", RequestMethod.POST);
    mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
            .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
            .addHeader("loginTerminal", Api.loginTerminal)
            .add("longitude",Constans.lng)
            .add("latitude",Constans.lat)
            .add("pageNo",pageNo+"")
            .add("pageSize","10");

    CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, QiShouM.class) {
        @Override
        public void doWork(Object data, String code) {
            QiShouM     m = (QiShouM) data  ;
            List<QiShouM.ResultObjBean.WaitingSendNeedOrderBean> waitingSendNeedOrder = m.getResultObj().getWaitingSendNeedOrder();
            // Any iswork value other than "1" counts as off duty.
            if("1".equals(m.getResultObj().getIswork())){
                isWorking = true ;
            }else {
                isWorking = false ;
            }
            updataUI() ;
            // Only argument 1 merges rows. With 0, the adapter is refreshed with the unchanged
            // bean.
            if(no ==1){
                if(mode==0){
                    bean.addAll(waitingSendNeedOrder);
                }else if(mode==1){
                    // bean now references the response list itself, so the next append adds to
                    // that list.
                    bean  =waitingSendNeedOrder ;
                }
            }
            qiShouAdapter.updateData(bean);
            // Shown again after each successful load, which undoes the hiding done on code 113.
            tvKaiGongOrShouGong.setVisibility(View.VISIBLE);
        }
        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
            showToast("网络君去寻找诗和远方了");
        }
        @Override
        public void onFinally(JSONObject object, String code, String msg) {
            super.onFinally(object, code, msg);
            // Code 113 hides the duty button and puts the server message into the dialog. The
            // dialog pops up only for lifecycle loads (argument 0), not for pull-refresh,
            // load-more or reloads after an action.
            if("113".equals(code)){
                tvKaiGongOrShouGong.setVisibility(View.GONE);
                dialogRenZheng.content(msg);
                if(no ==0){
                    dialogRenZheng.show();
                }
            }
        }
    }, false);

}
    private void robbingAtonce(String orderid) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/needOrder/robbingAtonce", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid",orderid);

        // The response is parsed only as a String, and the outcome is decided by the code in
        // onFinally.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");

            }

            @Override
            public void doWork(Object data, String code) {

            }
            @Override
            public void onFinally(JSONObject object, String code, String msg) {
                super.onFinally(object, code, msg);

                    // 000 reloads page 1 in replace mode so the list reflects the grab; any other
                    // code shows the server message.
                    if(code.equals("000")){
                        showToast("抢单成功");
                        pageNo=1 ;
                        type=1 ;
                        postData(1);
                    }else{
                        showToast(msg);
                    }

            }
        }, true);
    }

    /**
     * Sends "1" to go on duty or "0" to go off. On 000 the local flag is flipped before the
     * reload, so the button changes at once; the hall response that follows then sets the flag
     * from the server's iswork.
     */
    private void setRiderWorkStatus(String workstate) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/setRiderWorkStatus", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("iswork",workstate);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");

            }

            @Override
            public void doWork(Object data, String code) {

            }
            @Override
            public void onFinally(JSONObject object, String code, String msg) {
                super.onFinally(object, code, msg);

                if(code.equals("000")){
                    if(isWorking){
                        showToast("辛苦一天，下班了");
                        isWorking  =false ;
                    }else{
                        showToast("开始上班了");
                        isWorking  =true ;
                    }
                    updataUI() ;
                    pageNo = 1 ;
                    type = 1 ;
                    postData(1);
                }

            }
        }, true);
    }

    /**
     * Set once the location upload returns 000.
     */
    boolean uploadGpsOk = false ;

    /**
     * 上传定位
     */
    private void uploadGps() {
        // Assigns inherited fields, and each call creates a fresh CompositeSubscription.
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map= new HashMap<>() ;
        map.put("longitude",Constans.lng);
        map.put("latitude",Constans.lat);
        map.put("nowdistrict",Constans.district);
        map.put("citycode",Constans.distcode);

        // The call runs on the io scheduler and results are delivered on the main thread, so
        // onNext can update views.
        mCompositeSubscription.add(retrofitService.uploadGps(CommonUtil.getHeardsMap(App.context), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors only produce a toast.
                        e.printStackTrace();
                        showToast("请求出问题了"+e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody r) {
                        try {
                            // The body can be read only once. A read failure, bad JSON or a
                            // non-"000" code is told to the user, as a failed request is.
                            JSONObject  object =new JSONObject(r.string()) ;
                            String resCode = object.getString("resultCode");
                            switch (resCode) {
                                case "000":
                                    uploadGpsOk  =true ;

                                    // Success reloads page 1 in replace mode, now with the
                                    // uploaded coordinates.
                                    pageNo = 1 ;
                                    type = 1 ;
                                    postData(1);

                                    break;
                                default:
                                    showToast(object.optString("message"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("请求出问题了"+e.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("请求出问题了"+e.toString());
                        }
                    }
                }));
    }
    /**
     * While working, one label appears on the orange background; otherwise the other label appears
     * on the red background. Both use white text.
     */
    private void updataUI(){
        if(isWorking){
            tvKaiGongOrShouGong.setText("收工");
            tvKaiGongOrShouGong.setTextColor(Color.WHITE);
            tvKaiGongOrShouGong.setBackground( getActivity().getResources().getDrawable( R.drawable.rec_round_orange_13dp) );
        }else{
            tvKaiGongOrShouGong.setText("开工");
            tvKaiGongOrShouGong.setTextColor(Color.WHITE);
            tvKaiGongOrShouGong.setBackground( getActivity().getResources().getDrawable( R.drawable.rec_round_red_13dp) );
        }
    }
    @OnClick(R.id.tv_KaiGongOrShouGong)
    public void onViewClicked() {
        // Logged-out users get the host activity's login popup and no status request is sent.
        if(!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)){
            ((BaseActivity) baseContent).showLoginPop();
            return ;
        }
        // The status sent is always the opposite of the current flag.
        if(isWorking){
            setRiderWorkStatus("0") ;
        }else{
            setRiderWorkStatus("1") ;

        }


    }
}
