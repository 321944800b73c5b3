/*
 * Spring Data JPA repository for labeling inspector entities keyed by UUID, combined with the
 * custom QueryDSL fragment. Its one declared query locks the matching rows with PESSIMISTIC_WRITE,
 * and those locks are held until the surrounding transaction ends.
 */
package com.brivevex.cd.review.postgres.repository;

import com.brivevex.cd.review.postgres.entity.LabelingInspectorEntity;

import jakarta.persistence.LockModeType;

import java.util.List;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Lock;
import org.springframework.data.jpa.repository.Query;

/**
 * The lock query does not report inspector ids that match no row for the round; they are simply
 * missing from the returned list.
 */
public interface TrainingDataReviewJobRepository
        extends JpaRepository<LabelingInspectorEntity, UUID>,
                TrainingDataReviewJobRepositoryCustom {

    /** 분석 회차의 지정된 검수자들을 쓰기 lock 을 걸고 조회 */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    @Query(
            """
              select r
              from LabelingInspectorEntity r
              where r.analUid = :analUid
                  and r.inspectorUid in :inspectorUids
    """)
    List<LabelingInspectorEntity> lockInspectors(Long analUid, List<String> inspectorUids);
}
