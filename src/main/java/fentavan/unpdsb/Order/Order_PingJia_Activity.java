/*
 * An Android screen that loads an order's rating page data from the server, shows the shop and
 * rider headers with two grids of selectable tags, and submits a combined shop-and-rider review.
 * onCreate reads orderid, isnotice and ispingjia from the intent, shows or hides the submit area,
 * wires both tag grids and then requests the page data. The response fills pingLunM, the tag lists
 * and starnum, and then updataUI fills the headers. Tapping a tag flips its selected flag and
 * rebuilds riderratetagList1 or shopratetagList1, which the submit methods turn into JSON with
 * Gson. Submit does nothing until pingLunM has been loaded.
 */
package fentavan.unpdsb.Order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.OrderRefreshEvent;
import fentavan.unpdsb.Model.PingLunM;
import fentavan.unpdsb.Order.adapter.Order_PingJia_QiShouAdapter;
import fentavan.unpdsb.Order.adapter.Order_PingJia_ShangPuAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评价
 */

public class Order_PingJia_Activity extends BaseActivity {
    @BindView(R.id.iv_head_qishou)
    ImageView ivHeadQishou;
    @BindView(R.id.tv_name_qishou)
    TextView tvNameQishou;
    @BindView(R.id.tv_sendTime)
    TextView tvSendTime;
    @BindView(R.id.ratting_sy_near)
    MaterialRatingBar rattingSyNear;
    @BindView(R.id.rv_qishou)
    RecyclerView rvQishou;
    @BindView(R.id.ll_QiShou)
    LinearLayout llQiShou;
    @BindView(R.id.iv_head_dianpu)
    ImageView ivHeadDianpu;
    @BindView(R.id.tv_name_dianpu)
    TextView tvNameDianpu;
    @BindView(R.id.ratting_sy_near_dianpu)
    MaterialRatingBar rattingSyNearDianpu;
    @BindView(R.id.rv_dianpu)
    RecyclerView rvDianpu;
    @BindView(R.id.rbt_niming)
    CheckBox rbtNiming;
    @BindView(R.id.ll_DianPu)
    LinearLayout llDianPu;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.jishi_comment)
    EditText jishiComment;
    @BindView(R.id.jishi_niming)
    CheckBox jishiNiming;
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.ll_nick_charge)
    LinearLayout llNickCharge;
    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * Order id taken from the intent and sent with every request this screen makes.
     */
    String orderid;
    /**
     * Read with a default of 0, so a missing extra counts as 0, which keeps the submit area
     * visible.
     */
    private Integer ispingjia;


    /**
     * Stays null until a page response with resultCode "000" has been parsed; onViewClicked checks
     * it before submitting.
     */
    PingLunM pingLunM;
    Order_PingJia_QiShouAdapter qiShouAdapter;
    Order_PingJia_ShangPuAdapter shangPuAdapter;
    /**
     * Only the value "1" makes updataUI fill the rider name and picture.
     */
    String isnotice;
    /**
     * Lists shown by the two grids; the page response replaces them with the server's lists.
     */
    ArrayList<PingLunM.ResultObjBean.RiderratetagBean> riderratetagList = new ArrayList<>();
    ArrayList<PingLunM.ResultObjBean.ShopratetagBean> shopratetagList = new ArrayList<>();
    /**
     * Selected subsets of the grid lists, rebuilt from scratch on every tap; these are what get
     * submitted.
     */
    ArrayList<PingLunM.ResultObjBean.RiderratetagBean> riderratetagList1 = new ArrayList<>();
    ArrayList<PingLunM.ResultObjBean.ShopratetagBean> shopratetagList1 = new ArrayList<>();
    /**
     * Star value from the page response; updataUI puts it on the rider rating bar rattingSyNear.
     */
    private Float starnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order__pingjia);
        // Binding must come before initView and the visibility calls below, which use the bound
        // views.
        ButterKnife.bind(this);
        changeTitle("评价", true);
        orderid = getIntent().getStringExtra("orderid");
        isnotice = getIntent().getStringExtra("isnotice");
        ispingjia = getIntent().getIntExtra("ispingjia", 0);
        // A nonzero ispingjia hides both the submit area and llNickCharge, leaving a view without
        // a submit button.
        if (ispingjia == 0) {
            llSub.setVisibility(View.VISIBLE);
        } else {
            llSub.setVisibility(View.GONE);
            llNickCharge.setVisibility(View.GONE);
        }
        // Adapters are created here before the request starts, so they exist when the response
        // calls updateData on them.
        initView();
        toShopCommentPage();
    }

    @Override
    public void initView() {

        //骑手
        qiShouAdapter = new Order_PingJia_QiShouAdapter(this, riderratetagList);
        // Tags are laid out three per row.
        rvQishou.setLayoutManager(new GridLayoutManager(this, 3));
        rvQishou.setAdapter(qiShouAdapter);

        qiShouAdapter.setOnItemClickListener(new Order_PingJia_QiShouAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ArrayList<PingLunM.ResultObjBean.RiderratetagBean> lists, int pos) {
                // Each tap flips the tapped tag's selected flag.
                if (lists.get(pos).isSelected()) {
                    lists.get(pos).setSelected(false);
                } else {
                    lists.get(pos).setSelected(true);
                }
                Log.i("order_pingjia_qishou", pos + "---");
                // The same list is handed back so the grid redraws the changed selection.
                qiShouAdapter.updateData(lists);
                // Clearing and rescanning the whole list keeps the selected list in list order,
                // e.g. tapping tag 0 then tag 2 gives [0, 2], and tapping tag 0 again gives [2].
                riderratetagList1.clear();
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).isSelected()) {
                        riderratetagList1.add(lists.get(i));
                    }
                }
            }
        });

        //店铺

        shangPuAdapter = new Order_PingJia_ShangPuAdapter(this, shopratetagList, shangPuAdapter);
        // Shop tags follow the same toggle-and-rescan pattern as the rider tags, filling
        // shopratetagList1.
        rvDianpu.setLayoutManager(new GridLayoutManager(this, 3));
        rvDianpu.setAdapter(shangPuAdapter);

        shangPuAdapter.setOnItemClickListener(new Order_PingJia_ShangPuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ArrayList<PingLunM.ResultObjBean.ShopratetagBean> list, int pos) {
                if (list.get(pos).isSelected()) {
                    list.get(pos).setSelected(false);
                } else {
                    list.get(pos).setSelected(true);
                }
                shangPuAdapter.updateData(list);
                // Same rescan as for rider tags, so shopratetagList1 always matches the flags
                // currently set.
                shopratetagList1.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        shopratetagList1.add(list.get(i));
                    }
                }
            }
        });


    }


    /**
     * Reached through the debounced click listener that the view binding puts on btnSubmit.
     */
    @OnClick({R.id.btn_submit})
    public void onViewClicked() {
        Log.i("order_pingjia", isnotice + "");
        // Taps are ignored until the page data has loaded, because the submit reads the rider
        // login id from pingLunM.
        if (pingLunM == null) {
            return;
        }
        // The combined shop-and-rider submit is the only one this button triggers.
        addOrderCommentAndRiderComment();
    }

    /**
     * Sends orderid and the stored coordinates Constans.lng and Constans.lat with the headers from
     * CommonUtil; the call runs on the IO scheduler and its callbacks on the main thread, so they
     * can touch views.
     */
    private void toShopCommentPage() {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("lng", Constans.lng);
        params.put("lat", Constans.lat);
        // The dialog is dismissed in onCompleted or in onError, whichever ends the stream.
        waitDialog.show();
        mCompositeSubscription.add(retrofitService.toShopCommentPageNew(CommonUtil.getHeardsMap(this), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("zly", "onError: " + e.getMessage());
                        waitDialog.dismiss();
                        showToast(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once, so the same string is parsed twice:
                            // first for resultCode, then into PingLunM.
                            String json = responseBody.string();
                            JSONObject object = new JSONObject(json);
                            String resultCode = object.getString("resultCode");
                            // Only "000" counts as success; other codes fill nothing and only the
                            // dialog is dismissed.
                            if ("000".equals(resultCode)) {
                                pingLunM = new Gson().fromJson(json, PingLunM.class);
                                //骑手数据
                                riderratetagList = pingLunM.getResultObj().getRiderratetag();
                                // A missing tag list leaves the grid showing the list it already
                                // had.
                                if (riderratetagList != null) {

                                    qiShouAdapter.updateData(riderratetagList);
                                }
                                //店铺数据
                                shopratetagList = pingLunM.getResultObj().getShopratetag();
                                if (shopratetagList != null) {
                                    shangPuAdapter.updateData(shopratetagList);
                                }
                                // Stored before updataUI, which reads it.
                                starnum = pingLunM.getResultObj().getStarnum();
                                updataUI();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 店铺评论
     */
    private void addOrderComment() {
        String isni = "0";
        if (rbtNiming.isChecked()) {
            isni = "1";
        } else {
            isni = "0";
        }
        Map params = new HashMap<>();
        params.put("comment", etComment.getText().toString());
        // The float rating is turned into text, e.g. 4.5 becomes "4.5".
        params.put("starnum", rattingSyNearDianpu.getRating() + "");
        params.put("shopid", pingLunM.getResultObj().getShopinfo().getShopid());
        // Serializes only the selected tag objects; with nothing selected this is "[]".
        params.put("greatemark", new Gson().toJson(shopratetagList1));
        params.put("orderid", orderid);
        params.put("isNoname", isni);
        waitDialog.show();
        mCompositeSubscription.add(retrofitService.addOrderComment(CommonUtil.getHeardsMap(this), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        waitDialog.dismiss();
                        showToast(e.toString());


                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject object = new JSONObject(json);
                            String resultCode = object.getString("resultCode");
                            if ("000".equals(resultCode)) {
                                showToast("评论成功");
                                finish();
                            } else {
                                showToast(object.getString("message"));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 店铺和骑手评论
     */
    private void addOrderCommentAndRiderComment() {
        // Anonymity for the combined submit comes from jishiNiming, not rbtNiming.
        String isni = "0";
        if (jishiNiming.isChecked()) {
            isni = "1";
        } else {
            isni = "0";
        }
        String ijj = "";
        try {
            // Rider tag JSON is URL-encoded as UTF-8; if encoding throws, ijj stays empty and the
            // request is still sent.
            ijj = URLEncoder.encode(new Gson().toJson(riderratetagList1), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            showToast("转义失败");
        }
        Map params = new HashMap<>();
        // Shop text and rating come from the same widgets as in addOrderComment.
        params.put("shopcomment", etComment.getText().toString());
        params.put("shopstarnum", rattingSyNearDianpu.getRating() + "");
        params.put("shopid", "");
        params.put("riderstarnum", rattingSyNear.getRating() + "");
        // pingLunM is non-null here because onViewClicked returns early when it is null.
        params.put("riderloginid", pingLunM.getResultObj().getRiderinfo().getRiderloginid());
        params.put("rederreatemark", ijj);
        params.put("orderid", orderid);
        params.put("isNoname", isni);
        params.put("jishicomment", jishiComment.getText().toString());
        showToast(jishiComment.getText().toString());
        waitDialog.show();
        mCompositeSubscription.add(retrofitService.addOrderCommentAndRiderComment(CommonUtil.getHeardsMap(this), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        waitDialog.dismiss();
                        showToast(e.toString());


                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject object = new JSONObject(json);
                            String resultCode = object.getString("resultCode");
                            // On success an OrderRefreshEvent for EventType.SongHuo goes to
                            // EventBus subscribers before the screen closes.
                            if ("000".equals(resultCode)) {
                                showToast("评论成功");
                                EventBus.getDefault().post(new OrderRefreshEvent(EventType.SongHuo));
                                finish();
                            } else {
                                showToast(object.getString("message"));
                                EventBus.getDefault().post(new OrderRefreshEvent(EventType.SongHuo));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Fills the shop name and picture every time, the rider name and picture only when isnotice is
     * "1", and puts starnum on the rider rating bar.
     */
    private void updataUI() {
        PingLunM.ResultObjBean.ShopinfoBean shopinfo = pingLunM.getResultObj().getShopinfo();
        tvNameDianpu.setText(shopinfo.getShopname());
        rattingSyNear.setRating(starnum);
        // The R.mipmap.deer image shows while a picture is loading.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
        // Appending "" always hands Glide a String; a null picture field becomes the text "null".
        Glide.with(this).load(shopinfo.getShopheadpic() + "").apply(options).into(ivHeadDianpu);
        // Calling equals on the literal avoids a NullPointerException when the isnotice extra was
        // missing.
        if ("1".equals(isnotice)) {
            PingLunM.ResultObjBean.RiderinfoBean riderinfo = pingLunM.getResultObj().getRiderinfo();
            tvNameQishou.setText(riderinfo.getRidernickname());
            Glide.with(this).load(riderinfo.getRiderheadimg() + "").apply(options).into(ivHeadQishou);
        }

    }


}
