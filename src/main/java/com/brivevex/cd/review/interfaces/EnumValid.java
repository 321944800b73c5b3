/*
 * Declares a field constraint that Bean Validation checks with EnumValidator at runtime. A string
 * passes only when it equals one of the constant names of enumClass.
 */
package com.brivevex.cd.review.interfaces;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 값이 enumClass 상수 이름 중 하나인지 검증한다. null 은 @NotBlank 등에 맡긴다.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = EnumValidator.class)
public @interface EnumValid {

    /**
     * The enum whose constant names are the only accepted values. The validator reads them once
     * when it initializes.
     */
    Class<? extends Enum<?>> enumClass();

    String message() default "허용되지 않은 값입니다.";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
