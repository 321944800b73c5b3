/*
 * A contract that gives enum constants an id and a display text.
 */
package com.brivevex.cd.review.enums;

public interface EnumType {

    String getId();

    String getText();
}
