/*
 * Gathers the fields of an error-log upload into static state and serializes them to JSON.
 * initErrorLogSystemParam fills the device fields: time, IP, network type, model, OS release,
 * display and device ID. The setters fill the per-error scene fields. initPostParam then packs all
 * fifteen values into an ErrorLogModel and renders it with Gson. Every setter and most device
 * lookups turn null into "-1", so a field reads "-1" when a value was missing and stays null only
 * if its setter or init never ran. All state is static and shared, and scene values from an
 * earlier error remain until overwritten.
 */
package com.sollalix.zhuishushenqi.errorlog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.util.device.DeviceInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 此类用来收集错误日志的相关参数
 */
public class ErrorLogParam {

    /**发生时间(当前日期)*/
    private static String currentDateTime;
    /**手机IP地址*/
    private static String phoneIp;
    /**错误原因*/
    private static String Errorreason;
    /**url*/
    private static String url;
    /**访问用户ID*/
    private static String userID;
    /**设备ID*/
    private static String deviceID;

    /**手机型号*/
    private static String phoneVersion;
    /**获取当前手机网络*/
    private static String netType;
    /**获取手机系统版本*/
    private static String phoneSystemVersion;
    /**显示分辨率*/
    private static String phoneSystemDisplay;

    //场景追踪
    /**bookId*/
    private static String bookId;
    /**partId*/
    private static String partId;
    /**错误类型*/
    private static String errorType;
    /**页面ID*/
    private static String pageId;
    /**书名*/
    private static String bookName;

    /**
     * 初始化上传参数
     * @param context
     */
    public static void initErrorLogSystemParam(Context context, Activity activity){

        //调用工具类获取相关参数
        //获取当前时间
        DeviceInfoUtil.getInstance();
        // The time is taken once, when init runs, not when an error is posted, so every later
        // upload carries the init time until init is called again; the pattern yields a
        // zero-padded, 24-hour date and time.
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        //获取手机IP地址
        DeviceInfoUtil.getInstance();
        phoneIp = (DeviceInfoUtil.getIpAddress() == null) ? "-1" : DeviceInfoUtil.getIpAddress();
        //获取当前手机网络
        DeviceInfoUtil.getInstance();
        // This call's result is discarded; the next call's result is what gets stored.
        DeviceInfoUtil.getNetType(context);
        DeviceInfoUtil.getInstance();
        netType = DeviceInfoUtil.getNetType(context);

        //获取手机型号
        DeviceInfoUtil.getInstance();
        phoneVersion = (Build.MODEL == null) ? "-1" : Build.MODEL;
        //获取手机系统版本号
        DeviceInfoUtil.getInstance();
        phoneSystemVersion = (Build.VERSION.RELEASE == null) ? "-1" : Build.VERSION.RELEASE;
        //显示分辨率
        DeviceInfoUtil.getInstance();
        // The resolution is read from the given activity, so init needs a live activity as well as
        // a context.
        phoneSystemDisplay = (DeviceInfoUtil.getDisplay(activity)) == null ? "-1" : DeviceInfoUtil.getDisplay(activity);
        //设备ID
        DeviceInfoUtil.getInstance();
        deviceID = (DeviceInfoUtil.getDeviceId(context)) == null ? "-1" : DeviceInfoUtil.getDeviceId(context);
    }

    /**
     * 设置userId
     * @param uID
     */
    public static void setUserID(String uID){
        // Same rule as every setter below: null becomes "-1", any other value, including an empty
        // string, is kept as is.
        userID = (uID == null) ? "-1" : uID;
    }
    /**
     * 设置bookId
     * @param boookId
     */
    public static void setBookId(String boookId){
        bookId = (boookId == null) ? "-1" : boookId;
    }

    /***
     * 设置partId
     * @param pId
     */
    public static void setPartId(String pId){
        partId = (pId == null) ? "-1" : pId;
    }

    /***
     * 设置errorType
     * @param eType
     */
    public static void setErrorType(String eType){
        errorType = (eType == null) ? "-1" : eType;
    }

    /***
     * 设置pageId
     * @param pgID
     */
    public static void setPageId(String pgID){
        pageId = (pgID == null) ? "-1" : pgID;
    }

    /***
     * 设置Errorreason
     * @param eReason
     */
    public static void setErrorreason(String eReason){
        Errorreason = (eReason == null) ? "-1" : eReason;
    }
    /***
     * 设置url
     * @param cUrl
     */
    public static void setUrl(String cUrl){
        url = (cUrl == null) ? "-1" : cUrl;
    }

    /***
     * 设置bookName
     * @param bName
     */
    public static void setBookName(String bName){
        bookName = (bName == null) ? "-1" : bName;
    }

    /**
     * 日志上传时的参数拼接
     * @return
     */
    public static String initPostParam(){
        // Arguments are matched by position to ErrorLogModel's constructor, so this order must
        // follow its parameter order; as all are Strings, a swapped pair would still compile.
        ErrorLogModel errorLogModel = new ErrorLogModel(currentDateTime,phoneIp,Errorreason,
                deviceID,userID,phoneVersion,netType,
                phoneSystemVersion,bookId,partId,
                pageId,url,errorType,phoneSystemDisplay,bookName);
        // A default Gson instance leaves out null fields, so any value never set or initialised is
        // absent from the JSON rather than sent as null.
        String postJsonParam = new Gson().toJson(errorLogModel);
        return postJsonParam;
    }

}
