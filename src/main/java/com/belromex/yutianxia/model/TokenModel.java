package com.belromex.yutianxia.model;

/**
 * A refreshed token (Api.tokenrefresh).
 */
public class TokenModel {
}
