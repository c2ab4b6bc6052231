/*
 * Holds one int, islogout, with a getter and setter; until it is set it reads 0.
 */
package com.belromex.yutianxia.model;

public class LogoutInfo {
    private int islogout;

    public int getIslogout() {
        return islogout;
    }

    public void setIslogout(int islogout) {
        this.islogout = islogout;
    }
}
