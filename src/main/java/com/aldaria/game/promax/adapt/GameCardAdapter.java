/*
 * Shows a list of GameItem objects as cards, each with an image, a name, a like toggle and a start
 * button. onCreateViewHolder inflates the card layout for each new holder, and onBindViewHolder
 * hands the item at that position to GameViewHolder.bind, which fills the views and replaces both
 * click listeners. Like clicks change the GameItem itself, so the flag and count survive rebinding
 * as long as the list keeps the same objects. The start button saves the game name as played
 * through GameManager, then opens WebActivity with the game's address and name.
 */
package com.aldaria.game.promax.adapt;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldaria.game.promax.R;
import com.aldaria.game.promax.WebActivity;
import com.aldaria.game.promax.item.GameItem;
import com.aldaria.game.promax.item.GameManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GameCardAdapter extends RecyclerView.Adapter<GameCardAdapter.GameViewHolder> {

    /**
     * The adapter keeps the caller's list reference and reads it directly, so changes made
     * elsewhere appear only after the adapter is notified.
     */
    private List<GameItem> gameList;

    public GameCardAdapter(List<GameItem> gameList) {
        this.gameList = gameList;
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
        try {
            holder.bind(game);
        } catch (IOException e) {
            // onBindViewHolder cannot throw IOException, so a failure to open the asset image
            // escapes binding as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    /**
     * The child views are looked up once in the constructor, so each bind only sets their content.
     */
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

        public void bind(GameItem game) throws IOException {
            // A local getImageUrl() is opened as an asset path and decoded on the binding thread
            // before Glide gets the Bitmap; a network address goes to Glide as it is.
            Object image = game.getImageUrl();
            if (game.isImageLocal()) {
                InputStream is = itemView.getContext().getAssets().open(game.getImageUrl());
                image = BitmapFactory.decodeStream(is);
                is.close();
            }

            // 设置游戏图片（使用Glide加载从assets解码的图片或网络图片）
            Glide.with(itemView.getContext())
                    .load(image)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.error)
                    .into(ivGameImage);


            // 设置游戏名称
            tvGameName.setText(game.getGameName());

            // 设置点赞状态
            updateLikeButton(game.isLiked());
            tvLikeCount.setText("已有" + game.getLikeCount() + "人喜欢");

            // 点赞按钮点击事件
            btnLike.setOnClickListener(v -> {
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
                Intent intent = new Intent(itemView.getContext(), WebActivity.class);
                intent.putExtra("web_url", game.getWebUrl());
                intent.putExtra("game_name", game.getGameName()); // 传递游戏名称
                // The played mark is saved before the activity starts.
                GameManager.addPlayedGame(itemView.getContext(),game.getGameName());
                itemView.getContext().startActivity(intent);
            });
        }

        /**
         * Only the icon changes here; callers set the count label themselves.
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
