package com.es.tjl.net.result;

/**
 * 网络请求返回结果类型
 */
public enum ResultType {
    /**
     * 指解析后的数据为列表类型
     */
    ListArray,
    /**
     * 指解析后的数据为String
     */
    JsonString,
    /**
     * 自定义数据对象
     */
    CustomObject
}
