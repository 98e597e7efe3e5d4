/*
 * Starts the map screen with a venue's coordinates, name and title as string extras. It checks
 * that a marker is placed and that the address text stays empty when the geocoder gives no answer.
 */
package com.lannotra.lannotra17dong.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TencentMapAvtivityTest {
    @Test
    public void marksTheVenueAndLeavesTheAddressBlankWhenTheGeocoderCannotBeReached() throws Exception {
        AppLauncher app = new AppLauncher();
        app.start(new Intent(RuntimeEnvironment.getApplication(), TencentMapAvtivity.class)
                .putExtra("latitude", "39.96").putExtra("longitude", "116.30")
                .putExtra("placeName", "海淀游泳馆").putExtra("title", "周末开放"));
        TencentMapAvtivity map = (TencentMapAvtivity) app.top();
        assertNotNull(map.marker);
        // An empty address is the expected result when the geocoder lookup fails.
        assertEquals("", ((TextView) map.findViewById(R.id.map_address)).getText().toString());
    }
}
