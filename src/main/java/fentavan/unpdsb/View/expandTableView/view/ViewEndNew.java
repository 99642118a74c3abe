/*
 * Filter panel that inflates view_end_new2 into itself and collects a sex choice from a radio
 * group plus minimum and maximum distance text. onCheckedChanged keeps the sex field up to date. A
 * tap on the confirm button then reads both distance fields at that moment and sends them through
 * OnBtnListener with which set to 2. sex is -1 until a radio button is checked, and 0 or 1
 * afterwards.
 */
package fentavan.unpdsb.View.expandTableView.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.expandTableView.adapter.TextAdapter;
import fentavan.unpdsb.View.expandTableView.adapter.ViewEndAdapter;
import fentavan.unpdsb.View.expandTableView.adapter.ViewEndDistanceAdapter;

public class ViewEndNew extends RelativeLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Context mContext;
    private OnSelectListener mOnSelectListener;
    private GridView mListView;
    private View view;
    private final String[] items = {};
    private final String[] itemsVaule = {"1", "2", "3", "4", "5", "6"};
    private String mDistance;

    private boolean isVisible = false;

    TextView tQueding;
    private TextAdapter adapter;
    private ViewEndDistanceAdapter adapterDistance;
    private ViewEndAdapter adapterService;
    private OnBtnListener onBtnListener;
    private String shaixuanservice = "";
    private String shaixuandistance = "";
    RadioGroup group;
    private Integer shaixuansex = -1;
    private Integer shaixuantype = -1;
    private int sex;
    EditText eMinDistance, eMaxDistance;
    private String minDistance;
    private String maxDistace;
    private TextView tvReset;
    private TextView tvFilter;

    public ViewEndNew(Context context) {
        super(context);
        init(context);
    }

    public ViewEndNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewEndNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // -1 marks that no sex has been chosen; it is what the confirm button sends if the radio
        // group never changes.
        sex = -1;
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot true adds the layout's views under this RelativeLayout, so the lookups
        // below find them in the inflated tree.
        view = inflater.inflate(R.layout.view_end_new2, this, true);
        group = (RadioGroup) view.findViewById(R.id.rg);
        tQueding = (TextView) view.findViewById(R.id.tQueding);
        eMinDistance= (EditText) view.findViewById(R.id.eMinDistance);
        eMaxDistance= (EditText) view.findViewById(R.id.eMaxDistance);
        // Only the confirm button is routed to onClick and only the group reports check changes;
        // no other view here triggers a callback.
        tQueding.setOnClickListener(this);
        group.setOnCheckedChangeListener(this);
    }

    // 设置是否显示
    public void setVisible(boolean isVisible) {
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
         * which identifies the button; this panel sends 2 and passes the distance fields' text
         * unparsed.
         */
        public void setClickListener(int which, int sex, String minDistance, String maxDistance);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tQueding:
                // The text is taken as typed, so it may be empty or not a number; the listener
                // must be set first or the call below throws NullPointerException.
                minDistance = eMinDistance.getText().toString();
                maxDistace = eMaxDistance.getText().toString();
                onBtnListener.setClickListener(2,sex,minDistance,maxDistace);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the checked id from the stored group, the same group that fired the callback; an
        // id matching neither case, such as -1 after the check is cleared, leaves sex at its
        // previous value.
        switch (this.group.getCheckedRadioButtonId()) {
            case R.id.radioButton_nan:
                sex = 0;
                break;
            case R.id.radioButton_nv:
                sex = 1;
                break;
        }
    }

    public void showInput(EditText et) {
        // Focus comes first because showSoftInput only acts on the focused view; SHOW_IMPLICIT
        // requests the keyboard without forcing it.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Throws ClassCastException unless the context is an Activity; if the window has no decor
        // view yet, nothing is hidden.
        View v = ((Activity)mContext).getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
