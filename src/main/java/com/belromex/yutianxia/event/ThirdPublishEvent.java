/*
 * Carries a list of path strings in its public paths field, stored as given.
 */
package com.belromex.yutianxia.event;

import java.util.ArrayList;

public class ThirdPublishEvent {

    public ArrayList<String> paths;

    public ThirdPublishEvent(ArrayList<String> paths) {
        this.paths = paths;
    }
}
