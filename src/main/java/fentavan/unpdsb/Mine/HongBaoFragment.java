/*
 * Lists red packet records in a RecyclerView for one type value passed through newInstance.
 * onCreate reads that type from the arguments. onCreateView inflates the layout once, creates the
 * service and the subscription holder, and starts one request: type "1" goes through
 * initDataReceive and any other value through initData. Each response builds a fresh adapter over
 * its resultObj and sets it on the list. onDestroy unsubscribes every pending request.
 */
package fentavan.unpdsb.Mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Mine.adapter.HongBaoAdaper;
import fentavan.unpdsb.Mine.adapter.HongBaoReceiverAdaper;
import fentavan.unpdsb.Model.HongBaoListD;
import fentavan.unpdsb.Model.ReceiveHongbaoData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.api.RetrofitService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HongBaoFragment extends BaseFragment {

  /**
   * The argument key shared by newInstance and onCreate.
   */
  private static final String ARG_TYPE = "type";
  private String type;

  private View view;
  private RecyclerView recyclerView;
  private HongBaoAdaper adaper;
  private HongBaoReceiverAdaper adaper1;
  private HongBaoListD hongBaoListD;
  private RetrofitService retrofitService;
  private CompositeSubscription mCompositeSubscription;

  /**
   * Passing type through the arguments Bundle lets onCreate read it back when the fragment is
   * recreated.
   */
  public static HongBaoFragment newInstance(String type) {
    HongBaoFragment fragment = new HongBaoFragment();
    Bundle args = new Bundle();
    args.putString(ARG_TYPE, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getString(ARG_TYPE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The inflated view is cached, so a repeated onCreateView returns it without a second request.
    // type must already be set by onCreate, because equals is called on it.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_item_list, container, false);
      retrofitService = RetrofitHelper.getInstance(getActivity())
          .getServer();
      mCompositeSubscription = new CompositeSubscription();
      recyclerView = view.findViewById(R.id.list);
      if (type.equals("1")) {
        // Both paths ask for the year 2018 only.
        initDataReceive("2018");
      } else {
        initData("2018");
      }
    }
    return view;
  }

  public void initData(String year) {
    Map<String, String> params = new HashMap<>();
    params.put("type", type);
    params.put("year", year);
    // The login id comes from preferences and is "" when none is stored.
    params.put("loginid", PreferencesUtils.getString(getActivity(), "loginId", ""));
    mCompositeSubscription.add(retrofitService.hongbaoRedord(CommonUtil.getHeardsMap(getActivity()), params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<HongBaoListD>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Logger.d(e.toString());
          }

          @Override
          public void onNext(HongBaoListD hongBaoListD) {
            // A new adapter and layout manager are set on each response, and the adapter is given
            // resultObj as its row list.
            adaper = new HongBaoAdaper(R.layout.fragment_item2,hongBaoListD.getResultObj());
            Context context = view.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adaper);
            adaper.notifyDataSetChanged();
          }
        }));
  }

  public void initDataReceive(String year) {
    Map<String, String> params = new HashMap<>();
    params.put("type", type);
    params.put("year", year);
    params.put("loginid", PreferencesUtils.getString(getActivity(), "loginId", ""));
    mCompositeSubscription.add(retrofitService.hongbaoRedords(CommonUtil.getHeardsMap(getActivity()), params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ReceiveHongbaoData>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Logger.d(e.toString());
          }

          @Override
          public void onNext(ReceiveHongbaoData hongBaoListD) {
            // Works like initData's onNext, but over ReceiveHongbaoData with HongBaoReceiverAdaper
            // and the same row layout.
            adaper1 = new HongBaoReceiverAdaper(R.layout.fragment_item2,hongBaoListD.getResultObj());
            Context context = view.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adaper1);
            adaper1.notifyDataSetChanged();
          }
        }));
  }

  @Override
  public void onDestroy() {
    // This is null only when onCreateView never ran its first-time branch. Unsubscribing stops
    // results from reaching the views of a destroyed fragment.
    if (mCompositeSubscription != null) {
      mCompositeSubscription.unsubscribe();
    }
    super.onDestroy();
  }
}
