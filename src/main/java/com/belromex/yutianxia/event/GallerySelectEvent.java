/*
 * Carries a list of path strings in its public paths field, stored as given.
 */
package com.belromex.yutianxia.event;

import java.util.ArrayList;

public class GallerySelectEvent {
    public ArrayList<String> paths;

    public GallerySelectEvent(ArrayList<String> paths) {
        this.paths = paths;
    }
}
