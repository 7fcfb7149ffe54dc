package com.belravio.sdk.access;

/**
 * SDK 基础对外原型
 */
public interface IPrototype {
}
