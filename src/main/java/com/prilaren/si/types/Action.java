/*
 * Mutable holder for one action's id, title, url and value, with plain getters and setters.
 */
package com.prilaren.si.types;

public class Action extends BaseModel {

    String id;
    String title;
    String value;
    String url;

    /**
     * The parameter order is id, title, url, value, which differs from the field order, so callers
     * must pass url before value.
     */
    public Action(String id, String title, String url, String value) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.url = url;
    }

    public String getValue() {
        return value;
    }


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
