/*
 * Shows one red packet's details fetched by its id, and lets the user claim it, like or unlike it,
 * and share a link through a bottom popup. Creation binds the views, reads the id from the
 * launching intent, starts the detail request and builds the claim dialog once. The detail
 * response fills the header, the offer rows and a goods list of at most three. It also stores the
 * result object and the like state that the claim and like requests use later. The request headers
 * are rebuilt at the start of every detail request and reused by the claim and like requests. Each
 * request runs on an IO thread, delivers on the main thread and is added to the shared
 * subscription set.
 */
package fentavan.unpdsb.Mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.HongBaoReceiveDetailData;
import fentavan.unpdsb.Model.RobRedBagData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.HongBaoOpenDialog;
import fentavan.unpdsb.View.NoScrollRecyclerView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 领取红包
 */

public class HongBaoReceiveDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Share icon in the title bar; its click goes to the same share branch as iv_share and
     * tv_share.
     */
    @BindView(R.id.iv_right_share)
    ImageView ivShare;
    @BindView(R.id.iv_shopPhoto)
    ImageView ivShopPhoto;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_see)
    TextView tvSee;
    /**
     * The discount and flash-sale rows are shown or hidden from the flags in each detail response.
     */
    @BindView(R.id.ll_zhekou)
    LinearLayout llZhekou;
    @BindView(R.id.ll_miaosha)
    LinearLayout llMiaosha;
    /**
     * Lists the goods returned with the packet, trimmed to three items before the adapter gets
     * them.
     */
    @BindView(R.id.rv_dianpu)
    NoScrollRecyclerView rvDianpu;
    @BindView(R.id.tv_zhekou)
    TextView tvZhekou;
    @BindView(R.id.tv_miaosha)
    TextView tvMiaosha;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    /**
     * Disabled and relabelled when a claim response arrives, whatever code it carries.
     */
    @BindView(R.id.btn_gethongbao)
    Button btnGethongbao;
    /**
     * Share popup, reassigned on every share click and kept so the popup click listener can
     * dismiss it.
     */
    private PopupWindow popChongZhi;

    //红包对象
    private HongBaoReceiveDetailData.ResultObjBean mBean;
    /**
     * Red packet id from the intent extra "hongbaoId", sent as redid in the detail and like
     * requests.
     */
    private String hongbaoId;
    /**
     * Request headers, reassigned at the start of each detail request and null until the first one
     * starts.
     */
    private Map<String, String> heardsMap;
    /**
     * Value sent as type with the next like request; each detail load resets it from the server's
     * isThumbsUp, and each successful like call flips it.
     */
    private String likeType = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao_receive_detail);
        ButterKnife.bind(this);

        // Must follow bind, because it touches the bound views.
        initViews();
    }

    /**
     * Starting the detail request here also assigns the headers that the claim and like requests
     * send, so those clicks can only come after it.
     */
    private void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("红包详情");
        ivShare.setVisibility(View.VISIBLE);        //显示红包分享
        // The binding gives iv_right_share no listener, so the visible share icon is wired here.
        ivShare.setOnClickListener(this::onViewClick);

        //获取上一页面传过来的红包id，访问接口获取该红包信息
        hongbaoId = getIntent().getStringExtra("hongbaoId");

        //从服务器获取红包详情
        getRedpacketInfo(true);


        //初始化领取红包Dialog
        initHongbaoDialog();
    }

    /**
     * Shows the flash-sale row when passed true and sets it GONE when passed false.
     */
    private void hideMiaoSha(boolean shouMiaoSha) {
        //是否秒杀
        if (!shouMiaoSha) {
            llMiaosha.setVisibility(View.GONE);
        } else {
            llMiaosha.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the discount row when passed true and sets it GONE when passed false.
     */
    private void hideZheKou(boolean shouZheKou) {
        //是否折扣
        if (!shouZheKou) {
            llZhekou.setVisibility(View.GONE);
        } else {
            llZhekou.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes back, like, claim and the share icons; iv_right_share reaches here through the
     * listener set in initViews, not through this annotation.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_share, R.id.tv_like, R.id.btn_gethongbao})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            case R.id.iv_right_share:
            // Each share click inflates a fresh share view and stores the popup that addGravityPop
            // returns, passing it that view, Gravity.BOTTOM and 1.
            case R.id.tv_share:
                //弹出分享窗口分享给好友
                popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, 1);

                break;
            case R.id.tv_like:
                addPraise();        //点赞
                break;
            // Claiming does nothing until a detail load has stored mBean, because
            // showHongBaoDialog ignores null.
            case R.id.btn_gethongbao:
                //领取红包
                showHongBaoDialog(mBean);
                break;
        }
    }


    /**
     * Claim dialog and the views inside it, looked up once by initHongbaoDialog and filled on each
     * claim response.
     */
    HongBaoOpenDialog openDialog;       //红包开详情
    ImageView imageView_open, ivClose_open;
    TextView tvName_open, tvFaraway_open, tvNote_open, tvMoney_open, tv_notice;
    LinearLayout llDialogOpen;

    /**
     * The null check makes repeated calls reuse the first dialog. Back presses and outside touches
     * cannot cancel it, so closing relies on the click listener that the claim callback sets on
     * dialog_opened.
     */
    private void initHongbaoDialog() {
        if (openDialog == null) {
            openDialog = new HongBaoOpenDialog(baseContent);
            imageView_open = (ImageView) openDialog.getCustomView().findViewById(R.id.iv_avatar);
            ivClose_open = (ImageView) openDialog.getCustomView().findViewById(R.id.iv_close);

            tvName_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_shop_name);
            tvFaraway_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_faraway);
            tvNote_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_note);
            tvMoney_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_money);
            llDialogOpen = (LinearLayout) openDialog.getCustomView().findViewById(R.id.dialog_opened);
            tv_notice = (TextView) openDialog.getCustomView().findViewById(R.id.tv_notice);

            openDialog.setCancelable(false);
            openDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Sends the packet's redpacketInfoid with the stored headers; a null argument, as before the
     * first detail load, sends nothing.
     */
    private void showHongBaoDialog(HongBaoReceiveDetailData.ResultObjBean objBean) {
        if (objBean != null) {
            Map<String, String> param = new HashMap<>();
            param.put("redpacketInfoid", objBean.getRedpacketInfoid());
            mCompositeSubscription.add(retrofitService.getHongBao(heardsMap, param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RobRedBagData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.d(e.toString());
                            // A failure only logs and toasts, and the button stays enabled for
                            // another try.
                            showToast("领取红包失败");
                        }

                        @Override
                        public void onNext(RobRedBagData robRedBagData) {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.deer);
                            // The empty-string prefix turns the picture value into a String; a
                            // null becomes the text "null".
                            Glide.with(baseContent).load("" + objBean.getShopic()).apply(options).into(imageView_open);
                            tvName_open.setText(objBean.getShopname());
                            tvFaraway_open.setText(objBean.getShopaddress() + "\t" + objBean.getDestance());
                            // Code "200" means the claim succeeded: the amount fills the money
                            // field and the notice shows. Any other code puts the server's notice
                            // text in the money field and hides the notice view, which keeps its
                            // space.
                            if (robRedBagData.getResultObj().getCode().equals("200")) {
                                tvMoney_open.setText(robRedBagData.getResultObj().getRedMoney());
                                tv_notice.setVisibility(View.VISIBLE);
                            } else {
                                tvMoney_open.setText(robRedBagData.getResultObj().getNotice());
                                tv_notice.setVisibility(View.INVISIBLE);
                            }
                            openDialog.show();

                            // The listener is set again on each response; each set replaces the
                            // earlier one.
                            llDialogOpen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openDialog.dismiss();
                                }
                            });

                            // Runs for both branches, so a refused claim also disables the button.
                            btnGethongbao.setEnabled(false);
                            btnGethongbao.setText("红包已领取");
                        }
                    }));
        }
    }

    //红包点赞
    private void addPraise() {
        //设置入参
        Map<String, String> param = new HashMap<>();
        // Sends the saved loginId, or an empty string when none is stored.
        param.put("thumbsuploginid", PreferencesUtils.getString(baseContent, "loginId", ""));
        param.put("redid", hongbaoId);
        param.put("type", likeType);            //1:点赞，0取消点赞
        mCompositeSubscription.add(retrofitService.thumbsUpForRed(heardsMap, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());

                            // On resultCode "000" the local type flips for the next tap: a sent
                            // "0" becomes "1" with the cancel toast, and a sent "1" becomes "0"
                            // with the liked toast. The refresh that follows resets likeType from
                            // the server anyway, and passes false so the visit count stays as
                            // first shown.
                            if (object.getString("resultCode").equals("000")) {
                                if (likeType.equals("0")) {
                                    likeType = "1";
                                    showToast("取消点赞成功");
                                } else {
                                    likeType = "0";
                                    showToast("点赞成功");
                                }
                                //重新显示点赞人数
                                getRedpacketInfo(false);
                            } else {
                                // Other codes show the server message and leave likeType
                                // unchanged.
                                showToast(object.getString("message"));
                            }
                        } catch (Exception e) {
                            // A body-read or JSON failure is only printed, and no toast appears.
                            e.printStackTrace();
                        }
                    }
                }));
    }


    //PopWindow点击事件监听
    View.OnClickListener listener = view -> {
        // Maps each share row to its platform; tv_cancel matches no case, so it only dismisses.
        // Every click then dismisses the popup stored by the latest share click.
        switch (view.getId()) {
            case R.id.ll_weixinhaoyou:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_weibohaoyou:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_qqhaoyou:
                share(SHARE_MEDIA.QQ);
                break;

            case R.id.ll_pengyouquan:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_qqkongjian:
                share(SHARE_MEDIA.QZONE);
                break;
        }
        //分享完毕关闭弹出框
        popChongZhi.dismiss();
    };

    //绑定视图
    public View addView() {
        // Inflated without a parent; all six rows, cancel included, share the one listener field.
        View view = getLayoutInflater().inflate(R.layout.pop_hongbao_share, null);
        LinearLayout llWeixin = (LinearLayout) view.findViewById(R.id.ll_weixinhaoyou);
        LinearLayout llWeibo = (LinearLayout) view.findViewById(R.id.ll_weibohaoyou);
        LinearLayout llQQ = (LinearLayout) view.findViewById(R.id.ll_qqhaoyou);
        LinearLayout llWeixinQuan = (LinearLayout) view.findViewById(R.id.ll_pengyouquan);
        LinearLayout llQzone = (LinearLayout) view.findViewById(R.id.ll_qqkongjian);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        llWeixin.setOnClickListener(listener);
        llWeibo.setOnClickListener(listener);
        llQQ.setOnClickListener(listener);
        llWeixinQuan.setOnClickListener(listener);
        llQzone.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);

        return view;
    }


    private void share(SHARE_MEDIA share_media) {
        // The bitmap is decoded from resources on every share and used as the link's thumbnail.
        Bitmap shareBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.share_hongbao);
        UMImage image = new UMImage(HongBaoReceiveDetailActivity.this, shareBmp);

        UMWeb web = new UMWeb("https://e.eqxiu.com/s/EpY7wlz5");
        web.setTitle("星途汇喊你领红包啦!");
        web.setThumb(image);
        web.setDescription("为你下一星期的红包雨，能否换来你一次点击?");

        // Sends the web link with its fixed title, description and thumbnail, plus a text line, to
        // the chosen platform. Success and error show toasts, while start and cancel are silent.
        new ShareAction(HongBaoReceiveDetailActivity.this)
                .setPlatform(share_media)
                .withMedia(web)
                .withText("星途汇喊你领红包啦!")
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(HongBaoReceiveDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The error toast appends the throwable's message, which reads "null" when
                        // the throwable has none.
                        Toast.makeText(HongBaoReceiveDetailActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }


    /*
     *     **************** 访问接口获取数据 ******************
     */

    //从服务器获取红包信息
    private void getRedpacketInfo(final boolean isFirst) {
        // Headers are rebuilt on every call, so later claim and like requests send the latest set.
        heardsMap = CommonUtil.getHeardsMap(this);
        Map<String, String> params = new HashMap<>();
        params.put("redid", hongbaoId);

        mCompositeSubscription.add(retrofitService.getRedpacketInfo(heardsMap, params)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, HongBaoReceiveDetailData>() {
                    @Override
                    public HongBaoReceiveDetailData call(ResponseBody responseBody) {
                        try {
                            // The body is read once into a string because it serves both the
                            // resultCode check and the Gson parse.
                            String result = responseBody.string();
                            JSONObject object = new JSONObject(result);
                            String resultCode = object.getString("resultCode");

                            // Any other code toasts the server message and yields null, as do read
                            // or JSON failures; onNext skips null.
                            if (resultCode.equals("000")) {
                                Gson gson = new Gson();
                                return gson.fromJson(result, HongBaoReceiveDetailData.class);
                            } else {
                                ToastUtils.showShort(object.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HongBaoReceiveDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                        showToast("获取红包信息失败");
                    }

                    @Override
                    public void onNext(HongBaoReceiveDetailData hongBaoReceiveDetailData) {
                        // The code is checked again on the parsed object; any other result leaves
                        // the views and mBean as they were.
                        if (hongBaoReceiveDetailData != null && hongBaoReceiveDetailData.getResultCode().equals("000")) {
                            mBean = hongBaoReceiveDetailData.getResultObj();        //获取结果实体

                            //显示数据
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
                            Glide.with(HongBaoReceiveDetailActivity.this).load("" + mBean.getShopic()).apply(options).into(ivShopPhoto);
                            tvShopName.setText(mBean.getShopname());       //商家名字
                            tvTime.setText(mBean.getSendtime());           //发送时间
                            tvLike.setText(mBean.getPraiseNum());          //点赞数量
                            //第一次加载，将访问人数也显示出来
                            if (isFirst) {
                                tvSee.setText(mBean.getSpanNum());             //访问数量
                            }

                            // String.valueOf accepts the flag whatever its type; "0" means not yet
                            // liked, so the next tap sends 1.
                            if (String.valueOf(mBean.getIsThumbsUp()).equals("0")) {
                                likeType = "1";         //可点赞
                            } else {
                                likeType = "0";         //可取消点赞
                            }


                            //是否秒杀活动
                            hideMiaoSha(mBean.isHasSeckill());

                            //是否折扣活动
                            hideZheKou(mBean.isHasLimit());

                            //加载折扣信息,文字之间加空格
                            List<String> lim = mBean.getLimitArr();
                            // Each entry gets a leading space, so ["A","B"] gives " A B". An empty
                            // list leaves the text from the layout or from the previous load.
                            StringBuffer limstr = new StringBuffer();
                            if (lim.size() > 0) {
                                for (int i = 0; i < lim.size(); i++) {
                                    limstr.append(" ").append(lim.get(i));
                                }
                                tvZhekou.setText(limstr.toString());
                            }

                            //秒杀信息
                            List<String> arr = mBean.getSeckillArr();
                            // Joined the same way as the discount entries, and likewise left
                            // unchanged when the list is empty.
                            StringBuffer arrstr = new StringBuffer();
                            if (arr.size() > 0) {
                                for (int i = 0; i < arr.size(); i++) {
                                    arrstr.append(" ").append(arr.get(i));
                                }
                                tvMiaosha.setText(arrstr.toString());
                            }

                            //底部商品
                            List<HongBaoReceiveDetailData.ResultObjBean.GoodsMapBean> map = mBean.getGoodsMap();
                            // A new layout manager and a new adapter are set on every load,
                            // including the refresh after a like.
                            rvDianpu.setLayoutManager(new LinearLayoutManager(HongBaoReceiveDetailActivity.this));
                            //只显示三个
                            if (map.size() > 3) {
                                List<HongBaoReceiveDetailData.ResultObjBean.GoodsMapBean> temp = new ArrayList<>(map.subList(0, 3));
                                map.clear();
                                map.addAll(temp);
                            }
                            HongBaoReceiveDetailAdapter adapter = new HongBaoReceiveDetailAdapter(map);
                            rvDianpu.setAdapter(adapter);

                        }
                    }
                })
        );
    }

    /*
     *      ************************* RecyclerView ************************
     */

    class HongBaoReceiveDetailAdapter extends BaseQuickAdapter<HongBaoReceiveDetailData.ResultObjBean.GoodsMapBean, BaseViewHolder> {


        /**
         * Binds the possibly trimmed goods list to item_hongbao_receive_detail rows.
         */
        public HongBaoReceiveDetailAdapter(@Nullable List<HongBaoReceiveDetailData.ResultObjBean.GoodsMapBean> data) {
            super(R.layout.item_hongbao_receive_detail, data);
        }

        /**
         * Only the goods picture is bound, with the same placeholder as the shop photo.
         */
        @Override
        protected void convert(BaseViewHolder helper, HongBaoReceiveDetailData.ResultObjBean.GoodsMapBean item) {
            //加载图片
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(HongBaoReceiveDetailActivity.this).load("" + item.getGoodspic()).apply(options).into((ImageView) helper.getView(R.id.iv_food));
        }
    }
}
