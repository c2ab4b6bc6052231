package com.belromex.yutianxia.config;

/**
 * Configuration Files
 */
public class Config {
}
