/*
 * Builds the launch screen as a ViewPager2 with one page per game from GameManager, and uses that
 * pager itself as the activity's whole content view.
 */
package com.aldaria.game.promax;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.aldaria.game.promax.adapt.GamePagerAdapter;
import com.aldaria.game.promax.item.GameManager;

// 启动页：每个游戏一页卡片
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager2 viewPager = new ViewPager2(this);
        viewPager.setAdapter(new GamePagerAdapter(GameManager.getAllGames(), viewPager));
        setContentView(viewPager);
    }
}
