/*
 * Holds two String ids, insertId and bargain_id, with getters and setters. The two fields are
 * independent, and both stay null until set.
 */
package com.belromex.yutianxia.model;

public class CommonModel {

    String insertId;
    String bargain_id;

    public String getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(String bargain_id) {
        this.bargain_id = bargain_id;
    }

    public String getInsertId() {
        return insertId;
    }

    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }
}
