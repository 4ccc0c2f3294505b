/*
 * Holds per-key settings parsed from a JSON array stored in preferences. loadConfigs turns each
 * element into a RemoteConfig and stores it in the static CONFIGS map under its key. selectConfig
 * loads on demand and puts the match in the static current field, and rollSample may copy a tag
 * into trackedIndex. All of this state is static and shared across the process.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {
    public static int trackedIndex = 0;
    public int intervalMinutes;

    public int percent;

    public int retryCount;
    public static RemoteConfig current = null;

    public int batchSize;
    public int timeoutMs;
    public String label;
    public int kind;
    public int level;
    public int limit;
    public int threshold;
    public int weight;
    public int delay;
    public int window;
    public int quota;
    public int ratio;
    public long startMillis;
    public long endMillis;
    public long cooldownMillis;
    public long lastShownMillis;
    public long firstSeenMillis;
    public long expiryMillis;
    public long pauseMillis;
    public long reloadMillis;
    public boolean enabled;
    public boolean autoplay;
    public int tag;
    public String key;
    /**
     * Missing fields take the optX defaults: 50, 2, 240, 50 and 1000 for the five with explicit
     * defaults, and zero, false or an empty string for the rest. An element without a key is
     * stored under the empty string, and a later element with the same key replaces the earlier
     * one.
     */
    public static void loadConfigs(Context context) {
        try {
            String json = (String) PrefsHelper.getPref(context, "nvvjZuU", "");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, and the next
                    // read then throws. The catch below ends the loop there and keeps the configs
                    // already stored.
                    JSONObject item = array.optJSONObject(i);
                    RemoteConfig config = new RemoteConfig();
                    config.tag = item.optInt("Zn", 0);
                    config.key = item.optString("SgVf");
                    config.percent = item.optInt("BsoQfSpf", 50);
                    config.retryCount = item.optInt("BJrkxuXZ", 2);
                    config.intervalMinutes = item.optInt("lPMSb", 240);
                    config.batchSize = item.optInt("wIzDdk", 50);
                    config.timeoutMs = item.optInt("tsPvfIp", 1000);
                    config.label = item.optString("IQKe");
                    config.kind = item.optInt("eZULkRgIe");
                    config.level = item.optInt("JZwYHxXH");
                    config.limit = item.optInt("GN");
                    config.threshold = item.optInt("HrXJZPJ");
                    config.weight = item.optInt("PgRg");
                    config.delay = item.optInt("fGeE");
                    config.window = item.optInt("jh");
                    config.quota = item.optInt("sVcZ");
                    config.ratio = item.optInt("bcO");
                    config.startMillis = item.optLong("NkdcQTyt");
                    config.endMillis = item.optLong("BgLp");
                    config.cooldownMillis = item.optLong("CvDtZ");
                    config.lastShownMillis = item.optLong("ZQzc");
                    config.firstSeenMillis = item.optLong("XCfJ");
                    config.expiryMillis = item.optLong("rvLsF");
                    config.pauseMillis = item.optLong("fksIoZb");
                    config.reloadMillis = item.optLong("eiIPO");
                    config.enabled = item.optBoolean("czmPTljeq");
                    config.autoplay = item.optBoolean("gZwcEXXd");
                    Map<String, RemoteConfig> map = CONFIGS;
                    if (map != null) {
                        map.put(config.key, config);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }


    public static void selectConfig(Context context, String key) {
        try {

            // Reloads when the map is empty or lacks the key. Loading merges into the map and does
            // not remove existing entries.
            if (CONFIGS.size() < 1 || CONFIGS.get(key) == null) {
                loadConfigs(context);
            }

            // current becomes null if the key is still absent. A null key makes the
            // ConcurrentHashMap lookup throw, which is swallowed and leaves current unchanged.
            current = CONFIGS.get(key);
        } catch (Exception e) {
        }
    }
    public static void rollSample(Context context, int tag) {
        // Applies only when the carrier name equals a fixed string. nextInt(100) yields 0 to 99,
        // so a stored value of 30 passes for 31 of the 100 outcomes, and a value of 99 or more
        // always passes.
        if (TextUtils.equals("YmdWx", TokenStore.getCarrierName(context)) && new Random().nextInt(100) <= TokenStore.getRefreshIntervalMinutes(context)) {
            trackedIndex = tag;
        }
    }
    public static Map<String, RemoteConfig> CONFIGS = new ConcurrentHashMap<>();
}
