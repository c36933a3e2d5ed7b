/*
 * Model holding a name string, readable only through getName.
 */
package com.zenvafen.colorfruit.event;

public class NameHolder extends BaseModel {
    private String name;

    public String getName() {
        return name;
    }
}
