// Stand-in for FlycoDialog's OnOperItemClickL: called when an item of an ActionSheetDialog or
// NormalListDialog is clicked.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
