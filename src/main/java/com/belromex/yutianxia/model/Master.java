package com.belromex.yutianxia.model;

/**
 * A grandmaster (Api.getMasterList).
 */
public class Master {
}
