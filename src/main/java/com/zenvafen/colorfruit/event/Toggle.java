/*
 * Model whose enabled flag is set at construction; selected starts false.
 */
package com.zenvafen.colorfruit.event;

public class Toggle extends BaseModel {
    public boolean enabled;
    public boolean selected;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }
}
