/*
 * Shows technicians as swipeable pages in a ViewPager, one inflated page per technician returned
 * by the list request. onCreate binds the views, attaches the pager adapter and calls loadPage;
 * because lstView starts empty, that call fetches server page 1. Each successful response replaces
 * or extends jishiData, initViews inflates and fills a page for every entry and appends it to
 * lstView, and the adapter then refreshes from lstView. A page's follow button opens a login
 * dialog unless the stored isLogin flag is true; otherwise setIfFollow sends the follow request
 * and changes that page's icon.
 */
package fentavan.unpdsb.Fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.Adapter.JishiTagAdapter;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Model.RiderCommentM;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JishiListActivity extends BaseActivity {

    /**
     * Starts at 1 as the server page number; loadPage compares it with the number of built pages,
     * and the pager listener later overwrites it with the selected page's position.
     */
    int  pageNo=1;
    /**
     * Holds the page views in display order; the adapter reads its size and items, and setIfFollow
     * finds a page here by index.
     */
    private List<View> lstView;

    private static final int LoadMore=0;
    private static final int Refresh=1;

    private ViewPagerAdapter adapter;

    private ImageView ivHeadImg; //技师头像
    private TextView tvName; //技师姓名
    private TextView tvDistance; //与技师距离
    private MaterialRatingBar ratingNear;//技师星级


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    View view;
    private String citycode;
    private boolean ifShow = true;
    private List<String> shopIds = new ArrayList<>();//门店id 列表
    private TextView jishi_fenlei, btn_yuyue,sales;
    List<RiderCommentM.ResultObjBean> commentList = new ArrayList<>();
    private TextView rider_desc;
    private RecyclerView rl_tag;
    private TextView tvRoadMoney;
    private GridView gvRiderTag;

    private String tologinid = "";
    private String title = "";
    private LinearLayout llRoadMoney;
    /**
     * Technician records from the server; page 1 replaces the list and any later page is appended
     * to it.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    /**
     * Shown when a not-logged-in user taps follow; its only button leads to the login screen.
     */
    private NormalDialog dialog;

    private LinearLayout guanzhu;
    private TextView collected;
    private LinearLayout choice;
    private ImageView xuanzeimg;
    private ImageView guanzhuimg;
    /**
     * Login id passed in by the caller; the page whose technician has this loginid gets the chosen
     * icon.
     */
    private String jishiid="";
    private TextView yuyue_time;
    private LinearLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishilist);
        // Read before any page is built, because initViews compares each technician against it.
        jishiid=getIntent().getStringExtra("jishiid");
        ButterKnife.bind(this);


        lstView=new ArrayList<>();

        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(view -> finish());
        tvTitle.setVisibility(view.VISIBLE);
        tvTitle.setText("技师列表");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        adapter=new ViewPagerAdapter();
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new OnPagerChangeListener());

        // Runs after the adapter is attached, so notifyDataSetChanged in the response handler has
        // an adapter to refresh.
        loadPage();

        dialog = new NormalDialog(this);

        BounceTopEnter bas_in = new BounceTopEnter();

        // Together with setCanceledOnTouchOutside(false), this leaves the button as the only way
        // to close the dialog.
        dialog.setCancelable(false);
        dialog.isTitleShow(true)
                .btnNum(1)
                .content("世界很大  上车才能去看看")
                .contentGravity(Gravity.CENTER)
                .btnText("去登录")
                .showAnim(bas_in)
                .setCanceledOnTouchOutside(false);// 点击外边不让Dialog消失性
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Clears the stored login flag before opening LoginActivity with Param.Login set
                // to "1".
                PreferencesUtils.putBoolean(JishiListActivity.this, "isLogin", false);
                Intent loginIntent = new Intent(JishiListActivity.this, LoginActivity.class);
                loginIntent.putExtra(Param.Login, "1");
                startActivity(loginIntent);
            }
        });


    }




    /**
     * Sends nothing when Constans.lng is empty, so no page is built and the pager stays blank.
     */
    public void fetchJishiNeed(int pageNo) {

        if (!CommonUtil.isEmpty(Constans.lng)) {
            citycode = CommonUtil.getCityCode(Constans.city, JishiListActivity.this);
            Map map = new HashMap<>();
            map.put("longitude", Constans.lng);
            map.put("latitude", Constans.lat);
            map.put("pageNo", pageNo + "");
            // Asks for 10 technicians per server page.
            map.put("pageSize", "10");
            map.put("citycode", citycode);
            map.put("checkedcitycode", Constans.checkedcitycode);
            map.put("districtcode", Constans.distcode);
            map.put("checkddistrictcode", Constans.checkeddistrictcode);
            map.put("projectid", "");
            map.put("paixusel", "1");
            map.put("selType", "");
            // HashMap.put replaces the earlier value, so the request carries paixusel "0".
            map.put("paixusel", "0");
            map.put("shaixuanservice", "");//服务id
            map.put("shaixuandistance", "");
            map.put("shaixuansex", "-1");
            map.put("istuijian", "0");
            Observer<RiderLevelData> observer = new Observer<RiderLevelData>() {

                @Override
                public void onCompleted() {
                    Log.i("jishifragments", "onCompleted: " + pageNo);
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("jishifragments", "onError: " + e);
                    e.printStackTrace();
                    showToast("加载失败");
                }

                @Override
                public void onNext(RiderLevelData data) {
                    Log.i("jishifragments", "onNext: " + data);
                    // This pageNo is the method parameter, not the field: page 1 replaces
                    // jishiData, while page 2 adds its records to the end.
                    if (pageNo == 1) {
                        jishiData = data.getResultObj().getJishis();
                    }else {
                        jishiData.addAll(data.getResultObj().getJishis());
                    }
                    initViews();
                    adapter.notifyDataSetChanged();
                }
            };

            // The request runs on the io scheduler and its callbacks arrive on the main thread,
            // where initViews touches views; the subscription is added to the activity's composite
            // subscription.
            mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(this), map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer));
        }
    }

    /**
     * Inflates a new page for each entry in jishiData and appends it to lstView without clearing
     * lstView first; i tracks the entry's index alongside the loop.
     */
    private void initViews() {
        int i=0;
        for (RiderLevelData.ResultObjBean.JishiBean bean : jishiData) {
            // No parent is passed, so the page stays detached until the pager adapter adds it to
            // its container.
            View view = LayoutInflater.from(this).inflate(R.layout.page, null);
            ivHeadImg = (ImageView) view.findViewById(R.id.iv_shop_avatar);  //技师头像
            tvName = (TextView) view.findViewById(R.id.tv_shop_name);//技师名字
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);//与技师的距离
            jishi_fenlei = (TextView) view.findViewById(R.id.jishi_fenlei);//性别
            yuyue_time = (TextView) view.findViewById(R.id.yuyue_time);//预约时间
            sales = (TextView) view.findViewById(R.id.sales);//技师销量
            tabLayout = (LinearLayout) view.findViewById(R.id.tabLayout);

            btn_yuyue = (TextView) view.findViewById(R.id.btn_yuyue);//预约按钮
            rider_desc = (TextView) view.findViewById(R.id.rider_desc);//技师描述
            ratingNear = (MaterialRatingBar)view.findViewById(R.id.ratting_sy_near);//星级
            rl_tag = (RecyclerView) view.findViewById(R.id.rl_tag);//标签
            tvRoadMoney = (TextView) view.findViewById(R.id.tv_road_money);
            gvRiderTag = (GridView) view.findViewById(R.id.rider_tag);
            llRoadMoney = (LinearLayout) view.findViewById(R.id.ll_road_money);

            collected = (TextView) view.findViewById(R.id.collected);//被收藏的人数
            guanzhu = (LinearLayout) view.findViewById(R.id.guanzhu);//关注
            guanzhuimg = (ImageView) view.findViewById(R.id.guanzhuimg);//关注图标
            choice = (LinearLayout) view.findViewById(R.id.xuanze);//选择
            xuanzeimg = (ImageView) view.findViewById(R.id.xuanzeimg);//选择图标



            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);//图片加载出来前，显示的图片
            Glide.with(baseContent).load(jishiData.get(i).getHeadimg() + "").apply(options).into(ivHeadImg);//技师头像url


            // A null or empty star level shows as 5 stars, for example "" becomes 5.0; text that
            // is not numeric makes Float.valueOf throw.
            ratingNear.setRating(Float.valueOf((jishiData.get(i).getStarlevel() != null && !jishiData.get(i).getStarlevel().isEmpty()) ? jishiData.get(i).getStarlevel(): "5"));//星级
            tvName.setText(jishiData.get(i).getNickname());//技师姓名
            String distance = jishiData.get(i).getCdistance();//距离
            //获取距离
            distance = ( distance == null ? "" : (distance + "KM"));
            tvDistance.setText(distance);//与技师距离
            sales.setText(jishiData.get(i).getSaleOrders());//接单量
            String rdesc=jishiData.get(i).getLifeintroduce();
            if(rdesc==null){
                rdesc="";
            }
            // Descriptions are cut to their first 30 characters, so a 45-character text shows only
            // characters 0 to 29.
            if(rdesc.length()>30){
                rdesc=rdesc.substring(0,30);
            }
            rider_desc.setText(rdesc);//技师描述

            Drawable drawable;
            // A missing or empty sex value counts as 0 and shows the nan icon. Any other number shows nv,
            // and non-numeric text throws.
            int sex = Integer.parseInt(((jishiData.get(i).getSex() == null || jishiData.get(i).getSex().isEmpty())?"0":jishiData.get(i).getSex()));
            if(sex==0){
                drawable= getResources().getDrawable(R.mipmap.nan);
            }else{
                drawable= getResources().getDrawable(R.mipmap.nv);
            }
            // setCompoundDrawables uses the drawable's own bounds, so without this step the icon
            // would have no size and would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            jishi_fenlei.setCompoundDrawables(drawable,null,null,null);
            collected.setText(jishiData.get(i).getCountcollection());//技师被收藏的次数

            //标签展示
            String usertag=jishiData.get(i).getUsertag();

            // Tags arrive as one comma-separated string, so "a,b,c" fills the grid with three
            // tags; a null or empty string leaves the grid without an adapter.
            if (usertag!=null){
                if (!usertag.isEmpty()){
                    String[] usertaginfo=usertag.split(",");
                    JishiTagAdapter mAdapter=new JishiTagAdapter(this,usertaginfo);
                    gvRiderTag.setAdapter(mAdapter);
                }
            }


                // The technician chosen by the caller's jishiid extra gets the chosen icon, and
                // every other page gets the unchosen one.
                String loginid=jishiData.get(i).getLoginid();
                if (loginid.equals(jishiid)){
                xuanzeimg.setImageResource(R.mipmap.ichoice);
            }else {
                xuanzeimg.setImageResource(R.mipmap.inochoice);
            }



            String distance1 = jishiData.get(i).getDistance();

            // Opens the detail screen for this page's technician, passing the loginid and distance
            // captured for this loop pass.
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(baseContent, JishiinfoActivity.class).putExtra("jishiid", loginid)
                            .putExtra("issel", 0).putExtra("orderid", "0")
                            .putExtra("projectid", "")
                            .putExtra("istoorder", 0)
                            .putExtra("distance", distance1));
                }
            });
            String realjsid=jishiData.get(i).getGuid();

            // The anonymous listener needs an effectively final copy of the loop index;
            // setIfFollow uses this index to find the page in lstView.
            int finalI1 = i;
            guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Users whose isLogin flag is not true only get the login dialog; a follow
                    // request is sent only when CommonUtil.isFastClick returns true.
                    if (!PreferencesUtils.getBoolean(JishiListActivity.this, "isLogin", false)) {
                        dialog.show();
                    } else {
                        if (CommonUtil.isFastClick()){
                            setIfFollow("0",realjsid, finalI1);
                        }
                    }
                }
            });

            TextView tvPage = (TextView) view.findViewById(R.id.tv_page);
            lstView.add(view);
            i++;
        }
    }

    /**
     * Clears the login flag and opens LoginActivity with Param.Login "1", the same steps the
     * dialog button runs.
     */
    private void gotoLoainActivity() {
        PreferencesUtils.putBoolean(baseContent, "isLogin", false);
        Intent loginIntent = new Intent(baseContent, LoginActivity.class);
        loginIntent.putExtra(Param.Login, "1");
        startActivity(loginIntent);
    }
    //关注技师
    private void setIfFollow(String s, String jishiids, Integer i) {

        Map<String, String> map = new HashMap<>();

        // An s of "0" sends type "1", and any other value sends type "0"; the follow button passes
        // "0".
        if (s.equals("0"))
        {
            map.put("type", "1");
        }
        else

        {
            map.put("type", "0");
        }


        map.put("jishiid", jishiids);



        Observer<ResponseBody> observer = new Observer<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d(e.toString());
                showToast("关注失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                // On success the heart icon of the page at index i in lstView switches to the
                // liked image; the icon is not changed again afterwards.
                ImageView v=(ImageView) lstView.get(i).findViewById(R.id.guanzhuimg);//关注技师
                v.setImageResource(R.mipmap.ilike);//喜欢图标

                showToast("已关注");

            }
        };
        mCompositeSubscription.add(retrofitService.followJishi(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));

    }



    /**
     * On the first call pageNo is 1 and lstView is empty, so 1 > 0 and page 1 is fetched; once
     * pages exist, the pages are rebuilt from jishiData.
     */
    private void loadPage(){

        if(pageNo>lstView.size())
        {
            fetchJishiNeed(pageNo);
        }else {
           initViews();
        }
    }
    private void loadNextPage(){
        // Always requests server page 2, whatever the current page number is.
        pageNo=2;
        fetchJishiNeed(pageNo);
    }

    private void loadPrePage(){
        pageNo=pageNo;
    }


    /**
     * Each page is a ready-built view from lstView, and instantiateItem returns that view as the
     * page key, which is why isViewFromObject only has to compare references.
     */
    class ViewPagerAdapter extends PagerAdapter {


        @Override //viewpager中的组件数量
        public int getCount() {
            return lstView.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(lstView.get(position));
            return lstView.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(lstView.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }



    class OnPagerChangeListener implements ViewPager.OnPageChangeListener {
        public OnPagerChangeListener() {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Stores the zero-based position of the selected page, so after swiping to the third
            // page pageNo is 2.
            pageNo=arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            Log.i("TAG", "onPageScrolled: ");
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            Log.i("TAG", "onPageScrollStateChanged: ");
        }
    }
}
