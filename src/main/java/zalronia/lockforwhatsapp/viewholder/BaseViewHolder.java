/*
 * Shared RecyclerView holder type that lets adapters bind either row kind through setData, whose
 * default does nothing.
 */
package zalronia.lockforwhatsapp.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import zalronia.lockforwhatsapp.model.AppModel;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    public void setData(int pos, AppModel item) {
    }
}
