/*
 * Binds GameItem objects to the card layout as a RecyclerView adapter that is given a ViewPager2
 * when it is constructed. Each bind picks the image path by isImageLocal: an asset is read into a
 * Drawable synchronously, and any other address goes to Glide with placeholder and error images.
 * Like clicks edit the GameItem in place and update the icon and the count label. The start button
 * saves the game name as played, then launches WebActivity with the address, the name and the
 * isLocalAsset flag as extras.
 */
package com.aldaria.game.promax.adapt;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.aldaria.game.promax.R;
import com.aldaria.game.promax.WebActivity;
import com.aldaria.game.promax.item.GameItem;
import com.aldaria.game.promax.item.GameManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Same card layout and binding as GameCardAdapter, but a missing asset image shows the
 * placeholder, and the game's source goes on to WebActivity.
 */
public class GamePagerAdapter extends RecyclerView.Adapter<GamePagerAdapter.GameViewHolder> {
    private List<GameItem> gameList;
    private ViewPager2 viewPager;

    public GamePagerAdapter(List<GameItem> gameList, ViewPager2 viewPager) {
        this.gameList = gameList;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_card, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        GameItem game = gameList.get(position);
        // bind handles its own IOException, so a bad asset path never throws out of
        // onBindViewHolder.
        holder.bind(game);
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    class GameViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGameImage;
        private TextView tvGameName;
        private ImageButton btnLike;
        private TextView tvLikeCount;
        private Button btnStartGame;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);

            ivGameImage = itemView.findViewById(R.id.ivGameImage);
            tvGameName = itemView.findViewById(R.id.tvGameName);
            btnLike = itemView.findViewById(R.id.btnLike);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            btnStartGame = itemView.findViewById(R.id.btnStartGame);
        }

        public void bind(GameItem game) {


            // 设置游戏图片 - 根据来源处理
            if (game.isImageLocal()) {
                // 加载本地assets图片
                try {
                    InputStream is = itemView.getContext().getAssets().open(game.getImageUrl());
                    // The asset is decoded on the binding thread with no Glide caching, so every
                    // rebind reads and decodes the file again.
                    Drawable drawable = Drawable.createFromStream(is, null);
                    // If decoding returns null instead of throwing, the view is cleared rather
                    // than showing the placeholder.
                    ivGameImage.setImageDrawable(drawable);
                    is.close();
                } catch (IOException e) {
                    // A failure to open or read the asset puts the placeholder in the view, so a
                    // recycled card never keeps the image of the item it showed before.
                    e.printStackTrace();
                    // 设置占位图
                    ivGameImage.setImageResource(R.drawable.placeholder);
                }
            } else {
                // 使用Glide加载网络图片
                Glide.with(itemView.getContext())
                        .load(game.getImageUrl())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.error)
                        .into(ivGameImage);
            }

            // 设置游戏名称
            tvGameName.setText(game.getGameName());

            // 设置点赞状态
            updateLikeButton(game.isLiked());
            tvLikeCount.setText("已有" + game.getLikeCount() + "人喜欢");

            // 点赞按钮点击事件
            btnLike.setOnClickListener(v -> {
                // The flag flips first, then the count moves one step in the same direction: liked
                // with 10 becomes unliked with 9, and a second click gives liked with 10.
                boolean newLikeStatus = !game.isLiked();
                game.setLiked(newLikeStatus);

                // 更新点赞数
                if (newLikeStatus) {
                    game.setLikeCount(game.getLikeCount() + 1);
                } else {
                    game.setLikeCount(game.getLikeCount() - 1);
                }

                updateLikeButton(newLikeStatus);
                tvLikeCount.setText("已有" + game.getLikeCount() + "人喜欢");
            });

            // 开始游戏按钮点击事件
            btnStartGame.setOnClickListener(v -> {
                // 启动游戏逻辑
                Intent intent = new Intent(itemView.getContext(), WebActivity.class);
                intent.putExtra("web_url", game.getWebUrl());
                intent.putExtra("game_name", game.getGameName());


                // 传递游戏来源信息
                intent.putExtra("is_local_asset", game.isLocalAsset());

                // Saved before startActivity, keyed by the game name that GameManager stores.
                GameManager.addPlayedGame(itemView.getContext(), game.getGameName());
                itemView.getContext().startActivity(intent);
            });
        }

        /**
         * Sets only the heart icon; callers update the count text themselves.
         */
        private void updateLikeButton(boolean isLiked) {
            if (isLiked) {
                btnLike.setImageResource(R.drawable.heart);
            } else {
                btnLike.setImageResource(R.drawable.unheart);
            }
        }
    }
}
