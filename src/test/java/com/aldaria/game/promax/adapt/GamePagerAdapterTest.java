/*
 * Tests how GamePagerAdapter fills a card's image. A local asset path is decoded into a bitmap, a
 * missing asset falls back to the placeholder, and an http(s) URL shows the placeholder until
 * Glide's load fails and the error drawable replaces it. Each case builds one holder, lays it out
 * and binds it by hand.
 */
package com.aldaria.game.promax.adapt;

import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldaria.game.promax.R;
import com.aldaria.game.promax.item.GameItem;
import com.aldaria.game.promax.item.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.aldaria.game.promax.Screens.layOut;
import static com.aldaria.game.promax.Screens.shownResource;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GamePagerAdapterTest {

    private static ImageView cardImage(String imageUrl) {
        GameItem game = new GameItem(imageUrl, "game", "https://game-host.example/game", false, 0);
        GamePagerAdapter adapter = new GamePagerAdapter(List.of(game), null);
        var holder =
                adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        layOut(holder.itemView);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView.findViewById(R.id.ivGameImage);
    }

    @Test
    public void localImageIsReadFromAssets() {
        BitmapDrawable shown = (BitmapDrawable) cardImage("h5game/zhaocha/cover.png").getDrawable();
        // The cover asset is expected to decode at 60 by 40 pixels.
        assertEquals(60, shown.getBitmap().getWidth());
        assertEquals(40, shown.getBitmap().getHeight());
    }

    @Test
    public void missingLocalImageShowsPlaceholder() {
        assertEquals(R.drawable.placeholder, shownResource(cardImage("h5game/none.png")));
    }

    @Test
    public void networkImageGoesToGlideWithPlaceholderThenError() throws InterruptedException {
        // The game's image host is not reachable from the tests, so Glide's load fails.
        ImageView image = cardImage(GameManager.getGame(0).getImageUrl());
        assertEquals(R.drawable.placeholder, shownResource(image));

        // Polls up to 200 times at 50 ms, about ten seconds in all, idling the main looper each
        // time so Glide's failure callback can run. It stops early once the error drawable shows.
        for (int i = 0; i < 200 && shownResource(image) != R.drawable.error; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.drawable.error, shownResource(image));
    }
}
