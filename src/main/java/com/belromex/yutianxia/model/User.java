/*
 * Holds the user fields as private members with pass-through getters and setters. It is
 * Serializable without a serialVersionUID, so the JVM derives one from the class shape, and
 * adding, removing or retyping a field makes copies serialized before the change unreadable.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it (log in, register, user info). role "1" is a dealer,
 * any other a studio; token is the session token the log-in answer carries.
 */
public class User implements Serializable {
    private int user_id;
    private String user_name;
    private String nickname;
    private String profile_photo;
    /**
     * role is a String, so the dealer test must compare it with the text "1", not with a number.
     */
    private String role;
    private int shop_id;
    private int distributePay;
    /**
     * Kept as a String, so leading zeros in the card number survive.
     */
    private String bank_card_no;
    /**
     * token is not transient, so it travels with every serialized copy of this object.
     */
    private String token;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfile_photo() {
        return profile_photo;
    }

    public void setProfile_photo(String profile_photo) {
        this.profile_photo = profile_photo;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getDistributePay() {
        return distributePay;
    }

    public void setDistributePay(int distributePay) {
        this.distributePay = distributePay;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
