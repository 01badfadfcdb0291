/*
 * Holds a native-ad row in a RecyclerView. getRootView inflates the ad layout without attaching
 * it, the constructor binds layoutAd through ButterKnife, and setData fills that container.
 */
package zalronia.lockforwhatsapp.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.model.AppModel;
import zalronia.lockforwhatsapp.util.AdUtil;

public class AdViewHolder extends BaseViewHolder {

    private Context mContext;

    @BindView(R.id.layout_ad)
    LinearLayout layoutAd;

    public AdViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        ButterKnife.bind(this, view);
    }

    public void setData(int pos, AppModel item) {

        // The empty-container check keeps a recycled row from loading a second ad into a container
        // that already holds one. pos and item are not used here.
        if (layoutAd.getChildCount() == 0) {
            AdUtil.showNativeAd1(mContext, layoutAd, true);
        }
    }

    public static View getRootView(Context context, @Nullable ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.layout_native_ad1, root, false);
    }
}
