package com.calnovex.online.bean;

/**
 * One city of the city picker's search history, stored by SearchHistoryBeanDao (id is the row key,
 * null until inserted).
 */
public class SearchHistoryBean {

    /**
     * A boxed Long so null can mean the entry is not stored yet. The DAO gives it its row key on
     * insert.
     */
    private Long id;
    private String name;

    /**
     * Pass null as id for a new entry so the DAO assigns the key.
     */
    public SearchHistoryBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SearchHistoryBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
