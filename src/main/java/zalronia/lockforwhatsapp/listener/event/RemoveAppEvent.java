package zalronia.lockforwhatsapp.listener.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when an app is unlocked from the locked-apps tab, with the row it stood in.
 */
public class RemoveAppEvent {

    private String packageName;

    private int position;

    public RemoveAppEvent(String packageName, int position) {
        this.packageName = packageName;
        this.position = position;
    }

    public String getPackageName() {
        return packageName;
    }

    public static void post(String packageName, int position) {
        EventBus.getDefault().post(new RemoveAppEvent(packageName, position));
    }
}
