/*
 * Carries a single path string in a public field, stored as given.
 */
package com.belromex.yutianxia.event;

public class VideoSelectEvent {

    public String path;

    public VideoSelectEvent(String path) {
        this.path = path;
    }
}
