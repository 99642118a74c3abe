/*
 * Shows one shop album's photos in a three-column grid and lets the user add and delete them. The
 * fragment argument either selects the "全部" mode, which shows the URL list passed in, or gives an
 * album type id whose photos are loaded from the server into parallel URL and id lists. Picked
 * files are uploaded one request at a time, and each returned URL is saved to the album through
 * addPhoto with type "1". A delete sends the photo's id through the same call with type "2". After
 * either save, the list is reloaded through initData and the host activity is notified.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import fentavan.unpdsb.Adapter.EditPhotoAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.PhotoSortOneD;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.api.RetrofitService;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopPhotoAlbumFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Album type id sent as both "id" and "busAlbumTypeId", or the "全部" value that switches to the
     * passed-in list.
     */
    private String mParam1;
    /**
     * Photo URLs handed to the adapter; kept as the same list object so later clear-and-refill
     * changes can be shown with notifyDataSetChanged.
     */
    private ArrayList<String> mParam2 = new ArrayList<>();
    private RecyclerView rvCircle;
    private View view;
    private Request<String> mRequest;
    /**
     * Set in onAttach only when the host activity implements OnNotifyActivity; it stays null
     * otherwise.
     */
    private OnNotifyActivity notifyActivity;
    private Button btnUpdata;
    protected CompositeSubscription mCompositeSubscription;
    protected RetrofitService retrofitService;
    private EditPhotoAdapter adapter;
    /**
     * Photo ids to remove, sent comma-joined as "delPhotos"; refilled before each save.
     */
    private ArrayList<String> delList = new ArrayList<>();
    /**
     * Ids in the same order as mParam2's URLs, so an adapter position also indexes the matching id
     * here.
     */
    private ArrayList<String> idList = new ArrayList<>();
    /**
     * Uploaded URLs to add, sent comma-joined as "addPhotos".
     */
    private ArrayList<String> addList = new ArrayList<>();

    //在activity中实现这个接口，进行相应的操作
    public interface OnNotifyActivity {
        void notifyAct();
    }

    public ShopPhotoAlbumFragment() {
    }

    /**
     * Packs the album selector and the initial URL list into the arguments bundle, which onCreate
     * reads back.
     */
    public static ShopPhotoAlbumFragment newInstance(String param1, ArrayList<String> param2) {
        ShopPhotoAlbumFragment fragment = new ShopPhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putStringArrayList(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the view is created again the same view is returned
        // and the data is not reloaded.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_circle, container, false);
            rvCircle = (RecyclerView) view.findViewById(R.id.rv_circle);
            btnUpdata = (Button) view.findViewById(R.id.btn_updata);
            btnUpdata.setOnClickListener(v -> {
            });
            // The update button is hidden and its click listener does nothing, so saves happen
            // only through uploads and deletes.
            btnUpdata.setVisibility(View.GONE);

            retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
            // The service and subscription holder are created before initData, which uses both;
            // onDestroy unsubscribes this holder.
            mCompositeSubscription = new CompositeSubscription();
            initData();
        }
        return view;
    }

    private void initData() {
        // The "全部" mode shows the URL list from the arguments without a request and passes isAll
        // as true to the adapter.
        if (mParam1.equals("全部")) {
            setAdapter(mParam2, true);
            btnUpdata.setVisibility(View.GONE);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", mParam1);
            mCompositeSubscription.add(retrofitService.photoSortWhich(CommonUtil.getHeardsMap(getActivity()), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSortOneD>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("加载失败");
                        }

                        @Override
                        public void onNext(PhotoSortOneD photoSort) {
                            // Both lists are cleared and refilled in step, so entry i of mParam2
                            // and entry i of idList describe the same photo.
                            ArrayList<PhotoSortOneD.ResultObjBean.ImgsBean> imgs = photoSort.getResultObj().getImgs();
                            int size = imgs.size();
                            mParam2.clear();
                            idList.clear();
                            for (int i = 0; i < size; i++) {
                                mParam2.add(imgs.get(i).getUrl());
                                idList.add(imgs.get(i).getId());
                                Log.d("aaaaaaaaaa", mParam1 + " " + imgs.get(i).getId());
                            }

                            setAdapter(mParam2, false);
                        }
                    })
            );
        }
    }

    /**
     * The one-element Integer list is passed to EditPhotoAdapter as it stands. The adapter is
     * built once with a three-column vertical grid; later calls only notify it, because mParam2 is
     * refilled in place. The two listeners are set again on every call.
     */
    private void setAdapter(ArrayList<String> imgList, boolean isAll) {
        ArrayList<Integer> list1 = new ArrayList<Integer>();
        list1.add(1);
        if (adapter == null) {
            //将上传的图片和从网络加载的图片传过去
            adapter = new EditPhotoAdapter(getActivity(), list1, imgList, isAll);
            rvCircle.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
            rvCircle.setAdapter(adapter);
        } else {
            //将imgsList传给适配器，进行页面的刷新
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new EditPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Only position 0 opens the picker, limited to the room left under nine photos:
                // with 4 images shown, 9 - 4 = 5 can be picked.
                if (position == 0) {
                    toSelectPhoto(9 - imgList.size());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapter.setOnItemDelListener(new EditPhotoAdapter.OnItemDelListener() {

            @Override
            public void onItemDel(int position) {
                // Both lists are cleared first so the save request carries only this one deletion.
                addList.clear();
                delList.clear();

                delList.add(idList.get(position));
                //对delList作出处理
                addPhoto("2");
            }
        });
    }

    //预览图片并添加到容器中
    private void toSelectPhoto(int i) {
        // Starts the picker with the fragment as the result target, so the chosen paths come back
        // through this fragment's onActivityResult.
        PhotoPicker.builder()
                .setPhotoCount(i)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(getActivity(), this, PhotoPicker.REQUEST_CODE);
    }

    //获取到选择的图片的路径的集合
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker's request code is handled; a cancelled pick
        // does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE ) {
            if (data != null) {
                ArrayList<String> picturePaths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                int size = picturePaths.size();
                if (size > 0) {
                    // Each file gets its own upload request, and each success then triggers its
                    // own save call.
                    for (int i = 0; i < size; i++) {
                        File file = new File(picturePaths.get(i));
                        upPhotos(file);
                    }
                } else {
                    Toast.makeText(getActivity(), "需上传的图片为空", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnNotifyActivity) {
            notifyActivity = (OnNotifyActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getArguments().getString(ARG_PARAM1);
        // The URL list is taken from the arguments only in "全部" mode; otherwise mParam2 stays
        // empty until initData loads it.
        if (mParam1.equals("全部")) {
            mParam2 = getArguments().getStringArrayList(ARG_PARAM2);
        }
    }

    //上传图片，图片路径，从文件得到图片路径
    private void upPhotos(File file) {
        // Collects this single upload's returned URL so onFinally can tell whether the upload
        // produced anything to save.
        final ArrayList<String> urlList = new ArrayList<>();
        // Multipart POST that sends the login id and ticket from preferences and the terminal as
        // headers, with the file in the "image" field.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object response, String resultCode) {
                UpLoadHeadImgM upLoadHeadImgM = (UpLoadHeadImgM) response;
                urlList.add(upLoadHeadImgM.getResultObj().getUrls());
                // addList and delList are cleared so the save request sent next carries only this upload's url.
                addList.clear();
                delList.clear();
                addList.add(upLoadHeadImgM.getResultObj().getUrls());
            }

            @Override
            public void onFinally(JSONObject resultObject, String code, String message) {
                super.onFinally(resultObject, code, message);
                // A "-1" code shows the server's message; the URL list is still merged below, and
                // it is empty unless doWork ran.
                if (code.equals("-1")) {
                    showToast(message);
                }
                mParam2.addAll(urlList);
                //将上传的图片保存到服务器
                if (!urlList.isEmpty()) {
                    // Saves only when doWork recorded a URL, so a failed upload sends no album
                    // change.
                    addPhoto("1");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending load and save responses from reaching the observers after
        // the fragment is destroyed.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Sends the pending additions and deletions in one request; type "1" marks an add and type "2"
     * a delete. It stops with a toast when both lists are empty.
     */
    private void addPhoto(String type) {
        if (delList.size() == 0 && addList.size() == 0) {
            Toast.makeText(getActivity(), "没有增加或删除图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("busAlbumTypeId", mParam1);
        map.put("delPhotos", editString(delList));
        map.put("addPhotos", editString(addList));
        map.put("type", type);
        mCompositeSubscription.add(retrofitService.photoSortDelPhoto(CommonUtil.getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("bbb" + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The raw body is parsed by hand, and only "000" counts as success for
                            // resultCode.
                            String differstr = responseBody.string();
                            JSONObject jsondifferstr = new JSONObject(differstr);
                            String resultCode = jsondifferstr.getString("resultCode");

                            if (!resultCode.equals("000")) {
                                if (type.equals("1")) {
                                    showToast("添加失败");
                                }
                                if (type.equals("2")) {
                                    showToast("删除失败");
                                }
                            }
                            // The list is cleared and reloaded whatever the result code was, so
                            // the grid shows the server's current state after a failed save too.
                            mParam2.clear();
                            initData();
                            //在Activity中更新咱们刷新界面
                            notifyActivity.notifyAct();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );

    }


    /**
     * Joins the entries with commas and no trailing separator: ["a","b","c"] gives "a,b,c", and an
     * empty list gives an empty string.
     */
    private String editString(List<String> photos) {
        StringBuilder sb = new StringBuilder();
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                sb.append(photos.get(i)).append(",");
            } else {
                sb.append(photos.get(i));
            }
        }
        return sb.toString();
    }
}
