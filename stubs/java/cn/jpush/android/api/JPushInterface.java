package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 极光推送（JPush）接口的替身（这里没有推送服务）：init 时生成一次注册 id 并存进 SharedPreferences，
 * 标签只记在本地；另有应用的推送接收器要用的 action 和 extra 名。
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";

    private static final String PREFS = "jpush_stub";

    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static final String KEY_TAGS = "tags";

    /**
     * 合法标签：字母（含汉字）、数字和 _!@#$&*+=.|
     */
    private static final String TAG_PATTERN = "[\\p{L}\\p{Nd}_!@#$&*+=.|]+";

    private static final int TAG_MAX_BYTES = 40;

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * 第一次调用时生成注册 id 并保存，以后沿用。
     */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            // Makes a random id locally on the first init, unlike the JPush SDK, whose
            // registration id is assigned by the push service.
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debugMode) {
            Log.d(TAG, "init, registrationId=" + getRegistrationID(context));
        }
    }

    /**
     * 用这组标签替换本地记下的标签；sequence 只用于日志。
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        // Only stores the tags in local preferences, whereas the JPush SDK sends them to the push
        // service.
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
        if (debugMode) {
            Log.d(TAG, "setTags #" + sequence + ": " + tags);
        }
    }

    /**
     * 留下合法的标签（非空、UTF-8 不超过 40 字节、只含允许的字符），保持原顺序；传入 null 时返回空集合。
     */
    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        if (tags == null) {
            return valid;
        }
        for (String tag : tags) {
            if (tag != null && tag.matches(TAG_PATTERN)
                    && tag.getBytes(StandardCharsets.UTF_8).length <= TAG_MAX_BYTES) {
                valid.add(tag);
            }
        }
        return valid;
    }

    /**
     * init 时生成的注册 id；还没 init 过时返回空字符串。
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
