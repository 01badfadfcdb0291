package zalronia.lockforwhatsapp.model;

import android.graphics.Bitmap;

/**
 * One row of the app lists: an app with its lock state, or an ad row (adItem, no package name).
 */
public class AppModel {
    private String name;
    private String packageName;
    private Bitmap icon;
    private boolean check;
    private boolean adItem;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isAdItem() {
        return adItem;
    }

    public void setAdItem(boolean adItem) {
        this.adItem = adItem;
    }
}
