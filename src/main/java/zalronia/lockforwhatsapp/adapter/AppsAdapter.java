/*
 * Feeds a RecyclerView with a list of app entries. Each entry is shown either as an ad row or as
 * an app row, chosen by its isAdItem flag. The tab position goes to every app row holder, and when
 * it is 1 the list is also kept in a class-wide field.
 */
package zalronia.lockforwhatsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

import zalronia.lockforwhatsapp.model.AppModel;
import zalronia.lockforwhatsapp.viewholder.AdViewHolder;
import zalronia.lockforwhatsapp.viewholder.AppViewHolder;
import zalronia.lockforwhatsapp.viewholder.BaseViewHolder;

public class AppsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ArrayList<AppModel> mListAppModels;
    /**
     * This field is static, so it is shared by all instances: each adapter built with tab 1
     * replaces it with its own list.
     */
    private static ArrayList<AppModel> mListLockedApps;
    private Context mContext;
    private int mTabPosition;
    
    public AppsAdapter(Context context, ArrayList<AppModel> listAppModels, int tabPosition) {
        mContext = context;
        mListAppModels = listAppModels;
        mTabPosition = tabPosition;
        
        if (mTabPosition == 1) {
            // Only the reference is stored here, so the field and mListAppModels point at the same
            // list object.
            mListLockedApps = listAppModels;
        }
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types match getItemViewType: 0 gives an ad row and anything else gives an app
        // row.
        if (viewType == 0) {
            return new AdViewHolder(AdViewHolder.getRootView(mContext, parent));
        } else {
            return new AppViewHolder(AppViewHolder.getRootView(mContext, parent), mTabPosition);
        }
    }
    
    @Override
    public void onBindViewHolder(BaseViewHolder holder,int position) {
        holder.setData(position, mListAppModels.get(position));
    }
    
    @Override
    public int getItemViewType(int position) {
        // Example: for the list [ad, appA], position 0 returns 0 and position 1 returns 1.
        if (mListAppModels.get(position).isAdItem()) {
            return 0;
        }

        return 1;
    }
    
    @Override
    public int getItemCount() {
        return mListAppModels.size();
    }
}
