/*
 * Stand-in for the recyclerview-animators library's FadeInRightAnimator: no served version fits
 * recyclerview-v7 25. Removed rows fade out while sliding a quarter of their width to the right;
 * everything else animates as in DefaultItemAnimator.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class FadeInRightAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        boolean result = super.animateRemove(holder);
        // Joins the fade that DefaultItemAnimator starts in runPendingAnimations.
        holder.itemView.animate().translationX(holder.itemView.getWidth() * 0.25f);
        return result;
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        item.itemView.setTranslationX(0);
    }
}
