/*
 * Carries a type string and a content string, both set by the constructor, with getters and
 * setters to read or replace either one later.
 */
package com.calnovex.online.item.pojo;

public class QrShowBean {

    public QrShowBean(String type, String content) {
        Type = type;
        Content = content;
    }

    private String Type;
    private String Content;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
