package com.belromex.yutianxia.model;

import java.io.Serializable;

/**
 * Launch parameters of the auction screen, passed as the "pama" extra.
 */
public class AuctionPama implements Serializable {
}
