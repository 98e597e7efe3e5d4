package com.lannotra.lannotra17dong;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part that Robolectric leaves out: tabs whose content is an activity (MainActivity's
 * TabHost). Robolectric's own shadows of TabHost, TabActivity and ActivityGroup stand in the way of
 * the real framework code, so these empty ones let it run; and the framework's launch of an embedded
 * activity (LocalActivityManager.startActivity) is done here, the way Robolectric starts an activity.
 * robolectric.properties names them for every test and the start.
 */
public class EmbeddedActivities {
    @Implements(TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivityManager {
        @RealObject
        private LocalActivityManager manager;
        /**
         * Controllers by embedded id: an id seen again reuses its controller and never builds a
         * second activity.
         */
        private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
        private ActivityController<? extends Activity> current;
        /**
         * paused and stopped keep the dispatch calls from reaching the current child twice; a
         * switch of child clears both.
         */
        private boolean paused;
        private boolean stopped;

        /** Creates the activity under the parent (once per id) and makes it the resumed one. */
        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            ActivityController<? extends Activity> controller = started.get(id);
            if (controller == null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, intent);
                // The child needs mParent and mEmbeddedID before create(), as the framework sets
                // them, so getParent() on it returns the host.
                ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", ReflectionHelpers.getField(manager, "mParent"));
                ReflectionHelpers.setField(Activity.class, controller.get(), "mEmbeddedID", id);
                // No saved state is passed to postCreate.
                controller.create().start().postCreate(null);
                started.put(id, controller);
            }
            // Only a change of child pauses the old one and resumes the new. Starting the current
            // id again just returns its window.
            if (current != controller) {
                if (current != null) {
                    // The old child is paused, not stopped or destroyed, and stays in started for
                    // a later switch back.
                    current.pause();
                }
                current = controller;
                controller.resume();
                paused = false;
                stopped = false;
            }
            return controller.get().getWindow();
        }

        /** The parent's pause, stop, resume and destroy reach the current child, as in the framework. */
        @Implementation
        protected void dispatchPause(boolean finishing) {
            if (current != null && !paused) {
                current.pause();
                paused = true;
            }
        }

        @Implementation
        protected void dispatchStop() {
            if (current != null && !stopped) {
                current.stop();
                stopped = true;
            }
        }

        @Implementation
        protected void dispatchResume() {
            // A stopped child is restarted before it is resumed, the order the framework follows.
            if (current != null && stopped) {
                current.restart();
                stopped = false;
            }
            if (current != null && paused) {
                current.resume();
                paused = false;
            }
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            // Every child ever started is destroyed, not only the current one. Afterwards the same
            // ids build new activities.
            for (ActivityController<? extends Activity> controller : started.values()) {
                controller.destroy();
            }
            started.clear();
            current = null;
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current == null ? null : current.get();
        }

        @Implementation
        protected Activity getActivity(String id) {
            // An id never started gives null; no activity is built for it.
            return started.containsKey(id) ? started.get(id).get() : null;
        }
    }
}
