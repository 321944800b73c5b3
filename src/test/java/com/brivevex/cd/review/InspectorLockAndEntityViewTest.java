/*
 * Runs against the database prepared by ReviewDbTestSupport. It verifies that lockInspectors
 * returns only one round's rows for the requested inspector ids, while holding row locks that
 * another connection cannot take. It also verifies that the toDto methods of the assignment and
 * learn entities copy the loaded columns. The learn DTO is serialized with the autowired
 * ObjectMapper to check its derived fields: subUid, status name, elapsed time, and timestamps at
 * the Seoul offset.
 */
package com.brivevex.cd.review;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivevex.cd.review.dto.InferenceResultDto;
import com.brivevex.cd.review.dto.LabelAllocateDto;
import com.brivevex.cd.review.dto.LabelInspectorDto;
import com.brivevex.cd.review.postgres.entity.LabelingAssignmentEntity;
import com.brivevex.cd.review.postgres.entity.LabelingInspectorEntity;
import com.brivevex.cd.review.postgres.entity.MapSheetLearnEntity;
import com.brivevex.cd.review.postgres.repository.TrainingDataReviewJobRepository;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.EntityManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 검수자 쓰기 lock 조회, 엔티티의 toDto() 와 ResultList JSON
 */
class InspectorLockAndEntityViewTest extends ReviewDbTestSupport {

    @Autowired
    private TrainingDataReviewJobRepository repository;

    @Autowired
    private TransactionTemplate transactionTemplate;

    @Autowired
    private DataSource dataSource;

    @Autowired
    private EntityManager entityManager;

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Inserts one inspector row through plain JDBC with a random operator UUID and returns that
     * UUID. Tests identify rows by this UUID, because one inspectorUid can appear in several
     * rounds.
     */
    private UUID inspector(long analUid, String inspectorUid) {
        UUID operatorUid = UUID.randomUUID();
        jdbc.update("insert into tb_labeling_inspector (operator_uid, created_dttm, updated_dttm, anal_uid, inspector_uid)"
            + " values (?, now(), now(), ?, ?)", operatorUid, analUid, inspectorUid);
        return operatorUid;
    }

    @Test
    void lockInspectorsReturnsTheRoundsRowsForThoseUidsUnderAWriteLock() {
        UUID first = inspector(910201, "u1");
        UUID second = inspector(910201, "u2");
        // u3 belongs to the same round but is not requested, and the second u1 belongs to round
        // 910202. Neither row may be returned.
        inspector(910201, "u3");
        inspector(910202, "u1");

        // The lock check must run inside this callback. When execute returns, the transaction
        // commits and the locks are released.
        List<LabelInspectorDto.Basic> locked = transactionTemplate.execute(tx -> {
            List<LabelInspectorDto.Basic> rows = repository.lockInspectors(910201L, List.of("u1", "u2")).stream()
                .map(LabelingInspectorEntity::toDto).toList();
            // 다른 연결에서는 잠긴 행을 가져갈 수 없다
            assertThatThrownBy(() -> selectForUpdateNowait(first)).isInstanceOf(SQLException.class);
            return rows;
        });

        // Exactly the two requested inspectors of round 910201 are returned, in any order.
        assertThat(locked).extracting(LabelInspectorDto.Basic::getOperatorUid).containsExactlyInAnyOrder(first, second);
        assertThat(locked).extracting(LabelInspectorDto.Basic::getAnalUid).containsOnly(910201L);
        assertThat(locked).extracting(LabelInspectorDto.Basic::getCreatedDttm).doesNotContainNull();
    }

    /**
     * Opens a separate connection outside the test transaction. With NOWAIT, PostgreSQL raises an
     * error at once when the row is locked instead of blocking. That is why the caller expects
     * SQLException rather than a hang.
     */
    private void selectForUpdateNowait(UUID operatorUid) throws SQLException {
        try (Connection other = dataSource.getConnection();
            PreparedStatement select = other.prepareStatement(
                "select 1 from tb_labeling_inspector where operator_uid = ? for update nowait")) {
            select.setObject(1, operatorUid);
            select.executeQuery().close();
        }
    }

