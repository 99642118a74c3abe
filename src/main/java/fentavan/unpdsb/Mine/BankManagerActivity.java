/*
 * Shows the user's saved payout accounts, fetched from the server, and lets the user add one,
 * delete one, or view an account's stored code image in a popup. getAllBankCard fills managerMList
 * and hands it to the adapter. Each add flow starts another screen with request code
 * Param.addBank, and an OK result from it triggers a refetch. When started with the extra
 * "chooseWithDraw" set to true, tapping a row returns that row to the caller as "selectData" and
 * closes the screen. The code image is loaded on a worker thread into the bitmap field, then
 * handed to the main thread through mHandler message 0.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.AllModel;
import fentavan.unpdsb.Model.BankListM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.ImageUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.pop.CommonPopupWindow;

import org.json.JSONObject;

/**
 * CommonPopupWindow.ViewInterface is implemented because the code popup's builder is given this
 * activity as its view callback through setViewOnclickListener.
 */
public class BankManagerActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {


    @BindView(R.id.rv_bank_manager)
    RecyclerView rvBankManager;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * The list the adapter displays; getAllBankCard replaces this reference and passes it to
     * setNewData, so deleteBankCard can remove from it by adapter position.
     */
    List<BankListM.ResultObjBean> managerMList = new ArrayList<>();
    /**
     * Holds the most recently built request; both network methods overwrite it.
     */
    private Request<String> mRequest;
    BankManagerAdapter adapter;
    private CommonPopupWindow popupWindow;
    private Handler mHandler;
    /**
     * Written by the worker thread started from a row's code button, and read on the main thread
     * when message 0 arrives.
     */
    private Bitmap bitmap;

    /**
     * The bottom add popup; the row listeners set up in addView dismiss it through this field,
     * which is assigned as soon as addView returns and before any tap can reach them.
     */
    private PopupWindow popChongZhi;

