/*
 * Shows one tab of the shop album as a three-column image grid. A fragment tagged "全部" uses the
 * URL list from its arguments, and any other tag is treated as an album id whose images are
 * requested from the server before the grid is filled. Tapping a cell opens an ImageViewDialog at
 * that position over the same list. Views are inflated and data is loaded only on the first
 * onCreateView, so coming back to the tab reuses the cached view and sends no new request.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Adapter.Shop_PhotoAlbum_Adapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.PhotoSortOneD;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.View.ImageViewDialog;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.api.RetrofitService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhotoAlbumFragment extends BaseFragment {

    /**
     * Argument keys: the first holds the tag or album id, the second holds the URL list.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    /**
     * Starts empty so that album tabs can append fetched URLs; for the all tab it is replaced by
     * the list from the arguments.
     */
    private ArrayList<String>  mParam2=new ArrayList<>();
    /**
     * Cached root view. Once it is non-null, later onCreateView calls skip all setup.
     */
    private View view;
    private RecyclerView rvCircle;
    protected RetrofitService retrofitService;
    protected CompositeSubscription mCompositeSubscription;

    public PhotoAlbumFragment() {
        // Required empty public constructor
    }

    /**
     * The values travel in a Bundle, so the framework can rebuild the fragment with the same
     * arguments.
     */
    public static PhotoAlbumFragment newInstance(String param1, ArrayList<String> param2) {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putStringArrayList(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getArguments().getString(ARG_PARAM1);
        // Only the all tab reads the URL list. Album tabs, which PhotoAlbumActivity creates with a
        // null list, keep their empty list.
        if (mParam1.equals("全部")){
            mParam2 = getArguments().getStringArrayList(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            view=inflater.inflate(R.layout.fragment_circle , container , false);
            rvCircle= (RecyclerView) view.findViewById(R.id.rv_circle);
            Button btn_updata= (Button) view.findViewById(R.id.btn_updata);
            // The shared layout's update button has no use in this grid and is hidden.
            btn_updata.setVisibility(View.GONE);

            // The service and the subscription set are created before initData, which needs both
            // for the album request.
            retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
            mCompositeSubscription = new CompositeSubscription();
            initData();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels a pending album request so its result is no longer delivered to this fragment.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initData() {

        // The all tab already has its URLs and sends no request.
        if (mParam1.equals("全部")){
            setAdapter(mParam2);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // In this branch mParam1 holds the album id.
        map.put("id" , mParam1);
        mCompositeSubscription.add(retrofitService.photoSortWhich(CommonUtil.getHeardsMap(getActivity()) , map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoSortOneD>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(PhotoSortOneD data)
                    {
                        ArrayList<PhotoSortOneD.ResultObjBean.ImgsBean> imgs_List =data.getResultObj().getImgs();
                        int imgs_size=imgs_List.size();
                        for (int i=0 ; i< imgs_size;i++){
                            // URLs are appended to mParam2, so the grid and the dialog work on
                            // this same list.
                            mParam2.add(imgs_List.get(i).getUrl());
                        }
                        setAdapter(mParam2);
                    }
                }));
    }

    private void setAdapter(final ArrayList<String> imgList) {

        Shop_PhotoAlbum_Adapter adapter=new Shop_PhotoAlbum_Adapter(getActivity() , R.layout.item_shop_photo , imgList);
        // Three columns with vertical scrolling.
        rvCircle.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        rvCircle.setAdapter(adapter);
        adapter.setOnItemClickListener(new Shop_PhotoAlbum_Adapter.OnItemClickListener()
        {
            // Opens the viewer on imgList, the list the grid was built from, starting at the
            // tapped position.
            @Override
            public void onItemClick(View view, ArrayList<String> dataList, int position)
            {
                // 点击查看大图
               new ImageViewDialog(getActivity() , imgList, position);

            }

            // Long press does nothing.
            @Override
            public void onItemLongClick(View view, int position)
            {

            }
        });
    }

}
