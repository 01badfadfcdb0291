/*
 * One suggested app read from JSON: Gson fills the fields, and the class offers only getters.
 */
package zalronia.lockforwhatsapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An app suggested to the user: id is its package name, icon and image are URLs.
 */
public class SuggestedAppModel {
    @Expose
    @SerializedName(value = "id")
    private String id;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "desc")
    private String desc;

    @Expose
    @SerializedName(value = "icon")
    private String icon;

    @Expose
    @SerializedName(value = "image")
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }
}
