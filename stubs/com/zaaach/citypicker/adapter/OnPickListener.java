// Stand-in for CityPicker's OnPickListener: onPick gets the tapped row and its city.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();
}
