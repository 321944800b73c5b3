/*
 * A JPA entity for one row of tb_map_sheet_learn, describing a change-detection inference run. It
 * holds the run's title, the compared and target years, and the UUIDs and paths of its three
 * models. It also records timing, and for each of the models m1, m2 and m3 a batch id, start and
 * end times and job counters. It ends with the apply status. Field initializers give new instances
 * their starting values, and toDto copies a subset of the fields into a list-row DTO.
 */
package com.brivevex.cd.review.postgres.entity;

import com.brivevex.cd.review.dto.InferenceResultDto;
import com.brivevex.cd.review.enums.GukYuinStatus;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.ZonedDateTime;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.ColumnDefault;
import org.hibernate.annotations.CreationTimestamp;

@Getter
@Setter
@Entity
@Table(name = "tb_map_sheet_learn")
public class MapSheetLearnEntity {

    /**
     * allocationSize = 1 makes Hibernate ask the tb_map_sheet_learn_uid sequence for every new id
     * instead of reserving a block, so ids follow the sequence one by one.
     */
    @Id
    @GeneratedValue(
        strategy = GenerationType.SEQUENCE,
        generator = "tb_map_sheet_learn_id_gen"
    )
    @SequenceGenerator(
        name = "tb_map_sheet_learn_id_gen",
        sequenceName = "tb_map_sheet_learn_uid",
        allocationSize = 1
    )
    @Column(name = "id", nullable = false)
    private Long id;

    /**
     * Each new instance gets a random UUID in Java, and that value is written on insert. The
     * gen_random_uuid() default only appears in DDL that Hibernate generates, so it applies only
     * to rows inserted without this column.
     */
    @ColumnDefault("gen_random_uuid()")
    @Column(name = "uuid")
    private UUID uuid = UUID.randomUUID();

    @Size(max = 200)
    @NotNull
    @Column(name = "title", nullable = false, length = 200)
    private String title;

    @Size(max = 20)
    @Column(name = "status", length = 10)
    private String status;

    @Column(name = "m1_model_uuid")
    private UUID m1ModelUuid;

    @Column(name = "m2_model_uuid")
    private UUID m2ModelUuid;

    @Column(name = "m3_model_uuid")
    private UUID m3ModelUuid;

    @Column(name = "compare_yyyy")
    private Integer compareYyyy;

    @Column(name = "target_yyyy")
    private Integer targetYyyy;

    @Size(max = 20)
    @Column(name = "detect_option", length = 20)
    private String detectOption;

    @Size(max = 100)
    @Column(name = "map_sheet_cnt", length = 100)
    private String mapSheetCnt;

    @Size(max = 20)
    @Column(name = "map_sheet_scope", length = 20)
    private String mapSheetScope;

    @Column(name = "detecting_cnt")
    private Long detectingCnt;

    @Column(name = "infer_start_dttm")
    private ZonedDateTime inferStartDttm;

    @Column(name = "infer_end_dttm")
    private ZonedDateTime inferEndDttm;

    @Column(name = "elapsed_time")
    private ZonedDateTime elapsedTime;

    @Column(name = "apply_yn")
    private Boolean applyYn;

    @Column(name = "apply_dttm")
    private ZonedDateTime applyDttm;

    /**
     * Hibernate fills this from the current time when the entity is first inserted, so callers
     * need not set it.
     */
    @CreationTimestamp
    @Column(name = "created_dttm")
    private ZonedDateTime createdDttm;

    @Column(name = "created_uid")
    private Long createdUid;

    /**
     * No annotation here makes Hibernate set this column. The now() default only reaches schema
     * DDL that Hibernate generates.
     */
    @ColumnDefault("now()")
    @Column(name = "updated_dttm")
    private ZonedDateTime updatedDttm;

    @Column(name = "updated_uid")
    private Long updatedUid;

    @Column(name = "running_model_type")
    private String runningModelType;

    @Column(name = "detect_end_cnt")
    private Long detectEndCnt;

    @Column(name = "model_compare_path")
    private String modelComparePath; // 비교 모델 경로

