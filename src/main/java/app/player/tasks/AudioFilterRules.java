/*
 * Turns the include/exclude rules stored as a JSON array in the audio_filter_config preferences
 * into absolute paths for one rule type. getRulePaths reads the array, hands each element to
 * expandRule and collects the paths. expandRule keeps a rule only when its type matches; a child
 * of "*" expands through listDirectories into every directory under parent that directly holds a
 * file. Parse errors are printed and skipped, so a bad rule yields fewer paths rather than an
 * exception.
 */
package app.player.tasks;

import dev.android.player.framework.data.model.IncludeExcludeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import appcontext.AppContextHolder;
import prefs.AppPreferences;

public class AudioFilterRules {
    public static List<String> getRulePaths(@IncludeExcludeItem.Type int type) {
        // Type 0 is read even when the isEnable flag is off; any other type gets an empty list
        // unless filtering is enabled.
        if (AppPreferences.getBoolean(AppContextHolder.application, "audio_filter_config", "isEnable", false) || type == 0) {
            final ArrayList<String> rules = new ArrayList<>();
            try {
                final JSONArray jsonArray = new JSONArray(AppPreferences.getString(
                        AppContextHolder.application, "audio_filter_config", "rules", "[]"));
                for (int i = 0, length = jsonArray.length(); i < length; i++) {
                    rules.addAll(expandRule(jsonArray.optString(i), type));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rules;
        }
        return Collections.emptyList();
    }

    public static Set<String> listDirectories(File file) {
        Set<String> dirs = new HashSet<>();
        if (file != null && file.exists()) {
            if (file.isFile()) {
                // A file contributes its parent folder, while an empty directory contributes
                // nothing.
                dirs.add(file.getParent());
            } else {
                File[] files = file.listFiles(File::exists);
                if (files != null) {
                    for (File subFile : files) {
                        dirs.addAll(listDirectories(subFile));
                    }
                }
            }
        }
        return dirs;
    }

    /**
     * 展开成绝对路径
     */
    public static List<String> expandRule(String ruleJson, @IncludeExcludeItem.Type int type) {
        List<String> result = new ArrayList<>();
        try {
            final JSONObject jsonObject = new JSONObject(ruleJson);
            final String parent = jsonObject.optString("parent");
            final String child = jsonObject.optString("child");
            // getInt throws when type is missing, so such a rule is dropped by the catch below.
            final int ruleType = jsonObject.getInt("type");
            if (ruleType == type) {
                if ("*".equals(child)) {//文件夹和子目录
                    result.addAll(listDirectories(new File(parent)));
                } else {
                    result.add(new File(parent, child).getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
