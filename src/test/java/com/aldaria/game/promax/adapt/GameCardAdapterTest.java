/*
 * Tests GameCardAdapter on a plain vertical RecyclerView. Cards show names and like counts,
 * tapping like raises the count, the shared GameManager list binds with the placeholder image, and
 * a cover path missing from assets makes binding throw. Lists are built from GameItems whose page
 * URL is an asset path formed from the game's name.
 */
package com.aldaria.game.promax.adapt;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaria.game.promax.R;
import com.aldaria.game.promax.Screens;
import com.aldaria.game.promax.item.GameItem;
import com.aldaria.game.promax.item.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameCardAdapterTest {

    private static GameItem game(String imagePath, String name, int likeCount) {
        return new GameItem(imagePath, name, "file:///android_asset/h5game/" + name + "/index.html", false, likeCount);
    }

    private static RecyclerView cards(List<GameItem> games) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new GameCardAdapter(games));
        return list;
    }

    @Test
    public void listShowsCardsAndLikeMovesCount() {
        RecyclerView list = cards(List.of(
                game("h5game/zhaocha/cover.png", "zhaocha", 3000),
                game("h5game/luojiuwanle/cover.png", "luojiuwanle", 2500)));

        View first = Screens.item(list, 0);
        assertEquals("zhaocha", Screens.text(first, R.id.tvGameName));
        assertEquals("已有3000人喜欢", Screens.text(first, R.id.tvLikeCount));

        // Each card fills the screen, as a pager's page must.
        list.scrollToPosition(1);
        // Screens.item lays the list out again, so position 1 is bound after the scroll.
        View second = Screens.item(list, 1);
        assertEquals("luojiuwanle", Screens.text(second, R.id.tvGameName));
        assertEquals("已有2500人喜欢", Screens.text(second, R.id.tvLikeCount));

        second.findViewById(R.id.btnLike).performClick();
        // The card starts unliked, so one tap adds exactly one: 2500 becomes 2501.
        assertEquals("已有2501人喜欢", Screens.text(second, R.id.tvLikeCount));
    }

    @Test
    public void sharedListBindsItsNetworkImages() {
        View first = Screens.item(cards(GameManager.getAllGames()), 0);
        assertEquals(GameManager.getGame(0).getGameName(), Screens.text(first, R.id.tvGameName));
        // Right after layout, the first shared game's image shows the placeholder drawable.
        assertEquals(R.drawable.placeholder, Screens.shownResource(first.findViewById(R.id.ivGameImage)));
    }

    @Test
    public void missingAssetStopsBinding() {
        GameCardAdapter adapter = new GameCardAdapter(List.of(game("h5game/none.png", "none", 0)));
        // The holder is created against a bare FrameLayout parent and bound by hand, with no
        // RecyclerView involved.
        var holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // h5game/none.png is not in assets, so the read fails, and the RuntimeException thrown by
        // binding must carry that IOException as its cause.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> adapter.bindViewHolder(holder, 0));
        assertTrue(thrown.getCause() instanceof IOException);
    }
}
