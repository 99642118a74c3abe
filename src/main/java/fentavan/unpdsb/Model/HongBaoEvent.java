/*
 * Stores one string from the constructor; getData returns an empty string in place of null, and
 * getDataList returns a fresh empty list while dataList is null.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;
import java.util.List;

public class HongBaoEvent {
    private String data;

    public HongBaoEvent(String data) {
        this.data = data;
    }

    public List<String> getDataList() {
        if (dataList == null) {
            return new ArrayList<>();
        }
        return dataList;
    }

    private List<String> dataList;

    public String getData() {
        if (data == null) {
            return "";
        }
        return data;
    }
}
