/*
 * Three model types, each with an id equal to its constant name. Its text, desc, holds the same
 * string, and @Getter also exposes that value as getDesc.
 */
package com.brivevex.cd.review.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ModelType implements EnumType {

    G1("G1"),
    G2("G2"),
    G3("G3");

    private final String desc;

    @Override
    public String getId() {
        return name();
    }

    @Override
    public String getText() {
        return desc;
    }
}
