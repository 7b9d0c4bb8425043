package com.lorvavik.faku.bean;

/**
 * The pay parameters prepareOrder answers for an order.
 */
public class WXPayBuilder {
}
