/*
 * Groups label-inspection transfer shapes as nested static classes; Basic is a mutable holder with
 * getters, setters and an all-fields constructor.
 */
package com.brivevex.cd.review.dto;

import java.time.ZonedDateTime;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * 라벨링 검수 DTO 클래스
 */
public class LabelInspectorDto {

    /**
     * 라벨링 검수 기본 정보
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class Basic {

        /**
         * The generated constructor takes fields in declared order (operatorUid, analUid,
         * inspectorUid, createdDttm, updatedDttm), so reordering them changes its signature.
         */
        private UUID operatorUid;

        private Long analUid;

        private String inspectorUid;

        private ZonedDateTime createdDttm;

        private ZonedDateTime updatedDttm;
    }
}
