/*
 * Turns a ZSBizzType into a fresh startup task and starts it on the shared pool, and converts a
 * flat JSON object into a string map. A new task object is built per call because an AsyncTask
 * instance can be executed only once.
 */
package com.sollalix.zhuishushenqi.ui.appstart;

import android.support.annotation.NonNull;

import com.sollalix.zhuishushenqi.ui.appstart.async.BaseAsyncTask;
import com.sollalix.zhuishushenqi.ui.appstart.startup.AdConfigTask;
import com.sollalix.zhuishushenqi.ui.appstart.startup.DailyOpenTimeTask;
import com.sollalix.zhuishushenqi.ui.appstart.startup.GetNetIpTask;
import com.sollalix.zhuishushenqi.ui.appstart.startup.IpLocationTask;
import com.sollalix.zhuishushenqi.ui.appstart.startup.UpdateApkConfigTask;
import com.sollalix.zhuishushenqi.ui.appstart.startup.UpdateMessageTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App启动任务控制器
 */
public class ZSTaskController {

    /**
     * The varargs are not used. GET_INTRO_GAME, COPY_XunFei_LOCAL_VOICE_SOURCE and
     * UPDATE_ONLINE_PARAM have no case, leave task null and so do nothing.
     */
    public static void runTask(@NonNull ZSBizzType type, Object... obj) {
        BaseAsyncTask task = null;
        switch (type) {
            case GET_NET_IP:
                task = new GetNetIpTask();
                break;
            case GET_NET_ADDRESS:
                task = new IpLocationTask();
                break;
            case GET_NEW_CONFIG_INFO:
                task = new UpdateApkConfigTask();
                break;
            case UM_CONFIG_INFO:
                task = new DailyOpenTimeTask();
                break;
            case GET_UPDATE_MESSAGE:
                task = new UpdateMessageTask();
                break;
            case SAVE_USER_CONFIG:
                task = new AdConfigTask();
                break;
            default:
                break;
        }
        if(task != null)
            task.start();
    }

    public enum ZSBizzType {
        GET_NET_IP,             // 获取网络IP
        GET_NET_ADDRESS,        // 获取网络IP所对应的地址
        UM_CONFIG_INFO,
        GET_NEW_CONFIG_INFO,    // 获取新的配置信息
        GET_INTRO_GAME,         // 获取引导游戏
        GET_UPDATE_MESSAGE,     // 获取更新消息
        COPY_XunFei_LOCAL_VOICE_SOURCE, // 拷贝科大讯飞本地语音资源
        SAVE_USER_CONFIG,       // 保存用户配置
        UPDATE_ONLINE_PARAM     // 更新在线参数
    }

    /**
     * json字符串转换为HashMap
     * @param json json
     * @return map
     */
    public static Map<String, String> parseJsonToMap(String json) {
        // Returns null when the text is not a valid JSON object. Values become strings:
        // {"a":1,"b":true} gives a="1" and b="true", a nested object becomes its JSON text, and
        // JSON null becomes the string "null".
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            Map<String, String> valueMap = new HashMap<>();
            while (iterator.hasNext()) {
                key = iterator.next();
                // Non-string values such as numbers or booleans are converted to
                // their string form.
                value = String.valueOf(jsonObject.get(key));
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (JSONException e) {

        }
        return null;
    }

}
