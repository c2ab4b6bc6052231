/*
 * Carries a list of path strings in its public paths field, stored as given.
 */
package com.belromex.yutianxia.event;

import java.util.ArrayList;

public class HomeSelectEvent {
    public ArrayList<String> paths;

    public HomeSelectEvent(ArrayList<String> paths) {
        this.paths = paths;
    }
}
