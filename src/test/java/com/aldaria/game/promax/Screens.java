package com.aldaria.game.promax;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

/** Lays views out at a phone's size, as a window would, so that lists bind their items. */
public final class Screens {
    private Screens() {
    }

    public static void layOut(View view) {
        ShadowLooper.idleMainLooper();
        view.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        view.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    /** The laid-out item view at {@code position} of a RecyclerView. */
    public static View item(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView {@code id} on a card. */
    public static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The drawable resource that an ImageView shows. */
    public static int shownResource(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
