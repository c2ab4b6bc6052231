/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.belromex.yutianxia.model;

public class SuccessComm {

}
