/*
 * Menu entries for a profile page, each with scr, type and a title. Unlike the response classes,
 * it does not extend BaseResponse and has a setter for every field, so the list is filled through
 * code.
 */
package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * The profile page's menu entries.
 */
public class PersonMenu {
    private List<menu> menuList;

    public List<menu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<menu> menuList) {
        this.menuList = menuList;
    }

    public static class menu {
        private int scr;
        private int type;
        private String title;

        public int getScr() {
            return scr;
        }

        public void setScr(int scr) {
            this.scr = scr;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
