package fentavan.sobot.chat.adapter.base;

import android.widget.BaseAdapter;

/**
 * Adapter of the support chat's picture list. Only named as a field type; never instantiated.
 */
public abstract class SobotPicListAdapter extends BaseAdapter {
}
