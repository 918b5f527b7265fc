package menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat menu entry of a conversation (getMenus): a top-level entry holds its sub-entries in
 * menuChildModels; stored flat by MenuDao, one row per entry, under its parent's id.
 */
public class MenuModel2 {
    public String id;
    public String appId;
    public String parentId;
    public String name;
    /** what a click does: "view" opens url, otherwise the key is sent as a menu event */
    public String type;
    public String key;
    public String url;
    public List<MenuModel2> menuChildModels;

    /**
     * This entry and all entries below it, each marked with its parent's id and the app id.
     */
    public List<MenuModel2> flatten(String parentId, String appId) {
        List<MenuModel2> out = new ArrayList<>();
        this.parentId = parentId;
        this.appId = appId;
        out.add(this);
        if (menuChildModels != null) {
            for (MenuModel2 child : menuChildModels) {
                out.addAll(child.flatten(id, appId));
            }
        }
        return out;
    }
}
