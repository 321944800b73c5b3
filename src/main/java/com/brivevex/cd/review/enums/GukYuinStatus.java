/*
 * Status constants, each holding a display label in desc. getId returns the constant's name, and
 * getText returns that label.
 */
package com.brivevex.cd.review.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum GukYuinStatus implements EnumType {

    PENDING("대기"),
    IN_PROGRESS("진행중"),
    GUK_COMPLETED("국유인 매핑 완료"),
    PNU_COMPLETED("PNU 싱크 완료"),
    PNU_FAILED("PNU 싱크 중 에러"),
    END("종료"),
    CANCELED("취소");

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
