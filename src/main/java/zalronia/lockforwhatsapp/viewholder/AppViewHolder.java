/*
 * Binds one installed app to a list row and lets a tap on the row toggle whether that app is
 * locked. setData caches the model and position, then draws the name, icon, lock state and a
 * section header chosen by the tab index. A tap flips the model's check flag, rewrites the
 * comma-separated package list held by SharedPrefManager, and posts events for the change. setData
 * must run before any tap, because the click handler reads the cached model.
 */
package zalronia.lockforwhatsapp.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.listener.event.LockAppEvent;
import zalronia.lockforwhatsapp.listener.event.RemoveAppEvent;
import zalronia.lockforwhatsapp.model.AppModel;
import zalronia.lockforwhatsapp.util.AppUtil;

public class AppViewHolder extends BaseViewHolder {

    @BindView(R.id.appName)
    TextView appName;
    @BindView(R.id.appIcon)
    ImageView appIcon;
    @BindView(R.id.appCheck)
    ImageView appCheck;
    @BindView(R.id.text_header)
    TextView textHeader;
    @BindView(R.id.layout_item)
    RelativeLayout layoutItem;
    private Context mContext;
    private AppModel mAppModel;
    /**
     * The tab this holder serves, fixed at construction. It decides both the header text and which
     * events a tap posts.
     */
    private int mTabPosition;
    /**
     * Adapter position from the last setData call, sent along with RemoveAppEvent.
     */
    private int mPosition;


    public AppViewHolder(View itemView, int tabPosition) {
        super(itemView);
        mContext = itemView.getContext();
        mTabPosition = tabPosition;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(int pos, AppModel item) {
        mAppModel = item;
        mPosition = pos;
        appName.setText(item.getName());
        appIcon.setImageBitmap(item.getIcon());
        appCheck.setBackgroundResource(item.isCheck() ? R.drawable.icon_lock_on : R.drawable.icon_lock_off);
        layoutItem.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());
        if (mTabPosition == 0) {
            // On tab 0, sections start at positions 0 and 4, so position 4 shows "Social Apps".
            // Every other position hides the header, so a recycled row never keeps a stale title.
            textHeader.setVisibility(pos == 0 || pos == 4 ? View.VISIBLE : View.GONE);
            textHeader.setText(pos == 0 ? "Advanced" : pos == 4 ? "Social Apps" : "");
        } else if (mTabPosition == 1) {
            textHeader.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            textHeader.setText(pos == 0 ? "Locked Apps" : "");
        } else {
            textHeader.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            textHeader.setText(pos == 0 ? "All Apps" : "");
        }
    }

    public static View getRootView(Context context, @Nullable ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.item_select_apps, root, false);
    }

    @OnClick(R.id.layout_item)
    public void clickToggleButton(View view) {
        if (mAppModel.isCheck()) {
            appCheck.setBackgroundResource(R.drawable.icon_lock_off);
            mAppModel.setCheck(false);
            removeApps(mAppModel.getPackageName());
            // Tab 1 is headed "Locked Apps", so unlocking there also posts RemoveAppEvent with the
            // cached adapter position.
            if (mTabPosition == 1) {
                RemoveAppEvent.post(mAppModel.getPackageName(), mPosition);
            }
        } else {
            appCheck.setBackgroundResource(R.drawable.icon_lock_on);
            mAppModel.setCheck(true);
            addApps(mAppModel.getPackageName());
        }
        // Posted after the flag flips, so isCheck() carries the new state. It fires on every tap
        // in every tab.
        LockAppEvent.post(mAppModel.getPackageName(), mAppModel.isCheck(), mTabPosition);
    }

    /**
     * Appends pkg to the stored list unless an identical entry already exists. For example, "a,b"
     * plus "c" becomes "a,b,c", while an empty list becomes just "c", with no leading comma.
     */
    private void addApps(String pkg) {
        String packages = SharedPrefManager.getInstance(mContext).getPackages();

        // compare whole entries, not substrings of the comma-separated list
        if (Arrays.asList(packages.split(",")).contains(pkg)) {
            return;
        }
        if (packages.equals("")) {
            packages += pkg;
        } else {
            packages += "," + pkg;
        }

        SharedPrefManager.getInstance(mContext).setPackages(packages);
    }

    /**
     * Rebuilds the list without any entry equal to pkg, so duplicates of it are dropped too. For
     * example, "a,b,c" minus "b" gives "a,c", and removing the only entry leaves an empty string.
     */
    private void removeApps(String pkg) {
        String packages = SharedPrefManager.getInstance(mContext).getPackages();
        String[] arrPackages = packages.split(",");
        // Cleared so the loop can rejoin the surviving entries, using the empty check to avoid a
        // leading comma.
        packages = "";
        for (int i = 0; i < arrPackages.length; i++) {
            if (arrPackages[i].equals(pkg)) {
                continue;
            } else {
                if (packages.equals("")) {
                    packages += arrPackages[i];
                } else {
                    packages += "," + arrPackages[i];
                }
            }
        }
        SharedPrefManager.getInstance(mContext).setPackages(packages);
    }
}
