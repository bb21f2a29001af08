/*
 * Turns JSON or XML response bodies into ApiResult values, and wraps the afinal HTTP client for
 * GET, POST and file downloads. Each parse method starts its ApiResult at
 * ERROR_CODE_REQUEST_FAILED. It then overwrites the code with the body's code field or with 0,
 * with a negative ErrorCode constant for null, empty or unparsable data, or with
 * ERROR_CODE_EXCEPTION when parsing throws. parseResult and parseResultObject go through
 * parseResultField to parseResultWithCodeMessage, which calls fillResult. parseList and
 * parseObject go through parseBodyData. postRequest and getRequest check the application's network
 * type first, and when it is offline they report failure to the callback without sending anything.
 */
package com.es.tjl.net.result;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dh.logsdk.log.Log;
import com.es.tjl.app.AppContent;
import com.es.tjl.openapi.util.NetUtils;
import com.es.tjl.openapi.xml.StringListParser;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.UiUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Net Response Parser
 */
public abstract class ApiResponseParser {

    /**
     * Returns the first entry that StringListParser extracts from the body. It returns null when
     * AppUtils.isEmpty rejects the body, when the list is empty, or when any exception is thrown.
     */
    public static String parseFirstListItem(String body) {
        List<String> list;
        if (AppUtils.isEmpty(body)) {
            return null;
        }
        try {
            list = new StringListParser().parse(NetUtils.toInputStream(body));
            if (list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
        return null;
    }

    public static ApiResult parseResult(String body, ResultType resultType) {
        return parseResultField(body, resultType, null, null, null);
    }

    public static <T> ApiResult parseResultObject(String body, ResultType resultType, Class<T> clazz) {
        return parseResultField(body, resultType, null, clazz, null);
    }

    /**
     * Uses the key "result" for the code, 0 as the success value, and "msg" for the error message.
     */
    public static <T> ApiResult parseResultField(String body, ResultType resultType,
            String fieldName, Class<T> clazz, Type typeOf) {
        return parseResultWithCodeMessage(body, resultType, fieldName, clazz, typeOf, "result", 0,
                "msg");
    }

    /**
     * No message key is passed, so for a code other than the success value the whole JSON object
     * text becomes the message.
     */
    public static <T> ApiResult parseResultWithCode(String body, ResultType resultType,
            String fieldName, Class<T> clazz, Type typeOf, String codeName, int codeSucess) {
        return parseResultWithCodeMessage(body, resultType, fieldName, clazz, typeOf, codeName,
                codeSucess, null);
    }

    public static <T> ApiResult parseResultWithCodeMessage(String body, ResultType resultType,
            String fieldName, Class<T> clazz, Type typeOf, String codeName, int codeSucess,
            String messageFiled) {
        ApiResult result = new ApiResult();

        result.setCode(ErrorCode.ERROR_CODE_REQUEST_FAILED);
        try {
            // Malformed JSON, or a code field that is missing or can't be read as an int, ends in
            // the catch with ERROR_CODE_EXCEPTION and the exception text.
            JSONObject obj = new JSONObject(body);
            int code = obj.getInt(codeName);
            result.setCode(code);
            // Example: with codeName "result" and codeSucess 0, {"result":0,...} goes to
            // fillResult with code 0. {"result":3,"msg":"x"} keeps code 3 and message "x".
            // fillResult can still replace the 0 with an ErrorCode constant.
            if (code == codeSucess) {
                fillResult(resultType, fieldName, clazz, typeOf, result, obj);
            } else {
                if (messageFiled != null) {
                    result.setMessage(obj.getString(messageFiled));
                } else {
                    result.setMessage(obj.toString());
                }
            }
        } catch (Exception exception) {
            result.setCode(ErrorCode.ERROR_CODE_EXCEPTION);
            result.setMessage(exception.getMessage());
        }

        return result;
    }

    /**
     * Any body that parses as a JSON object counts as success. The code is set to 0 without
     * reading a code field, and fillResult receives no field name.
     */
    public static <T> ApiResult parseResultBody(String body, ResultType resultType, Class<T> clazz,
            Type typeOf) {
        ApiResult result = new ApiResult();

        result.setCode(ErrorCode.ERROR_CODE_REQUEST_FAILED);
        try {
            JSONObject obj = new JSONObject(body);
            result.setCode(0);
            fillResult(resultType, null, clazz, typeOf, result, obj);
        } catch (Exception exception) {
            result.setCode(ErrorCode.ERROR_CODE_EXCEPTION);
            result.setMessage(exception.getMessage());
        }

        return result;
    }

    /**
     * Stores the data according to its type. JsonString keeps the object's text. ListArray parses
     * the fieldName member into typeOf with Gson. CustomObject maps the whole object, not a single
     * field, onto clazz. Any other type leaves the data unset. A missing member throws
     * JSONException, which the parse methods above turn into ERROR_CODE_EXCEPTION.
     */
    public static <T> void fillResult(ResultType resultType, String fieldName, Class<T> clazz,
            Type typeOf, ApiResult result, JSONObject obj) throws JSONException {
        Gson gson = new Gson();

        if (resultType == ResultType.JsonString) {
            result.setData(obj.toString());
        } else if (resultType == ResultType.ListArray) {
            String data = obj.getString(fieldName);
            List<T> list = gson.fromJson(data, typeOf);
            // Example: "[1,2]" is stored as the list, "[]" gives ERROR_CODE_EMPTY_LIST (-97), and
            // a null from Gson gives ERROR_CODE_PARSE_FAILED (-98). Otherwise the code keeps the
            // value the caller set.
            if (list != null && list.size() > 0) {
                result.setData(list);
            } else if (list != null && list.size() <= 0) {
                result.setCode(ErrorCode.ERROR_CODE_EMPTY_LIST);
                result.setMessage("list size is 0 " + typeOf);
            } else {
                result.setCode(ErrorCode.ERROR_CODE_PARSE_FAILED);
                result.setMessage("list parser err " + typeOf);
            }
        } else if (resultType == ResultType.CustomObject) {
            T data = gson.fromJson(obj.toString(), clazz);
            if (data != null) {
                result.setData(data);
            } else {
                result.setCode(ErrorCode.ERROR_CODE_NULL_DATA);
                result.setMessage("data is null " + typeOf);
            }
        }
    }

    /**
     * Parses the whole body as a JSON array, with no code field or wrapper field.
     */
    public static <T> ApiResult parseList(String body, Type typeOf) {
        return parseBodyData(body, ResultType.ListArray, null, typeOf);
    }

    public static <T> ApiResult parseObject(String body, Class<T> clazz) {
        return parseBodyData(body, ResultType.CustomObject, clazz, null);
    }

    /**
     * Here success sets code 0 itself, and only ListArray and CustomObject are parsed. JsonString
     * falls to the default branch and gets ERROR_CODE_NULL_DATA.
     */
    public static <T> ApiResult parseBodyData(String body, ResultType resultType,
            Class<T> clazz, Type typeOf) {
        ApiResult result = new ApiResult();
        result.setCode(ErrorCode.ERROR_CODE_REQUEST_FAILED);

        Gson gson = new Gson();
        List<T> list;
        try {
            // Only JsonSyntaxException is caught here; any other exception reaches the caller.
            switch (resultType) {
                case ListArray:
                    list = gson.fromJson(body, typeOf);
                    if (list != null && list.size() > 0) {
                        result.setData(list);
                        result.setCode(0);
                    } else if (list != null && list.size() <= 0) {
                        result.setCode(ErrorCode.ERROR_CODE_EMPTY_LIST);
                        result.setMessage("list size is 0 " + typeOf);
                    } else {
                        result.setCode(ErrorCode.ERROR_CODE_PARSE_FAILED);
                        result.setMessage("list parser err " + typeOf);
                    }
                    break;
                case CustomObject:
                    T obj = gson.fromJson(body, clazz);
                    if (obj != null) {
                        result.setData(obj);
                        result.setCode(0);
                    } else {
                        result.setCode(ErrorCode.ERROR_CODE_NULL_DATA);
                        result.setMessage("data is null " + typeOf);
                    }
                    break;
                default:
                    result.setCode(ErrorCode.ERROR_CODE_NULL_DATA);
                    result.setMessage("data is null " + typeOf);
                    break;
            }
        } catch (JsonSyntaxException exception) {
            result.setCode(ErrorCode.ERROR_CODE_EXCEPTION);
            result.setMessage(exception.getMessage());
        }
        return result;
    }

    /**
     * Returns ERROR_CODE_EXCEPTION (-99) when the body is not JSON or the field is missing or not
     * numeric, so callers cannot tell that apart from a stored value of -99.
     */
    public static int getIntField(String body, String fieldName) {
        int result = ErrorCode.ERROR_CODE_EXCEPTION;
        try {
            JSONObject obj = new JSONObject(body);
            result = obj.getInt(fieldName);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns null when parsing fails. Values that are not strings come back in their string form.
     */
    public static String getStringField(String body, String fieldName) {
        String result = null;
        try {
            JSONObject obj = new JSONObject(body);
            result = obj.getString(fieldName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Works like parseResultWithCodeMessage, but on success CustomObject parses the fieldName
     * member rather than the whole object, and good data sets the code back to codeSucess.
     * JsonString is not handled here and yields ERROR_CODE_NULL_DATA.
     */
    public static <T> ApiResult parseWrappedResult(String body, ResultType resultType,
            String fieldName, Class<T> clazz, Type typeOf, String codeName, int codeSucess,
            String messageFiled) {
        ApiResult result = new ApiResult();
        result.setCode(ErrorCode.ERROR_CODE_REQUEST_FAILED);
        Gson gson = new Gson();
        try {
            JSONObject obj = new JSONObject(body);
            int code = obj.getInt(codeName);
            result.setCode(code);
            // Example: {"code":0,"data":[]} with codeName "code", codeSucess 0 and fieldName
            // "data" as a ListArray returns ERROR_CODE_EMPTY_LIST (-97).
            if (code == codeSucess) {
                // 业务数据解析
                String data = obj.getString(fieldName);
                switch (resultType) {
                    case ListArray:
                        List<T> list = gson.fromJson(data, typeOf);
                        if (list != null && list.size() > 0) {
                            result.setData(list);
                            result.setCode(codeSucess);
                        } else if (list != null && list.size() <= 0) {
                            result.setCode(ErrorCode.ERROR_CODE_EMPTY_LIST);
                            result.setMessage("list size is 0 " + typeOf);
                        } else {
                            result.setCode(ErrorCode.ERROR_CODE_PARSE_FAILED);
                            result.setMessage("list parser err " + typeOf);
                        }
                        break;
                    case CustomObject:
                        T obj1 = gson.fromJson(data, clazz);
                        if (obj1 != null) {
                            result.setData(obj1);
                            result.setCode(codeSucess);
                        } else {
                            result.setCode(ErrorCode.ERROR_CODE_NULL_DATA);
                            result.setMessage("data is null " + typeOf);
                        }
                        break;
                    default:
                        result.setCode(ErrorCode.ERROR_CODE_NULL_DATA);
                        result.setMessage("data is null " + typeOf);
                        break;
                }
            } else {
                if (messageFiled != null) {
                    result.setMessage(obj.getString(messageFiled));
                } else {
                    result.setMessage(obj.toString());
                }
            }
        } catch (Exception exception) {
            result.setCode(ErrorCode.ERROR_CODE_EXCEPTION);
            result.setMessage(exception.getMessage());
        }

        return result;
    }

    /**
     * The application object must be an AppContent. A network type of zero or below counts as
     * offline: a toast is shown, the callback gets onFailure with null, -1 and the message, and no
     * request is made.
     */
    public static void postRequest(Context context,String url,AjaxParams params,AjaxCallBack<? extends Object> ajaxCallBack){
    	int networkType=((AppContent)context.getApplicationContext()).getNetworkType();
    	if(networkType<=0){
    		UiUtils.showToast(context.getApplicationContext(), "网络不可用");
    		if(ajaxCallBack!=null){
    			ajaxCallBack.onFailure(null, -1, "网络不可用");
    		}
    	}else{
	    	// A new FinalHttp is built for each call, so the timeout setting applies only to this
	    	// request.
	    	FinalHttp finalHttp = new FinalHttp();
	        finalHttp.configTimeout(5000);
	        finalHttp.post(url, params, ajaxCallBack);
    	}
    }
    
    /**
     * Performs the same offline check as postRequest, then sends a GET with the given params.
     */
    public static void getRequest(Context context,String url,AjaxParams params,AjaxCallBack<? extends Object> ajaxCallBack){
    	int networkType=((AppContent)context.getApplicationContext()).getNetworkType();
    	if(networkType<=0){
    		UiUtils.showToast(context.getApplicationContext(), "网络不可用");
    		if(ajaxCallBack!=null){
    			ajaxCallBack.onFailure(null, -1, "网络不可用");
    		}
    	}else{
	    	FinalHttp finalHttp = new FinalHttp();
	        finalHttp.configTimeout(5000);
	        finalHttp.get(url, params, ajaxCallBack);
    	}
    }

    /**
     * Always joins with "&", so url must already contain a query part. For example, "a?x=1" with
     * params rendered as "y=2" gives "a?x=1&y=2".
     */
    protected static String appendParams(String url, AjaxParams params) {
        if (params != null) {
            url = url + "&" + params.getParamString();
        }
        return url;
    }
    
    
    /**
     * 下载
     */
    public static HttpHandler<File> download(String urlString,String target,boolean isResume,AjaxCallBack<File> ajaxCallBack){
    	// Returns the afinal handler so the caller can later cancel through stopDownload. isResume
    	// is passed straight through to afinal.
    	FinalHttp finalHttp=new FinalHttp();
    	return finalHttp.download(urlString, target, isResume, ajaxCallBack);
    }

    /**
     * Does nothing for a null handler or one that has already stopped, so calling it twice has no
     * further effect.
     */
    public static void stopDownload(HttpHandler<File> handler){
    	if(handler!=null&&!handler.isStop()){
    		handler.stop();
    	}
    }
}
