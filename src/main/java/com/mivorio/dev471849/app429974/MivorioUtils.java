/*
 * Launches activities for a caller, on each launching path calling ActivityLifecycleHelper.prepare
 * before passing an IntentLauncher to ActivityLifecycleHelper.launch; launchActivityByName also
 * runs non-activity classes by reflection.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MivorioUtils {

    private static final String TAG = "MivorioUtils";

    public static void startIntentActivity(Activity caller, Intent intent) {
        ActivityLifecycleHelper.prepare();
        ActivityLifecycleHelper.launch(caller, new IntentLauncher(caller, intent));
    }

    public static void launchActivityByName(Activity caller, String pkg, String name) {
        // The class name is the app package plus pkg; name is not used.
        String className = caller.getPackageName() + '.' + pkg;
        try {
            Class extraClass = Class.forName(className);
            // Activity subclasses take the same prepare-then-launch path, with
            // FLAG_ACTIVITY_CLEAR_TOP added.
            if (Activity.class.isAssignableFrom(extraClass)) {
                Intent intent = new Intent(caller, extraClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityLifecycleHelper.prepare();
                ActivityLifecycleHelper.launch(caller, new IntentLauncher(caller, intent));
            } else {
                // Not an activity: instantiate it and call its runIntent methods
                Object extra = extraClass.newInstance();
                for (Method m : extraClass.getDeclaredMethods()) {
                    if (m.getName().equals("runIntent")) {
                        // Exceptions thrown inside runIntent are swallowed, so later runIntent
                        // methods still run; an IllegalAccessException instead leaves the loop
                        // through the outer catch.
                        try {
                            m.invoke(extra, caller);
                        } catch (InvocationTargetException ex) {
                        }
                    }
                }
            }

        } catch (ClassNotFoundException ex) {
        } catch (InstantiationException ex) {
        } catch (IllegalAccessException ex) {
        }
    }
}