    @Column(name = "model_target_path")
    private String modelTargetPath; // 타겟 모델 경로

    @Column(name = "stage")
    private Integer stage;

    /*
        ==============================================
        M1, M2, M3 모델 배치 ID , 시작 시간, 완료 시간
        ===============================================
     */
    @Column(name = "m1_model_batch_id")
    private Long m1ModelBatchId;

    @Column(name = "m1_model_start_dttm")
    private ZonedDateTime m1ModelStartDttm;

    @Column(name = "m1_model_end_dttm")
    private ZonedDateTime m1ModelEndDttm;

    /**
     * The job counters are primitive ints mapped to non-null columns and start at 0 on a new
     * entity, so they can never be read as null. The m2 and m3 counters below follow the same
     * rule.
     */
    @Column(name = "m1_pending_jobs", nullable = false)
    private int m1PendingJobs = 0;

    @Column(name = "m1_running_jobs", nullable = false)
    private int m1RunningJobs = 0;

    @Column(name = "m1_completed_jobs", nullable = false)
    private int m1CompletedJobs = 0;

    @Column(name = "m1_failed_jobs", nullable = false)
    private int m1FailedJobs = 0;

    @Column(name = "m2_model_batch_id")
    private Long m2ModelBatchId;

    @Column(name = "m2_model_start_dttm")
    private ZonedDateTime m2ModelStartDttm;

    @Column(name = "m2_model_end_dttm")
    private ZonedDateTime m2ModelEndDttm;

    @Column(name = "m2_pending_jobs", nullable = false)
    private int m2PendingJobs = 0;

    @Column(name = "m2_running_jobs", nullable = false)
    private int m2RunningJobs = 0;

    @Column(name = "m2_completed_jobs", nullable = false)
    private int m2CompletedJobs = 0;

    @Column(name = "m2_failed_jobs", nullable = false)
    private int m2FailedJobs = 0;

    @Column(name = "m3_model_batch_id")
    private Long m3ModelBatchId;

    @Column(name = "m3_model_start_dttm")
    private ZonedDateTime m3ModelStartDttm;

    @Column(name = "m3_model_end_dttm")
    private ZonedDateTime m3ModelEndDttm;

    @Column(name = "m3_pending_jobs", nullable = false)
    private int m3PendingJobs = 0;

    @Column(name = "m3_running_jobs", nullable = false)
    private int m3RunningJobs = 0;

    @Column(name = "m3_completed_jobs", nullable = false)
    private int m3CompletedJobs = 0;

    @Column(name = "m3_failed_jobs", nullable = false)
    private int m3FailedJobs = 0;

    /**
     * A new run starts with the id string of GukYuinStatus.PENDING, not with null.
     */
    @Column(name = "apply_status")
    private String applyStatus = GukYuinStatus.PENDING.getId(); // 국유인 적용 상태

    @Column(name = "apply_status_dttm")
    private ZonedDateTime applyStatusDttm; // 국유인 상태 적용 시간

    /**
     * This builds a 32-character key by dropping the four hyphens from a random UUID and
     * upper-casing it, e.g. "123e4567-e89b-42d3-a456-426614174000" becomes
     * "123E4567E89B42D3A456426614174000". On a loaded entity it is replaced by the stored value.
     */
    @Column(name = "uid", nullable = false)
    private String uid = UUID.randomUUID().toString()
        .replace("-", "")
        .toUpperCase();

    @Column(name = "total_jobs")
    private Long totalJobs;

    @Column(name = "chn_dtct_mst_id")
    private String chnDtctMstId; // 변화탐지 마스터 id

    /**
     * Arguments are passed by position, so this order must match the ResultList constructor. It is
     * uuid, title, stage, status, mapSheetCnt, detectingCnt, both infer times, applyYn, applyDttm,
     * both years and uid.
     */
    public InferenceResultDto.ResultList toDto() {
        return new InferenceResultDto.ResultList(uuid, title, stage, status, mapSheetCnt, detectingCnt, inferStartDttm, inferEndDttm, applyYn, applyDttm, compareYyyy, targetYyyy, uid);
    }
}
