/*
 * Pairs a ProvinceInfo with a CityInfo in one event; neither is checked for null.
 */
package com.belromex.yutianxia.event;

import com.belromex.yutianxia.model.CityInfo;
import com.belromex.yutianxia.model.ProvinceInfo;

public class CitySelectEvent {

    public ProvinceInfo province;
    public CityInfo city;

    public CitySelectEvent(ProvinceInfo province, CityInfo city){
        this.province = province;
        this.city = city;
    }
}
