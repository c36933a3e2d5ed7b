/*
 * Model subclass that adds no fields of its own.
 */
package com.zenvafen.colorfruit.event;

public class ItemModel extends BaseModel {
}
