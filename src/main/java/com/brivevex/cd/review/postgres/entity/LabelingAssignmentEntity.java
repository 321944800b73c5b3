/*
 * A JPA entity for one tb_labeling_assignment row, keyed by a UUID. Apart from the inherited date
 * getters it has no accessors, so callers read it through toDto. toDto copies every column and
 * both inherited timestamps into LabelAllocateDto.Basic.
 */
package com.brivevex.cd.review.postgres.entity;

import com.brivevex.cd.review.dto.LabelAllocateDto;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.ZonedDateTime;
import java.util.UUID;

@Entity
@Table(name = "tb_labeling_assignment")
public class LabelingAssignmentEntity extends CommonDateEntity {

    @Id
    @Column(name = "assignment_uid")
    private UUID assignmentUid;

    @Column(name = "inference_geom_uid")
    private Long inferenceGeomUid;

    @Column(name = "worker_uid")
    private String workerUid;

    @Column(name = "inspector_uid")
    private String inspectorUid;

    @Column(name = "work_state")
    private String workState;

    /**
     * A single-character flag column.
     */
    @Column(name = "stagnation_yn")
    private Character stagnationYn;

    @Column(name = "assign_group_id")
    private String assignGroupId;

    @Column(name = "learn_geom_uid")
    private Long learnGeomUid;

    @Column(name = "anal_uid")
    private Long analUid;

    @Column(name = "inspect_state")
    private String inspectState;

    @Column(name = "work_stat_dttm")
    private ZonedDateTime workStatDttm;

    @Column(name = "inspect_stat_dttm")
    private ZonedDateTime inspectStatDttm;

    public LabelingAssignmentEntity() {
    }

    /**
     * The argument order must match the LabelAllocateDto.Basic constructor. The inherited dates
     * sit between analUid and inspectState, and several neighbouring values share a type, such as
     * the String states and the ZonedDateTime dates. Reordering here or in that constructor can
     * therefore swap values without a compile error.
     */
    public LabelAllocateDto.Basic toDto() {

        return new LabelAllocateDto.Basic(
            assignmentUid,
            inferenceGeomUid,
            workerUid,
            inspectorUid,
            workState,
            stagnationYn,
            assignGroupId,
            learnGeomUid,
            analUid,
            this.getCreatedDate(),
            this.getModifiedDate(),
            inspectState,
            workStatDttm,
            inspectStatDttm
        );
    }
}
