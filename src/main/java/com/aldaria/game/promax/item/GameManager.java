/*
 * Keeps a static in-memory catalog of three games and a persisted set of played game names in the
 * game_prefs SharedPreferences file. The catalog accessors fill the list on first use, and the
 * played-game queries match the stored names against that catalog by game name. The static
 * ecpm_percent value lives only in memory and starts at 0 in each process.
 */
package com.aldaria.game.promax.item;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameManager {
    private static final String PREF_NAME = "game_prefs";
    private static final String KEY_PLAYED_GAMES = "played_games";
    private static final String KEY_ALL_GAMES = "all_games";

    // 全局游戏列表（首次访问时初始化）
    private static List<GameItem> allGameList = new ArrayList<>();

    private static double ecpm_percent = 0;
    // 初始化全局游戏列表
    public static void initAllGames() {
        // The empty check means repeated calls add nothing, so every accessor can call this first.
        if (allGameList.isEmpty()) {
            // 添加游戏
            allGameList.add(new GameItem("https://game-host.example/aldaria/pic/zhaobutong.png",
                    "眼疾手快找不同", "file:///android_asset/h5game/zhaocha/index.html",false,3000));

            allGameList.add(new GameItem("https://game-host.example/aldaria/pic/luojiuwanle.png",
                    "螺就完了", "file:///android_asset/h5game/luojiuwanle/index.html",false,2500));

            allGameList.add(new GameItem("https://game-host.example/aldaria/pic/zhaobuto22ng.png",
                    "测试游戏", "https://game-host.example/aldaria/game/test",false,1800));
        }
    }

    // 获取全局游戏列表
    public static List<GameItem> getAllGames() {
        initAllGames();
        return allGameList;
    }

    // 根据索引获取游戏
    public static GameItem getGame(int index) {
        initAllGames();
        // Any out-of-range index, including a negative one, returns null instead of throwing.
        if (index >= 0 && index < allGameList.size()) {
            return allGameList.get(index);
        }
        return null;
    }

    // 标记游戏为已玩
    public static void addPlayedGame(Context context, String gameName) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Set<String> playedGames = prefs.getStringSet(KEY_PLAYED_GAMES, new HashSet<String>());

        // The set from getStringSet must not be modified in place, so a copy takes the new name; a
        // name already present leaves the set unchanged.
        playedGames = new HashSet<>(playedGames);
        playedGames.add(gameName);
        Log.e("game_debug",playedGames.toString());
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs.edit().putStringSet(KEY_PLAYED_GAMES, playedGames).apply();
    }

    // 获取所有标记为已玩的游戏
    public static List<GameItem> getPlayedGames(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Set<String> playedGameNames = prefs.getStringSet(KEY_PLAYED_GAMES, new HashSet<String>());

        List<GameItem> playedGames = new ArrayList<>();

        // 从全局游戏列表中查找已玩的游戏
        for (GameItem game : getAllGames()) {
            // Matching is by name only, so a stored name with no catalog entry is dropped and the
            // results follow catalog order.
            if (playedGameNames.contains(game.getGameName())) {
                playedGames.add(game);
            }
        }

        return playedGames;
    }

    // 检查游戏是否标记为已玩
    public static boolean hasPlayedGame(Context context, String gameName) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Set<String> playedGames = prefs.getStringSet(KEY_PLAYED_GAMES, new HashSet<String>());
        return playedGames.contains(gameName);
    }

    // 清空所有已玩标记
    public static void clearPlayedGames(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Once the key is removed, later reads fall back to an empty set.
        prefs.edit().remove(KEY_PLAYED_GAMES).apply();
    }

    public static double getEcpm_percent() {
        return ecpm_percent;
    }

    public static void setEcpm_percent(double ecpm_percent) {
        GameManager.ecpm_percent = ecpm_percent;
    }
}
