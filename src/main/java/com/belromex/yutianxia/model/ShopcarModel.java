package com.belromex.yutianxia.model;

/**
 * A shopping cart entry (Api.shopcarList).
 */
public class ShopcarModel {
}
