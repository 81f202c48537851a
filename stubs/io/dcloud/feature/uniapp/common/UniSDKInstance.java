package io.dcloud.feature.uniapp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the uni-app runtime (the host, not rebuilt here): loads a module by the name
 * registered in assets/dcloud_uniplugins.json, binds it to its Activity, keeps it, and hands Activity
 * results on to every module it loaded.
 */
public class UniSDKInstance {
    private final Activity activity;
    private final Map<String, UniModule> modules = new HashMap<>();

    public UniSDKInstance(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public UniModule load(String name) throws Exception {
        if (modules.containsKey(name)) {
            return modules.get(name);
        }
        try (InputStream in = activity.getAssets().open("dcloud_uniplugins.json")) {
            JSONArray groups = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("nativePlugins");
            for (int i = 0; i < groups.length(); i++) {
                JSONArray plugins = groups.getJSONObject(i).getJSONArray("plugins");
                for (int j = 0; j < plugins.length(); j++) {
                    JSONObject plugin = plugins.getJSONObject(j);
                    if (plugin.getString("name").equals(name)) {
                        UniModule module = (UniModule) Class.forName(plugin.getString("class")).newInstance();
                        module.mUniSDKInstance = this;
                        modules.put(name, module);
                        return module;
                    }
                }
            }
        }
        throw new ClassNotFoundException("no module registered as " + name);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (UniModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }
}
