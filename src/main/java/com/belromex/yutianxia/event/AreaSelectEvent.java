/*
 * Carries one ShopArea in a public field.
 */
package com.belromex.yutianxia.event;

import com.belromex.yutianxia.model.ShopArea;

public class AreaSelectEvent {
    public ShopArea shopArea;

    public AreaSelectEvent(ShopArea shopArea) {
        this.shopArea = shopArea;
    }
}
