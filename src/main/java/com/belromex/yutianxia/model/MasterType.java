package com.belromex.yutianxia.model;

/**
 * A grandmaster type (Api.getMasterType).
 */
public class MasterType {
}