    private LinearLayout ll_zhifubao;      //支付宝布局
    private LinearLayout ll_weixin;        //微信布局
    private LinearLayout ll_lingqian;      //零钱布局
    private LinearLayout ll_bank_card;     //银行卡布局
    private ImageView iv_zhifubao;         //支付宝前的小勾勾
    private ImageView iv_weixin;           //微信前的小勾勾
    private ImageView iv_lingqian;         //零钱前的小勾勾
    /**
     * Records the last option tapped in the add popup: 1, 2 or 3 from the rows wired in addView.
     */
    private int payFlag;
    private PopupWindow popBank;
    /**
     * Read from the launching intent in initView; when true, row taps return the tapped account
     * instead of doing nothing.
     */
    private boolean chooseWithDraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_manager);
        ButterKnife.bind(this);
        initView();
        // A Handler built without a Looper binds to the creating thread, here the main thread, so
        // showPop runs where views may be touched.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 0 is the only message sent, from the code button in the adapter, after the
                // bitmap field has been set. A screen already left shows no popup.
                if(msg.what==0 && !isFinishing()){
                    showPop(bitmap);
                }
            }
        };
        // Runs after initView, so the adapter already exists when the response calls setNewData on
        // it.
        getAllBankCard();

    }

    @Override
    public void initView() {
        changeTitle("收款设置", true);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("新增");
        tvRight.setTextColor(getResources().getColor(R.color.white));
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button opens the option popup at the bottom of the screen at full width.
                popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        });
        chooseWithDraw = getIntent().getBooleanExtra("chooseWithDraw", false);
        // myView builds the list and its click listener; that listener reads chooseWithDraw when a
        // row is tapped, not when it is built.
        myView();
    }

    /**
     * Action sheet alternative to the bottom popup: position 0 opens AddWithDrawActivity with
     * usertype "3", position 1 opens it with "4", and position 2 opens AddBankCardActivity. All
     * three use Param.addBank, so a successful add refetches the list. The sheet is dismissed
     * after any choice.
     */
    public void selectBindInfo() {
        final String[] stringItems = {"微信", "支付宝", "银行卡"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, stringItems, null);
        dialog.isTitleShow(true).title("新增绑定信息").titleTextColor(Color.parseColor("#999999")).itemTextColor(Color.parseColor("#666666")).show();

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    Intent intent = new Intent(this, AddWithDrawActivity.class);
                    intent.putExtra("usertype", "3");
                    startActivityForResult(intent, Param.addBank);
                    break;
                case 1:
                    Intent intent1 = new Intent(this, AddWithDrawActivity.class);
                    intent1.putExtra("usertype", "4");
                    startActivityForResult(intent1, Param.addBank);
                    break;
                case 2:
                    startActivityForResult(new Intent(this, AddBankCardActivity.class), Param.addBank);
                    break;

            }
            dialog.dismiss();
        });
    }

    @Override
    public void myView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBankManager.setLayoutManager(layoutManager);
        adapter = new BankManagerAdapter(R.layout.item_bank_manager, managerMList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside selection mode a row tap has no effect.
                if (chooseWithDraw) {
                    Intent intent = new Intent();
                    // putExtra accepts the item only because ResultObjBean is Serializable or
                    // Parcelable; the caller reads it back under "selectData".
                    intent.putExtra("selectData",managerMList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        rvBankManager.setAdapter(adapter);

    }

    @Override
    public void setData() {
        super.setData();
    }

    /**
     * Binds one account row, choosing which sub-layout and buttons are visible from the account's
     * openbank label.
     */
    class BankManagerAdapter extends BaseQuickAdapter<BankListM.ResultObjBean, BaseViewHolder> {

        public BankManagerAdapter(int layoutResId, @Nullable List<BankListM.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankListM.ResultObjBean item) {
            // Only the last four characters are shown: "6222020200112233" becomes "2233", while a
            // value of four characters or fewer, such as "123", is kept whole.
            String bank_card = item.getCardnum();
            if (bank_card.length() > 4) {
                bank_card = bank_card.substring(bank_card.length() - 4);
            }
            // With this adapter's setGone, true shows a view and false hides it. The labels "支付宝"
            // and "微信" each show their own block plus the code button; any other label is treated
            // as a bank card, which shows lBank and hides the code button.
            if (item.getOpenbank().equals("支付宝")) {
                helper.setGone(R.id.lBank, false);
                helper.setGone(R.id.lWeixin, false);
                helper.setGone(R.id.lZhifubao, true);
                helper.setGone(R.id.code, true);
            } else if (item.getOpenbank().equals("微信")) {
                helper.setGone(R.id.lBank, false);
                helper.setGone(R.id.lWeixin, true);
                helper.setGone(R.id.lZhifubao, false);
                helper.setGone(R.id.code, true);
            } else {
                helper.setGone(R.id.lBank, true);
                helper.setGone(R.id.lWeixin, false);
                helper.setGone(R.id.lZhifubao, false);
                helper.setGone(R.id.code, false);
            }
            helper.setText(R.id.tv_name, item.getOpenname());
            // For example, a label "X" with card digits ending "2233" displays "X(2233)".
            helper.setText(R.id.tv_bank, item.getOpenbank() + "(" + bank_card + ")");
            helper.getView(R.id.right_menu_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the delete item is tapped, not when the row was
                    // bound, so it matches the row's current place in the list.
                    deleteBankCard(item.getId(), helper.getLayoutPosition());
                }
            });
            helper.getView(R.id.code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ImageUtil.getBitmap runs on a new thread. The field is set before the
                    // message is sent, so the handler reads the fresh bitmap.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            bitmap = ImageUtil.getBitmap(item.getBank_bg_id());
                            mHandler.sendEmptyMessage(0);
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * 获取所有的收款账号
     */
    private void getAllBankCard() {

        // POSTs with the login id and ticket from preferences as headers, and sends the same login
        // id again as the userloginid parameter.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/getAllBankCard", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                //参数
                .add("userloginid", PreferencesUtils.getString(baseContent, "loginId"));

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, BankListM.class) {
            @Override
            public void doWork(Object obj, String flag_error) {
                BankListM model = (BankListM) obj;
                // The list is replaced only when resultObj is non-null and the flag is "000";
                // otherwise the rows already shown stay.
                if (model.getResultObj() != null) {
                    if (flag_error.equals("000")) {
                        managerMList = model.getResultObj();
                        adapter.setNewData(managerMList);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jo, String flag, String msg) {
                super.onFinally(jo, flag, msg);
                // A "-1" flag shows the server's own message.
                if (flag.equals("-1")) {
                    showToast(msg);
                }

            }
        }, true);

    }

    /**
     * Deletes the account with the given id on the server. doWork does nothing; the row is removed
     * locally only in onFinally when the flag is "000". For example, deleting position 2 of 5 rows
     * removes index 2 and redraws the remaining 4.
     */
    private void deleteBankCard(String id, int adapterPosition) {

        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/deleteBankCard", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                //参数
                .add("cardid", id);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
            @Override
            public void doWork(Object obj, String flag_error) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jo, String flag, String msg) {
                super.onFinally(jo, flag, msg);
                if (flag.equals("-1")) {
                    showToast(msg);
                }
                if (flag.equals("000")) {
                    managerMList.remove(adapterPosition);
                    adapter.setNewData(managerMList);
                    showToast("删除成功");
                }

            }
        }, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from one of the add screens refetches; a cancelled add leaves
        // the list as it is.
        if (requestCode == Param.addBank && resultCode == RESULT_OK) {
            getAllBankCard();
        }
    }

    /**
     * Shows the given bitmap in a centred popup over the content view, with the background dimmed
     * to 0.5. The popup is stored in popupWindow so the image's click listener can close it.
     */
    private void showPop(Bitmap bitmap) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_pay_code, null);
        ImageView ivErweima = popupView.findViewById(R.id.iv_erweima1);
        ivErweima.setImageBitmap(bitmap);
        ivErweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        CommonUtil.measureWidthAndHeight(popupView);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(popupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }

    /**
     * Inflates the add popup and stores its tick images and rows in fields, so setVisible works
     * only after this has run. Each row hides all ticks, shows its own, records payFlag, closes
     * the popup and opens the matching add screen with Param.addBank.
     */
    public View addView() {
        View view = getLayoutInflater().inflate(R.layout.pop_add_bank, null);
        ImageView iv_pop_dismiss = view.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = view.findViewById(R.id.iv_zhifubao);
        iv_weixin = view.findViewById(R.id.iv_weixin);
        iv_lingqian = view.findViewById(R.id.iv_lingqian);
        ll_lingqian = view.findViewById(R.id.ll_lingqian);
        ll_weixin = view.findViewById(R.id.ll_weixin);
        ll_zhifubao = view.findViewById(R.id.ll_zhifubao);
        ll_bank_card = view.findViewById(R.id.ll_bank_card);
        Button btn_pay = view.findViewById(R.id.btn_pay);

        iv_pop_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
            }
        });
        // Opens AddWithDrawActivity with usertype "3", the same as action sheet position 0.
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisible();
                iv_weixin.setVisibility(View.VISIBLE);
                payFlag = 2;
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                Intent intent = new Intent(BankManagerActivity.this, AddWithDrawActivity.class);
                intent.putExtra("usertype", "3");
                startActivityForResult(intent, Param.addBank);
            }
        });
        // Opens AddWithDrawActivity with usertype "4", the same as action sheet position 1.
        ll_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisible();
                iv_zhifubao.setVisibility(View.VISIBLE);
                payFlag = 1;
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                Intent intent = new Intent(BankManagerActivity.this, AddWithDrawActivity.class);
                intent.putExtra("usertype", "4");
                startActivityForResult(intent, Param.addBank);
            }
        });
        // Opens AddBankCardActivity, the same as action sheet position 2.
        ll_lingqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisible();
                iv_lingqian.setVisibility(View.VISIBLE);
                payFlag = 3;
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                startActivityForResult(new Intent(BankManagerActivity.this, AddBankCardActivity.class), Param.addBank);
            }
        });
        return view;
    }

    View.OnClickListener listener = v -> {
        switch (v.getId()) {
            case R.id.ll_bank_card:
                setVisible();
                payFlag = 4;
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                break;
            case R.id.ll_lingqian:
                setVisible();
                iv_lingqian.setVisibility(View.VISIBLE);
                payFlag = 3;
                break;
            case R.id.ll_weixin:
                setVisible();
                iv_zhifubao.setVisibility(View.VISIBLE);
                payFlag = 2;
                break;
            case R.id.ll_zhifubao:
                setVisible();
                iv_weixin.setVisibility(View.VISIBLE);
                payFlag = 1;
                break;
            case R.id.iv_pop_dismiss:
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                break;
            case R.id.btn_pay:
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                break;
        }
    };


    /**
     * Clears all three ticks so the caller can then show just one; the fields are set by addView.
     */
    public void setVisible() {
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
        iv_lingqian.setVisibility(View.GONE);
    }
}
