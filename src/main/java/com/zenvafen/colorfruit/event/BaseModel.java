/*
 * Empty common supertype that the event model classes extend.
 */
package com.zenvafen.colorfruit.event;

public class BaseModel {
}
