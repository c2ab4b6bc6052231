/*
 * Holds one int, number, with a getter and setter. Until it is set it reads 0, the same as a set
 * 0.
 */
package com.belromex.yutianxia.model;

public class UnReadMsg {
    int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
