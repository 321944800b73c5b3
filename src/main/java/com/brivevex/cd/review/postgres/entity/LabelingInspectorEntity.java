/*
 * A JPA entity for one tb_labeling_inspector row, keyed by operatorUid. toDto copies its three
 * columns and the inherited timestamps into LabelInspectorDto.Basic.
 */
package com.brivevex.cd.review.postgres.entity;

import com.brivevex.cd.review.dto.LabelInspectorDto;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.UUID;

@Entity
@Table(name = "tb_labeling_inspector")
public class LabelingInspectorEntity extends CommonDateEntity {

    @Id
    @Column(name = "operator_uid")
    private UUID operatorUid;

    @Column(name = "anal_uid")
    private Long analUid;

    @Column(name = "inspector_uid")
    private String inspectorUid;

    /**
     * On a new entity that has not been persisted yet, both dates are still null.
     */
    public LabelInspectorDto.Basic toDto() {
        return new LabelInspectorDto.Basic(
            operatorUid, analUid, inspectorUid, this.getCreatedDate(), this.getModifiedDate());
    }
}
