/*
 * Turns permission strings into names a user can read, builds the refusal message from them, and
 * opens the app's system details screen so refused permissions can be granted there. transformText
 * maps each permission through name and drops repeats while keeping first-seen order.
 * convertPermissionsMsg puts the joined names into the refusal string resource.
 */
package com.ralterio.camera.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralterio.camera.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Names the permissions a user refused and opens the app's settings page to grant them. */
public class PermissionUtil {
    /** The permissions last refused. */
    public static List<String> refusedPers = new ArrayList<>();

    private static String name(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return context.getString(R.string.permission_name_camera);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.permission_name_audio);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            // Both storage permissions share one name, so asking for both lists storage once after
            // deduplication.
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return context.getString(R.string.permission_name_storage);
            default:
                // Other permissions show the part after the last dot; for example,
                // android.permission.ACCESS_FINE_LOCATION becomes ACCESS_FINE_LOCATION.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    /** The readable names of the permissions, one per line, each named once. */
    public static String transformText(Context context, List<String> permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String p : permissions) {
            names.add(name(context, p));
        }
        return String.join("\n", names);
    }

    public static String convertPermissionsMsg(Context context, String[] permissions) {
        return context.getString(R.string.permission_refused_msg, transformText(context, Arrays.asList(permissions)));
    }

    public static void toPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Lets the settings screen start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
