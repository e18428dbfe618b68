/*
 * Robolectric tests that start MainActivity and check its game pages. They cover the names and
 * like counts shown, the like button toggling both the count and the heart drawable, and the start
 * button recording a play and launching WebActivity with the game's asset URL, title and WebView
 * settings. Each test reaches the pager as the first child of the content frame and reads pages
 * through Screens, which lays the pager out so that its pages bind.
 */
package com.aldaria.game.promax;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aldaria.game.promax.item.GameItem;
import com.aldaria.game.promax.item.GameManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ViewPager2 pager;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView makes the pager the only child of android.R.id.content, so child 0 is the
        // ViewPager2.
        pager = (ViewPager2) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private View page(int position) {
        // ViewPager2's child 0 is its internal RecyclerView, and its pages have holders only after
        // it is measured and laid out.
        return Screens.item((RecyclerView) pager.getChildAt(0), position);
    }

    @Test
    public void showsEachGameAsAPage() {
        View first = page(0);
        assertEquals("眼疾手快找不同", Screens.text(first, R.id.tvGameName));
        assertEquals("已有3000人喜欢", Screens.text(first, R.id.tvLikeCount));

        // Passing false jumps straight to page 1 without animating, so that page is bound at the
        // next layout.
        pager.setCurrentItem(1, false);
        View second = page(1);
        assertEquals("螺就完了", Screens.text(second, R.id.tvGameName));
        assertEquals("已有2500人喜欢", Screens.text(second, R.id.tvLikeCount));
    }

    @Test
    public void likeTapTogglesHeartAndCount() {
        View card = page(0);
        ImageButton like = card.findViewById(R.id.btnLike);

        like.performClick();
        assertEquals("已有3001人喜欢", Screens.text(card, R.id.tvLikeCount));
        assertEquals(R.drawable.heart, Screens.shownResource(like));

        // A second tap undoes the first: the count goes back from 3001 to 3000 and the unfilled
        // heart returns.
        like.performClick();
        assertEquals("已有3000人喜欢", Screens.text(card, R.id.tvLikeCount));
        assertEquals(R.drawable.unheart, Screens.shownResource(like));
    }

    @Test
    public void startButtonRecordsPlayAndOpensGame() {
        page(0).findViewById(R.id.btnStartGame).performClick();

        List<String> played = GameManager.getPlayedGames(activity).stream()
                .map(GameItem::getGameName).collect(Collectors.toList());
        assertEquals(List.of("眼疾手快找不同"), played);

        // The intent MainActivity sent is replayed into a real WebActivity, so the test checks the
        // URL that page actually loads.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/h5game/zhaocha/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("眼疾手快找不同", web.getTitle().toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getAllowFileAccessFromFileURLs());
    }
}
