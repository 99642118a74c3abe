/*
 * Runs the bank-card withdrawal screen. On start it POSTs to toAppDeposite and fills the card list
 * and the available balance from the reply. The user picks one card and types an amount; the
 * commit button is enabled only while the amount field has text. Commit checks for an amount and a
 * chosen card, then opens SelectPopupWindow for the pay password. A successful entry calls
 * AppDepositeMoney, which POSTs the card id, amount and hashed password; on result "000" it posts
 * Login_Update_UI on EventBus and closes the screen. mList and bankCardBean are the state shared
 * by the list, the selection and the submission.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 银行卡提现页面
 */
public class WithDrawCashByBankActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {


    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    @BindView(R.id.rv_bank_list)
    RecyclerView rvBankList;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created in myView over mList; toAppDeposite later hands it the server list through
     * setNewData.
     */
    BankListAdapter adapter;
    /**
     * Shared by both requests; each request method replaces the object held here with its own new
     * request.
     */
    private Request<String> mRequest;

    private SelectPopupWindow menuWindow;
    /**
     * Balance string from the last list reply. onViewClicked does not read this field; it reads
     * the TextView through a local of the same name.
     */
    String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_cash_bybank);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses etMoney, tvBalanceMoney and rvBankList.
        ButterKnife.bind(this);
        baseContent=this;
        waitDialog=new WaitDialog(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("提现中心",true);
        // The activity itself is passed as the text watcher, so every edit of the amount runs
        // onTextChanged below and toggles the commit button.
        etMoney.addTextChangedListener(this);
        // The list request is sent before myView builds the adapter. The reply's doWork calls
        // adapter.setNewData, so adapter must exist by the time that reply is handled.
        toAppDeposite();
        myView();
    }

    @OnClick({R.id.tv_all_withdraw, R.id.btn_commit})
    public void onViewClicked(View view) {
        // The balance is taken from the TextView, so it is whatever the last successful list reply
        // wrote there, or the layout's text if none did.
        String balance=tvBalanceMoney.getText().toString().trim();
        String money=etMoney.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_all_withdraw:
            // For example, "0.00" parses to 0 and gives the shortage toast, while "150.50" is
            // copied into the amount field. That edit runs onTextChanged, which enables commit.
            // Text that is not a number makes parseDouble throw NumberFormatException.
            if(Double.parseDouble(balance)<=0){
                showToast("可用余额不足");
            }else {
                etMoney.setText(balance);
            }
                break;
            case R.id.btn_commit:
                // The amount is checked before the card, so with both missing only the amount
                // toast appears. A non-empty amount is not checked against the balance here.
                if (TextUtils.isEmpty(money)){
                    showToast("请输入提现金额");
                }else if(bankCardBean==null){
                    showToast("请选择提现卡");
                }else {
                    setPay();
                }
                break;
        }
    }

    /**
     * 弹出支付密码输入框
     */
    public void setPay() {

        // Tapping the popup's close icon does not just dismiss it: it opens MainActivity and
        // finishes this screen. Password results come back through onPopWindowClickListener, and
        // the forgot-password link comes back through onForgetPasswordClickListener.
        menuWindow = new SelectPopupWindow(this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                goToActivity(MainActivity.class);
                finish();
            }
        });

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int decorHeight = getWindow().getDecorView().getHeight();
        // decorHeight minus the visible frame's bottom is the height covered at the bottom of the
        // window. For example, a height of 1920 and a visible bottom of 1200 give a y offset of
        // 720, so the popup sits just above the covered area.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, decorHeight - rect.bottom);
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        super.onTextChanged(charSequence, i, i1, i2);
        // Only emptiness is tested, so any non-blank text, even "0" or "abc", enables commit.
        // Clearing the field, as AppDepositeMoney does on failure, disables it again.
        String phone = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            btnCommit.setBackgroundResource(R.drawable.rec_round_light_orange_6px);
            btnCommit.setClickable(false);
        } else {
            btnCommit.setBackgroundResource(R.drawable.rec_round_orange_6px);
            btnCommit.setClickable(true);
        }
    }

    @Override
    public void myView() {
        super.myView();
        // A vertical list over mList, the same list the row click handler walks when it clears the
        // other selections.
        LinearLayoutManager manager = new LinearLayoutManager(baseContent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBankList.setLayoutManager(manager);
        adapter = new BankListAdapter(R.layout.item_bank_list,mList);
        rvBankList.setAdapter(adapter);

    }

    /**
     * 支付密码回调
     */
    @Override
    public void onPopWindowClickListener(String pwd, boolean success) {
        // A failed or cancelled password entry does nothing, so the popup's own handling decides
        // what the user sees.
        if(success){
            AppDepositeMoney(pwd);
        }
    }

    /**
     * Starts empty and is replaced by the server's card list in toAppDeposite. It must stay the
     * same list the adapter shows, or clearing selections in the click handler would miss rows.
     */
    List<BankListM.ResultObjBean.BankCardListBean> mList=new ArrayList<>();
    class BankListAdapter extends BaseQuickAdapter<BankListM.ResultObjBean.BankCardListBean, BaseViewHolder> {

        public BankListAdapter(int layoutResId, @Nullable List<BankListM.ResultObjBean.BankCardListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BankListM.ResultObjBean.BankCardListBean item) {
            baseViewHolder.setText(R.id.tv_name,item.getOpenbank());
            // In this adapter, setGone with true makes the view visible and false sets it GONE. So
            // the tick shows only on the checked card.
            if(item.isCheck()){
                baseViewHolder.setGone(R.id.iv_select,true);
            }else {
                baseViewHolder.setGone(R.id.iv_select,false);
            }

            // The header view is hidden on the first row and shown on every later row, so it
            // separates each card from the one above.
            if(baseViewHolder.getLayoutPosition()==0){
                baseViewHolder.setGone(R.id.view_header,false);
            }else {
                baseViewHolder.setGone(R.id.view_header,true);
            }
            // Keeps at most one card checked: all rows are cleared, the tapped one is set, and it
            // is stored as bankCardBean for submission. notifyDataSetChanged then rebinds every
            // row so the old tick disappears.
            baseViewHolder.itemView.setOnClickListener(view -> {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }
                item.setCheck(true);
                bankCardBean=item;
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Stays null until a row is tapped. onViewClicked refuses to open the password popup while it
     * is null, which is what keeps AppDepositeMoney from reading a null card.
     */
    BankListM.ResultObjBean.BankCardListBean bankCardBean;
    @Override
    public void onForgetPasswordClickListener() {
        // This leaves for SetPayPwdActivity and also finishes this screen, so the user returns to
        // a fresh withdrawal page rather than to this one.
        startActivity(new Intent(this,SetPayPwdActivity.class));
        menuWindow.dismiss();
        finish();
    }

    /**
     * Requires bankCardBean to be set, which onViewClicked guarantees. The login id and ticket
     * come from stored preferences, and the password is passed through Md5Util.md5Encode before it
     * is sent.
     */
    private void AppDepositeMoney(String pwd) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/money/AppDepositeMoney", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("cardid", bankCardBean.getId())
                .add("depositmoney", etMoney.getText().toString())
                .add("paypassword", Md5Util.md5Encode(pwd));
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String resultMessage) {
                super.onFinally(jsonObject, resultCode, resultMessage);
                // Only "000" counts as success. The EventBus event lets other screens refresh
                // before this one closes. Any other code clears the amount, which through
                // onTextChanged disables commit until a new amount is typed.
                if ("000".equals(resultCode)) {
                    showToast("提现成功");
                    EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                    finish();
                } else {
                    showToast("提现失败");
                    etMoney.setText("");
                }
            }

            @Override
            public void doWork(Object result, String resultCode) {

            }
        }, true);
    }
    /**
     * 可提现银行卡列表
     */
    private void toAppDeposite() {
        // Loads the withdrawable cards and the balance. The listener is given BankListM.class, and
        // doWork casts its result to BankListM.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/money/toAppDeposite", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
        ;
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, BankListM.class) {
            @Override
            public void doWork(Object o, String resultCode) {
                BankListM bankListM=(BankListM) o;
                // The reply is used only when the code is "000" and resultObj is present.
                // Otherwise the list and the balance keep what they already show.
                if(resultCode.equals("000")&& bankListM.getResultObj()!=null){
                    // mList is replaced even when the reply's list is null, but the adapter is
                    // handed the list only when it is non-null.
                    mList=bankListM.getResultObj().getBankCardList();
                    if(mList!=null){
                        adapter.setNewData(mList);
                    }
                    balance=bankListM.getResultObj().getBalance();
                    // An empty balance leaves the previous text in place, so the balance that
                    // onViewClicked parses is never blanked here.
                    if(!CommonUtil.isEmpty(balance))tvBalanceMoney.setText(balance);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String resultMessage) {
                super.onFinally(jsonObject, resultCode, resultMessage);
                // A "-1" code shows the server's own message; other non-success codes pass
                // silently here.
                if(resultCode.equals("-1")){
                    showToast(resultMessage);
                }
            }
        }, true);
    }

    /**
     * Holds the parsed toAppDeposite reply. The screen reads only resultObj, which carries the
     * balance string and the card list.
     */
    private   class BankListM {

        private String resultCode;
        private String message;
        private ResultObjBean resultObj;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ResultObjBean getResultObj() {
            return resultObj;
        }

        public void setResultObj(ResultObjBean resultObj) {
            this.resultObj = resultObj;
        }

        public class ResultObjBean {

            private String balance;
            private List<BankCardListBean> bankCardList;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public List<BankCardListBean> getBankCardList() {
                return bankCardList;
            }

            public void setBankCardList(List<BankCardListBean> bankCardList) {
                this.bankCardList = bankCardList;
            }

            public class BankCardListBean {

                private String cardnum;
                private String id;
                private String openbank;
                private String openname;
                private String usertype;
                private long create_date;
                private String loginid;

                /**
                 * Selection flag for the list. Only the adapter's click handler sets it, clearing
                 * every other row first.
                 */
                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                private  boolean isCheck;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOpenname() {
                    return openname;
                }

                public void setOpenname(String openname) {
                    this.openname = openname;
                }

                public String getOpenbank() {
                    return openbank;
                }

                public void setOpenbank(String openbank) {
                    this.openbank = openbank;
                }

                public long getCreate_date() {
                    return create_date;
                }

                public void setCreate_date(long create_date) {
                    this.create_date = create_date;
                }

                public String getCardnum() {
                    return cardnum;
                }

                public void setCardnum(String cardnum) {
                    this.cardnum = cardnum;
                }

                public String getUsertype() {
                    return usertype;
                }

                public void setUsertype(String usertype) {
                    this.usertype = usertype;
                }

                public String getLoginid() {
                    return loginid;
                }

                public void setLoginid(String loginid) {
                    this.loginid = loginid;
                }
            }
        }
    }
}
