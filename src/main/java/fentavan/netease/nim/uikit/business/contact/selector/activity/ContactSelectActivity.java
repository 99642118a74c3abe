package fentavan.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the IM contact picker. The contacts live on the NetEase IM server, which this build
 * does not reach, so the screen says so and closes without a result (RESULT_CANCELED).
 */
public class ContactSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "联系人暂不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * What the picker is opened with; passed as the "EXTRA_DATA" extra.
     */
    public static class Option implements Serializable {
        /** Accounts already in the team, or null. */
        public ArrayList<String> alreadySelectedAccounts;
        /** The most contacts that may be picked. */
        public int maxSelectNum;
    }
}
