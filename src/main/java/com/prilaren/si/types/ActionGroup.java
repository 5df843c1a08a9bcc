/*
 * Mutable holder that groups a list of Action objects under a title, subtitle and image URL.
 */
package com.prilaren.si.types;

import java.util.List;

public class ActionGroup extends BaseModel{

    String title;
    String subtitle;
    String imageUrl;
    List<Action> actions;




    public ActionGroup(String title, String subtitle, String imageUrl, List<Action> actions) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        // The list is stored as passed, not copied, so later changes by the caller or through
        // getActions alter this group.
        this.actions = actions;
    }


    public List<Action> getActions() {
        return actions;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
