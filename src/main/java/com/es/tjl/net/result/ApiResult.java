/*
 * Mutable holder for one parse outcome. The code is the server's code, 0, or an ErrorCode
 * constant. The data is shaped by ResultType, and the message is optional.
 */
package com.es.tjl.net.result;

public class ApiResult {
    
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private int code;
    private Object data;
    private String message;
}
