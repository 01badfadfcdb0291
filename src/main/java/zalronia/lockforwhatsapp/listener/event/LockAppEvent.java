/*
 * An immutable message carrying a package name, a selected flag and a tab position. post builds
 * one and publishes it on the default EventBus, where any registered subscriber to LockAppEvent
 * receives it.
 */
package zalronia.lockforwhatsapp.listener.event;

import org.greenrobot.eventbus.EventBus;

public class LockAppEvent {

    private String packageName;

    private boolean isSelected;

    private int tabPosition;

    public LockAppEvent(String packageName, boolean isSelected, int tabPosition) {
        this.packageName = packageName;
        this.isSelected  = isSelected;
        this.tabPosition = tabPosition;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * This is a plain, non-sticky post, so subscribers that register afterwards never see it.
     */
    public static void post(String packageName, boolean isSelected, int tabPosition) {
        EventBus.getDefault().post(new LockAppEvent(packageName, isSelected, tabPosition));
    }
}
