// Stand-in for CityPicker: show() opens a DialogFragment on the given FragmentManager that lists the
// located city (position 0) and the hot cities (positions 1..n); a tap calls
// OnPickListener.onPick(position, city) and closes the list. Animations are not played.
package com.zaaach.citypicker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private FragmentManager fragmentManager;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;

    public static CityPicker getInstance() {
        return new CityPicker();
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    /**
     * Only the located and hot cities are listed, with no full city list, search or relocate
     * entry, so onLocate is never called; the real picker lists all cities and calls onLocate to
     * ask for a new location.
     */
    public void show() {
        List<City> cities = new ArrayList<>();
        if (locatedCity != null) {
            cities.add(locatedCity);
        }
        if (hotCities != null) {
            cities.addAll(hotCities);
        }
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.cities = cities;
        fragment.onPickListener = onPickListener;
        fragment.show(fragmentManager, "CityPicker");
    }

    public static class CityPickerDialogFragment extends DialogFragment {
        List<City> cities = new ArrayList<>();
        OnPickListener onPickListener;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);

            TextView title = new TextView(getContext());
            title.setText("选择城市");
            title.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding);
            root.addView(title);

            List<String> names = new ArrayList<>();
            for (City city : cities) {
                names.add(city instanceof LocatedCity ? "当前定位：" + city.getName() : city.getName());
            }
            ListView listView = new ListView(getContext());
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, names));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (onPickListener != null) {
                    onPickListener.onPick(position, cities.get(position));
                }
                dismiss();
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return root;
        }
    }
}
