package fentavan.unpdsb.Order.fragment;

import android.os.Bundle;

/**
 * The buyer's service order list page (实时单 / 预约单) of one status, under the tab titled title.
 */
public class SecondFargmentNew extends SecondFargment {

    public SecondFargmentNew() {
    }

    public static SecondFargmentNew newInstance(String isbuyer, String orderstatus, String title) {
        SecondFargmentNew fragment = new SecondFargmentNew();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, isbuyer);
        args.putString(ARG_PARAM2, orderstatus);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }
}
