/*
 * Holds one id-and-text pair; the constructor takes the text first and the id second, and the name
 * accessors read and write that text.
 */
package com.draridex.mskvessel.model;

public class ComboMaster {
    private String comboid;
    private String comboText;

    public ComboMaster(String comboText, String id) {
        this.comboText = comboText;
        this.comboid = id;
    }

    public String getId() {
        return comboid;
    }

    public void setId(String id) {
        this.comboid = id;
    }

    public String getName() {
        return comboText;
    }

    public void setName(String name) {
        this.comboText = name;
    }
}
