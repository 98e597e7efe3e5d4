package com.lannotra.lannotra17dong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    @Test
    public void anOpenedPushStartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(d.h_2).setPackage(app.getPackageName()).putExtra("k", "v"));
        // Broadcasts are delivered on the main looper, so it has to run before the receiver has
        // started anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(splashScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("v", started.getStringExtra("k"));
        // Android lets a receiver start an activity only with FLAG_ACTIVITY_NEW_TASK, because it
        // has no activity context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
