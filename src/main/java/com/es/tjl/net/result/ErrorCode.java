/*
 * Holds the negative status codes, -96 through -101, that ApiResponseParser places in ApiResult
 * when data is null, empty or unparsable, when an exception occurs, or when a request fails.
 */
package com.es.tjl.net.result;

/**
 * ApiResult 错误码
 */
public class ErrorCode {

    /**
     * 数据为空
     */
    public static final int ERROR_CODE_NULL_DATA = -96;

    /**
     * 返回列表长度为0
     */
    public static final int ERROR_CODE_EMPTY_LIST = -97;

    /**
     * json 解析错误
     */
    public static final int ERROR_CODE_PARSE_FAILED = -98;

    /**
     * java 异常
     */
    public static final int ERROR_CODE_EXCEPTION = -99;

    public static final int ERROR_CODE_REQUEST_FAILED = -100;

    public static final int ERROR_CODE_UNKNOWN = -101;

}