    @Test
    void assignmentToDtoCopiesTheLoadedRow() {
        // 23:30 at +09:00 is 14:30Z. The assertion compares instants, so the DTO may carry a
        // different offset.
        OffsetDateTime inspected = OffsetDateTime.parse("2024-05-10T23:30:00+09:00");
        polygon(910211, 910203, "37432048", "building", "COMPLETE", inspected, false);
        // polygon() generates a random assignment UUID, so the test reads it back by round.
        UUID assignmentUid = jdbc.queryForObject(
            "select assignment_uid from tb_labeling_assignment where anal_uid = ?", UUID.class, 910203L);

        LabelAllocateDto.Basic dto = entityManager.find(LabelingAssignmentEntity.class, assignmentUid).toDto();

        assertThat(dto.getAssignmentUid()).isEqualTo(assignmentUid);
        assertThat(dto.getInferenceGeomUid()).isEqualTo(910211L);
        assertThat(dto.getAssignGroupId()).isEqualTo("37432048");
        assertThat(dto.getAnalUid()).isEqualTo(910203L);
        assertThat(dto.getInspectState()).isEqualTo("COMPLETE");
        assertThat(dto.getInspectStatDttm().toInstant()).isEqualTo(inspected.toInstant());
        assertThat(dto.getCreatedDttm()).isNotNull();
        assertThat(dto.getUpdatedDttm()).isNotNull();
    }

    @Test
    void learnToDtoWritesResultListJson() throws Exception {
        // The round starts as ING with a lowercase result uid.
        round(910204, "ING", "e1b2c3d4e5f60718293a4b5c6d7e8f90");
        // Updates the learn row directly so toDto sees a finished status, a stage and inference
        // times. The timestamps are given in UTC.
        jdbc.update("update tb_map_sheet_learn set status = 'END', stage = 2, compare_yyyy = 2021, target_yyyy = 2023,"
                + " infer_start_dttm = ?, infer_end_dttm = ?, apply_yn = true, apply_dttm = ? where id = ?",
            OffsetDateTime.parse("2024-05-10T00:00:00Z"), OffsetDateTime.parse("2024-05-10T01:02:03Z"),
            OffsetDateTime.parse("2024-05-10T15:30:00Z"), 910204L);

        InferenceResultDto.ResultList dto = entityManager.find(MapSheetLearnEntity.class, 910204L).toDto();
        JsonNode json = objectMapper.readTree(objectMapper.writeValueAsString(dto));

        assertThat(json.get("title").asText()).isEqualTo("test round");
        assertThat(json.get("stage").asInt()).isEqualTo(2);
        // uid keeps its case, while subUid is expected to be the first eight characters
        // upper-cased: e1b2c3d4 becomes E1B2C3D4.
        assertThat(json.get("uid").asText()).isEqualTo("e1b2c3d4e5f60718293a4b5c6d7e8f90");
        assertThat(json.get("subUid").asText()).isEqualTo("E1B2C3D4");
        // The display name expected for status END.
        assertThat(json.get("statusName").asText()).isEqualTo("완료");
        // 00:00:00Z to 01:02:03Z is 3723 seconds, rendered as hours, minutes and seconds.
        assertThat(json.get("elapsedTim").asText()).isEqualTo("1시간 2분 3초");
        // Times are rendered at +09:00: 00:00Z becomes 09:00+09:00, and 15:30Z moves the apply
        // time to 2024-05-11 00:30.
        assertThat(json.get("startTime").asText()).isEqualTo("2024-05-10T09:00:00+09:00");
        assertThat(json.get("endTime").asText()).isEqualTo("2024-05-10T10:02:03+09:00");
        assertThat(json.get("applyDttm").asText()).isEqualTo("2024-05-11T00:30:00+09:00");
        assertThat(json.get("targetYyyy").asInt()).isEqualTo(2023);
    }
}
