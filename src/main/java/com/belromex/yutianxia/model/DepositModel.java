/*
 * Stores a float deposit, an int deposit_status and a String deposit_sn, each declared just before
 * its accessors, and none of them validated.
 */
package com.belromex.yutianxia.model;

public class DepositModel {
/**
 * A float keeps about seven significant digits, and until it is set it reads 0.0f.
 */
float deposit;

public float getDeposit() {
    return deposit;
}

public void setDeposit(float deposit) {
    this.deposit = deposit;
}

/**
 * An unset status reads 0, so it cannot be told apart from an explicit 0.
 */
int deposit_status;

public int getDeposit_status() {
    return deposit_status;
}

public void setDeposit_status(int deposit_status) {
    this.deposit_status = deposit_status;
}

String deposit_sn;

public String getDeposit_sn() {
    return deposit_sn;
}

public void setDeposit_sn(String deposit_sn) {
    this.deposit_sn = deposit_sn;
}
}
