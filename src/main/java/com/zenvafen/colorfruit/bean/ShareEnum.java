/*
 * Lists the share targets QQ, WX, WXCIRCLE, WEIBO, QZONE and COPY as enum constants.
 */
package com.zenvafen.colorfruit.bean;

public enum ShareEnum {
    QQ, WX,WXCIRCLE,WEIBO,QZONE,COPY;

}
