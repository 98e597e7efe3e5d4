/*
 * Checks the league's photo tab. A tapped album opens the picture viewer with its title and its
 * image list, and an album with no images still takes a cell in the grid.
 */
package com.lannotra.lannotra17dong.fragment;

import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.leagueTab;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.Activity.TwoActivity2;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void aTappedAlbumOpensAtItsFirstPicture() throws Exception {
        app.start(leagueTab());
        // The tab and the album are reached by the labels they show.
        app.step("tap 照片");
        app.step("tap 球迷");
        // The viewer gets the album's image addresses as the "imagesRes" extra, one pager page
        // each, starting at the first.
        TwoActivity2 viewer = (TwoActivity2) app.top();
        assertEquals("球迷", ((TextView) viewer.findViewById(R.id.two_mark)).getText().toString());
        assertEquals(Arrays.asList("http://127.0.0.1:18017/img/g3a.png", "http://127.0.0.1:18017/img/g3b.png",
                "http://127.0.0.1:18017/img/g3c.png"), viewer.getIntent().getStringArrayListExtra("imagesRes"));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.two_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void anAlbumWithNoPicturesStandsInTheGridBesideTheOthers() throws Exception {
        app.start(leagueTab());
        JsonArray albums = BackendServer.list(BackendServer.start().data(), "league_gallery");
        // The second album's image list is emptied in the backend data before the photo tab is
        // opened.
        albums.get(1).getAsJsonObject().add("image_avatar", new JsonArray());
        app.step("tap 照片");
        // Three cells mean the empty album is kept in the grid, not dropped.
        assertEquals(3, ((GridView) app.find("id_elegant_gridview")).getAdapter().getCount());
    }
}
