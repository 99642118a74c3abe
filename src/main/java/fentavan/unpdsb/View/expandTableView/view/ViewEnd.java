/*
 * Filter panel that inflates the view_end_new layout into itself and sends taps on its reset and
 * filter buttons to onClick. The selection fields hold the current choices. The adapter callbacks
 * built in initData write tapped positions into them. Filter sends them out through OnBtnListener
 * with which set to 2. Reset puts them back to empty strings and -1 and clears the adapters'
 * marks. A listener must be registered before filter is tapped, and hideInput expects an Activity
 * context.
 */
package fentavan.unpdsb.View.expandTableView.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.CityFilterData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.expandTableView.adapter.TextAdapter;
import fentavan.unpdsb.View.expandTableView.adapter.ViewEndAdapter;
import fentavan.unpdsb.View.expandTableView.adapter.ViewEndDistanceAdapter;

public class ViewEnd extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private OnSelectListener mOnSelectListener;
    private GridView mListView;
    private View view;
    private final String[] items = {};
    private final String[] itemsVaule = {"1", "2", "3", "4", "5", "6"};
    private String mDistance;

    private boolean isVisible = false;

    private TextView tQueding;
    private TextView tChongzhi;

    private TextAdapter adapter;
    private ViewEndDistanceAdapter adapterDistance;
    private ViewEndAdapter adapterService;

    private EditText eMinPrice;
    private EditText eMaxPrice;

    private EditText eMinTime;
    private EditText eMaxTime;

    private OnBtnListener onBtnListener;

    /**
     * Current filter choices: an empty string or -1 means nothing is chosen, and reset restores
     * exactly these values.
     */
    private String shaixuanservice = "";
    private String shaixuandistance = "";
    private Integer shaixuansex = -1;
    private Integer shaixuantype = -1;

    private TextView tvReset;
    private TextView tvFilter;

    public ViewEnd(Context context) {
        super(context);
        init(context);
    }

    public ViewEnd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewEnd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the layout's children children of this
        // RelativeLayout, so initView can look up the buttons with findViewById on this view
        // directly.
        view = inflater.inflate(R.layout.view_end_new, this, true);
        initView(view);
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        eMinPrice = (EditText) view.findViewById(R.id.eMinPrice);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        tvReset.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
    }

    /**
     * Builds the sex and type adapters from string arrays; each item tap stores the tapped
     * position, so filter reports the last tapped position, e.g. tapping the third sex entry sends
     * 2 until reset sets it back to -1.
     */
    private void initData() {
        GridLayoutManager dislayoutManager = new GridLayoutManager(mContext, 1);
        String cityFilerStr = PreferencesUtils.getString(mContext, Constans.INDUS_FILTER);
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds a List
        // of IndusListBean rather than a list of generic maps.
        Type dislisttype = new TypeToken<List<CityFilterData.ResultObjBean.IndusListBean>>() {
        }.getType();
        Gson dgson = new Gson();
        List<CityFilterData.ResultObjBean.IndusListBean> indusFilterBeen = dgson.fromJson(cityFilerStr, dislisttype);

        adapterService = new ViewEndAdapter(mContext, getResources().getStringArray(R.array.filterSexCondition));
        //获取选择的结果
        adapterService.setOnEItemListener(new ViewEndAdapter.OnEItemClickListener() {
            @Override
            public void eItemClickListerer(Integer position, String name) {
                shaixuansex = position;
            }
        });


        GridLayoutManager distlayoutManager = new GridLayoutManager(mContext, 1);

        adapterDistance = new ViewEndDistanceAdapter(mContext, getResources().getStringArray(R.array.filterTypeCondition));
        //获取选择结果
        adapterDistance.setOnEItemListener(new ViewEndDistanceAdapter.OnEItemClickListener() {
            @Override
            public void eItemClickListerer(int position, String name) {
                shaixuantype = position;
            }
        });
    }


    // 设置是否显示
    public void setVisible(boolean isVisible) {
        // Only records the flag; the panel's actual on-screen visibility is not changed here.
        this.isVisible = isVisible;
    }

    // 选中回调
    public interface OnSelectListener {
        public void getValue(String value, String value1);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    public interface OnBtnListener {
        /**
         * which tells the receiver which button fired; this panel sends 2 from the filter button.
         */
        public void setClickListener(int which, String price, String time, String serviceType,Integer type, Integer sex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter:
                Log.i("viewends", "onClick: "+shaixuanservice+"--"+shaixuandistance);
                // Throws NullPointerException if no OnBtnListener was set; the price argument is
                // always empty, followed by distance, service, sex and type in that positional
                // order.
                onBtnListener.setClickListener(2, "", shaixuandistance, shaixuanservice,shaixuansex, shaixuantype);
                break;
            case R.id.tv_reset:
                // Adapters are null until initData has built them, hence the null checks; setNone
                // clears their visible selection so it matches the reset fields.
                shaixuandistance = "";
                shaixuanservice = "";
                shaixuansex = -1;
                shaixuantype = -1;
                if (adapterDistance != null)
                    adapterDistance.setNone();
                if (adapterService != null)
                    adapterService.setNone();
                break;
        }
    }

    public void showInput(EditText et) {
        // Focus is requested first because showSoftInput only opens the keyboard for the view that
        // has focus; SHOW_IMPLICIT asks for the keyboard without forcing it.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The cast throws ClassCastException unless the context is an Activity; peekDecorView
        // returns null when the window has no decor yet, and then nothing is hidden.
        View v = ((Activity)mContext).getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
