/*
 * Model carrying a Class reference in its public targetClass field.
 */
package com.zenvafen.colorfruit.event;

public class ClassHolder extends BaseModel {
    public Class targetClass;
}
