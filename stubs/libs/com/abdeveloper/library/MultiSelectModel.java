// Stand-in for Android-Multi-Select-Dialog (com.abdeveloper.library, JitPack only), which no
// registry serves: one selectable row, an id and the name shown.
package com.abdeveloper.library;

public class MultiSelectModel {
    private Integer id;
    private String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
