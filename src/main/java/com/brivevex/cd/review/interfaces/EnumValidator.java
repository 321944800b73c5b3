/*
 * Backs EnumValid. initialize caches the enum's constants, and isValid compares each value against
 * those constant names.
 */
package com.brivevex.cd.review.interfaces;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.util.Arrays;

/**
 * EnumValid 검증기: 값이 enum 상수 이름과 정확히 일치해야 한다.
 */
public class EnumValidator implements ConstraintValidator<EnumValid, String> {

    private Enum<?>[] constants;

    @Override
    public void initialize(EnumValid annotation) {
        this.constants = annotation.enumClass().getEnumConstants();
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Null counts as valid, so a missing value is reported only by a separate constraint.
        if (value == null) {
            return true;
        }
        // The match is case-sensitive: "excl" fails where EXCL would pass.
        return Arrays.stream(constants).anyMatch(c -> c.name().equals(value));
    }
}
