/*
 * Holds one constant, 登陆成功, as the only event kind this enum offers.
 */
package com.bribevan.qiaob.utils;

/**
 * Description：事件总线类型枚举类
 */
public enum EventBusEnum {
    登陆成功
}
