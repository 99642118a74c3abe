/*
 * Shows the details of one red packet. onCreate styles the title bar and requests the packet by
 * the redpacketInfoid intent extra, and a successful response goes from onNext into handle, which
 * fills the header views and the row list. handle chooses one of two Gson models by the shopOrUser
 * flag and copies each detail entry into a HongBaoData row in hongBaoDataList. It then attaches a
 * HongBaoDetailAdapter over that list. Tapping a row opens a chat with that row's user, and the
 * back icon closes the screen.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.netease.nim.uikit.api.NimUIKit;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.HongBaoShopData;
import fentavan.unpdsb.Model.HongBaoUserData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HongBaoDetialActivity extends BaseActivity {
  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.bg_title)
  RelativeLayout bgTitle;
  private HongBaoDetailAdapter adapter;
  /**
   * These are the rows shown by the adapter. The adapter wraps this same list object, so item
   * clicks read the user id from it by position.
   */
  private List<HongBaoData> hongBaoDataList = new ArrayList<>();
  @BindView(R.id.tv_shop_name)
  TextView tvShopName;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hong_bao_detial);
    // Binding must happen before any use of the @BindView fields below, because they are null
    // until then.
    ButterKnife.bind(this);
    // This can be null when the extra is absent, and it goes into the request unchanged.
    String redpacketInfoid =
        getIntent().getStringExtra("redpacketInfoid");
    ivBack.setVisibility(View.VISIBLE);
    tvTitle.setVisibility(View.VISIBLE);
    ivBack.setImageResource(R.mipmap.zhuangtailan_white);
    tvTitle.setTextColor(getResources().getColor(R.color.white));
    tvTitle.setText("红包详情");
    bgTitle.setBackground(getResources().getDrawable(R.color.red));
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    Map<String, String> params = new HashMap<>();
    params.put("redpacketInfoid", redpacketInfoid);
    // Requests page 1 with 10 entries; no other page is requested here.
    params.put("pageNo", "1");
    params.put("pageSize", "10");
    // The call runs on the io scheduler and results are delivered on the main thread, so onNext
    // can touch views. The subscription is kept in mCompositeSubscription.
    mCompositeSubscription.add(retrofitService.hongbaoDetail(CommonUtil.getHeardsMap(this),
        params)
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
              // string() reads the whole body. The outer catch handles read failures, malformed
              // JSON and a missing resultCode alike by printing the stack trace.
              String data = responseBody.string();
              JSONObject jsonObject = new JSONObject(data);
              // Only resultCode "000" passes resultObj to handle; any other code shows the
              // server's message field as a toast.
              if (jsonObject.getString("resultCode").equals("000")) {
                JSONObject object =
                    jsonObject.getJSONObject("resultObj");
                handle(object);
              } else {
                showToast(jsonObject.getString("message"));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }));
  }

  /**
   * shopOrUser "0" selects the user model, which needs a generalUser key; any other value selects
   * the shop model, which needs userShop. If that key is missing, no header or rows are filled,
   * but the adapter is still attached over the list. Only JSONException is caught here, so other
   * runtime failures go up to the catch in onNext.
   */
  private void handle(JSONObject jsonObject) {
    if (jsonObject.has("shopOrUser")) {
      try {
        if (jsonObject.getString("shopOrUser").equals("0")) {
          if (jsonObject.has("generalUser")) {
            Gson gson = new Gson();
            // The whole resultObj is parsed again with Gson, so its JSON keys must match the
            // fields of HongBaoUserData.
            HongBaoUserData data = gson.fromJson(jsonObject.toString(),
                HongBaoUserData.class);
            // The deer image shows while the avatar loads or when it has none.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(this)
                .load(data.getGeneralUser()
                        .getHeadimg())
                .apply(options)
                .into(ivAvatar);
            tvShopName
                .setText(data.getGeneralUser().getName());
            HongBaoUserData.RedPackBean redPack = data.getRedPack();
            tvType.setText(redPack.getNote());
            // For example, alreadycount 3, surpluscount 10, alreadymoney 5.00 and surplusmoney
            // 20.00 give 已领取3/10个，共5.00/20.00元.
            String text = "已领取" + redPack.getAlreadycount() + "/" + redPack.getSurpluscount() +
                "个，" + "共" + redPack.getAlreadymoney() + "/" + redPack.getSurplusmoney() + "元";
            tvCount.setText(text);

            // Each detail entry becomes one row: money, nickname as name, time, loginid as userId
            // and headimg as userImg.
            for (int i = 0; i < data.getDetailList().size(); i++) {
              HongBaoData hongBaoItem = new HongBaoData();
              hongBaoItem.setMoney(data.getDetailList()
                               .get(i)
                               .getMoney());
              hongBaoItem.setName(data.getDetailList()
                               .get(i)
                               .getNickname());
              hongBaoItem.setTime(data.getDetailList()
                               .get(i)
                               .getTime());
              hongBaoItem.setUserId(data.getDetailList().get(i).getLoginid());
              hongBaoItem.setUserImg(data.getDetailList().get(i).getHeadimg());
              hongBaoDataList.add(hongBaoItem);
            }

          }
        } else {
          // The shop branch mirrors the user branch, but the avatar and name come from userShop's
          // shopheadpic and shopname.
          if (jsonObject.has("userShop")) {
            Gson gson = new Gson();
            HongBaoShopData data = gson.fromJson(jsonObject.toString(),
                HongBaoShopData.class);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(this)
                .load(data.getUserShop()
                        .getShopheadpic())
                .apply(options)
                .into(ivAvatar);
            tvShopName
                .setText(data.getUserShop().getShopname());
            HongBaoShopData.RedPackBean redPack = data.getRedPack();
            tvType.setText(redPack.getNote());
            String text = "已领取" + redPack.getAlreadycount() + "/" + redPack.getSurpluscount() +
                "个，" + "共" + redPack.getAlreadymoney() + "/" + redPack.getSurplusmoney() + "元";
            tvCount.setText(text);
            for (int i = 0; i < data.getDetailList().size(); i++) {
              HongBaoData hongBaoItem = new HongBaoData();
              hongBaoItem.setMoney(data.getDetailList()
                               .get(i)
                               .getMoney());
              hongBaoItem.setName(data.getDetailList()
                               .get(i)
                               .getNickname());
              hongBaoItem.setTime(data.getDetailList()
                               .get(i)
                               .getTime());
              hongBaoItem.setUserId(data.getDetailList().get(i).getLoginid());
              hongBaoItem.setUserImg(data.getDetailList().get(i).getHeadimg());
              hongBaoDataList.add(hongBaoItem);
            }
          }
        }
        // A new adapter is created on each call, and it wraps hongBaoDataList itself rather than a
        // copy.
        adapter = new HongBaoDetailAdapter(hongBaoDataList);
        recyclerview.setAdapter(adapter);
        // Starts a one-to-one NimUIKit chat session with the clicked row's userId, which is ""
        // when loginid was absent.
        adapter.setOnItemClickListener(
            (quickAdapter, view, position) -> NimUIKit.startP2PSession(HongBaoDetialActivity.this,
                hongBaoDataList.get(position).getUserId()));
      } catch (JSONException e) {
        e.printStackTrace();
      }

    } else {
      showToast("出错");
    }
  }

  /**
   * Shows each HongBaoData in an item_hongbao_detail row.
   */
  class HongBaoDetailAdapter extends BaseQuickAdapter<HongBaoData, BaseViewHolder> {

    public HongBaoDetailAdapter(@Nullable List<HongBaoData> data) {
      super(R.layout.item_hongbao_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HongBaoData item) {
      RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
      Glide.with(mContext)
          .load(item.getUserImg())
          .apply(options)
          .into((ImageView) helper.getView(R.id.imageView13));
      helper.setText(R.id.tv_name, item.getName());
      helper.setText(R.id.tv_money, item.getMoney());
      helper.setText(R.id.tv_time, item.getTime());
    }

  }

  /**
   * Holds one display row. Every getter returns "" instead of null, so the TextView and Glide
   * calls never receive null.
   */
  class HongBaoData {

    String userImg;
    String userId;

    public String getUserImg() {
      return userImg == null ? "" : userImg;
    }

    public void setUserImg(String userImg) {
      this.userImg = userImg;
    }

    String name;
    String money;
    String time;

    public String getName() {
      return name == null ? "" : name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getMoney() {
      return money == null ? "" : money;
    }

    public void setMoney(String money) {
      this.money = money;
    }

    public String getTime() {
      return time == null ? "" : time;
    }

    public void setTime(String time) {
      this.time = time;
    }

    public String getUserId() {
      return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }
  }

  /**
   * The view binding calls this when the back icon is clicked, and it closes this activity.
   */
  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }
}
