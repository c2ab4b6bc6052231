/*
 * Holds four Strings (lanuch_name, type, launch_image, launch_url) and two ints (id, launch_id)
 * behind private fields and plain accessors. The class is Serializable with a serialVersionUID
 * computed at runtime from its fields.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

public class LaunchAd implements Serializable {
    /**
     * This field and its accessors are spelled lanuch, unlike the other launch fields, so any code
     * that reaches it by name must use that spelling.
     */
    private String lanuch_name;
    private String type;
    private String launch_image;
    private String launch_url;
    /**
     * id and launch_id are distinct fields and nothing links them; both read 0 until set.
     */
    private int id;
    private int launch_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLanuch_name() {
        return lanuch_name;
    }

    public void setLanuch_name(String lanuch_name) {
        this.lanuch_name = lanuch_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLaunch_image() {
        return launch_image;
    }

    public void setLaunch_image(String launch_image) {
        this.launch_image = launch_image;
    }

    public String getLaunch_url() {
        return launch_url;
    }

    public void setLaunch_url(String launch_url) {
        this.launch_url = launch_url;
    }

    public int getLaunch_id() {
        return launch_id;
    }

    public void setLaunch_id(int launch_id) {
        this.launch_id = launch_id;
    }
}
