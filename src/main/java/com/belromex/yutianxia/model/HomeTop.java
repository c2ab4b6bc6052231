package com.belromex.yutianxia.model;

/**
 * Home top list entry (Api.homeTopList).
 */
public class HomeTop {
}
