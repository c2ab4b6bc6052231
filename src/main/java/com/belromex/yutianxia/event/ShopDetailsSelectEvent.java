/*
 * Carries a list of path strings in its public paths field, stored as given, without a copy.
 */
package com.belromex.yutianxia.event;

import java.util.ArrayList;

public class ShopDetailsSelectEvent {

    public ArrayList<String> paths;

    public ShopDetailsSelectEvent(ArrayList<String> paths) {
        this.paths = paths;
    }
}
