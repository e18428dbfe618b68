/*
 * Tests GameManager's record of played games and its lookup by index, using the application
 * context's preferences.
 */
package com.aldaria.game.promax.item;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<String> playedNames() {
        return GameManager.getPlayedGames(context).stream()
                .map(GameItem::getGameName).collect(Collectors.toList());
    }

    @Test
    public void playedGamesFollowListOrderAndClear() {
        GameManager.addPlayedGame(context, "螺就完了");
        GameManager.addPlayedGame(context, "不存在的游戏");
        GameManager.addPlayedGame(context, "眼疾手快找不同");

        // Plays come back in game-list order, not call order, and the name matching no game is
        // dropped.
        assertEquals(List.of("眼疾手快找不同", "螺就完了"), playedNames());
        assertTrue(GameManager.hasPlayedGame(context, "螺就完了"));
        assertFalse(GameManager.hasPlayedGame(context, "测试游戏"));

        GameManager.clearPlayedGames(context);
        assertEquals(List.of(), playedNames());
        // After clearing, both the list and the per-name check report nothing played.
        assertFalse(GameManager.hasPlayedGame(context, "螺就完了"));
    }

    @Test
    public void getGameOutOfRangeIsNull() {
        // Index 2 is the last of three games, so -1 and 3 both fall outside the list and return
        // null.
        assertEquals("测试游戏", GameManager.getGame(2).getGameName());
        assertNull(GameManager.getGame(-1));
        assertNull(GameManager.getGame(3));
    }
}
