// Stand-in for CityPicker's HotCity: a popular city listed after the located city.
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
