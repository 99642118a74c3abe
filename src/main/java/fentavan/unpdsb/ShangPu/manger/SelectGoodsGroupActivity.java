/*
 * Lets the user pick one of the shop's goods groups and returns the pick to the calling activity.
 * onCreate reads the current group id from the classid extra, sets up the list and requests the
 * groups. The response fills mData and checks the row whose id matches classid. Tapping a group's
 * name sends its id and name back with RESULT_OK and closes the screen.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import fentavan.unpdsb.Model.ShopGoodsGroupM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class SelectGoodsGroupActivity extends BaseActivity {

    @BindView(R.id.rl_goodsGroup)
    RecyclerView rlGoodsGroup;
    private List<ShopGoodsGroupM.ResultObjBean> mData = new ArrayList<>();
    private GoodsGroupAdapter goodsGroupAdapter;
    private Request<String> mRequest;
    /**
     * Id of the group the caller has already chosen; it is never null after onCreate, so the
     * equals call in the response handler cannot throw on it.
     */
    private String classid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods_group);

        ButterKnife.bind(this);
        changeTitle("选择商品分组", true);

        // A missing extra yields null and is turned into an empty string.
        classid = getIntent().getStringExtra("classid");
        if (classid == null) {
            classid = "";
        }

        // The adapter is attached before the request so the reply only has to refill mData and
        // notify.
        goodsGroupAdapter = new GoodsGroupAdapter(mData);
        rlGoodsGroup.setAdapter(goodsGroupAdapter);
        rlGoodsGroup.setLayoutManager(new LinearLayoutManager(this));
        queryShopGroupInfo();
    }

    /**
     * Posts with the stored login headers and parses the reply into ShopGoodsGroupM; only code
     * "000" updates the list.
     */
    private void queryShopGroupInfo() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/queryShopGroupInfo", RequestMethod.POST);

        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal",Api.loginTerminal);

        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<Object>(this, true, ShopGoodsGroupM.class) {

            @Override
            public void doWork(Object o, String code) {
                if (code.equals("000")) {
                    ShopGoodsGroupM groupMList = (ShopGoodsGroupM) o;
                    mData.clear();
                    mData.addAll(groupMList.getResultObj());
                    // mark the group that is currently selected
                    for (int i = 0; i < mData.size(); i++) {
                        // classid is the receiver, so a null group id just fails the match; with
                        // classid "12", only the group whose id is "12" gets checked.
                        if (classid.equals(mData.get(i).getId())){
                            mData.get(i).setCheck(true);
                        }

                    }
                    goodsGroupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, String message) {
                super.onFinally(jsonObject, code, message);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);


    }

    /**
     * Shows each group as its name with its goods count, plus a checkbox reflecting the current
     * selection.
     */
    public class GoodsGroupAdapter extends BaseQuickAdapter<ShopGoodsGroupM.ResultObjBean, BaseViewHolder> {

        public GoodsGroupAdapter(@Nullable List<ShopGoodsGroupM.ResultObjBean> mData) {
            super(R.layout.item_goods_guanli_group, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShopGoodsGroupM.ResultObjBean item) {
            TextView textView=helper.getView(R.id.tv_groupName);
            CheckBox checkBox=helper.getView(R.id.rb_chose);
            // The checkbox only displays the check flag; it gets no listener here, so picking
            // happens through the name.
            checkBox.setChecked(item.isCheck());

            // The label is the name followed by the count in brackets; for example, a group
            // "Drinks" with 12 goods reads "Drinks(12)".
            helper.setText(R.id.tv_groupName,item.getName()+"("+item.getGoodsNum()+")");

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result intent carries classid and groupname, which the caller reads once
                    // this activity finishes.
                    Intent intent = new Intent();
                    intent.putExtra("classid",item.getId());
                    intent.putExtra("groupname",item.getName());
                    setResult(RESULT_OK,intent);
                    finish();

                }
            });

        }
    }



}
